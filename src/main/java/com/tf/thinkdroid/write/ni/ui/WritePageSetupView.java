/*
 * Builds the page-setup page once, in its constructor, as a vertical stack of controls in the
 * order they are added. Orientation buttons come first, then alignment buttons, then Apply and
 * Back. Each control gets this view and an action id from the R.id set. isAlignAction lets the
 * shared base tell the three alignment ids apart from the other ids.
 */
package com.tf.thinkdroid.write.ni.ui;

import android.content.Context;

import com.estrong.office.document.editor.pro.R;
import com.tf.thinkdroid.spopup.v2.SPopupManagerV2;

/**
 * The page-setup page: the orientation (portrait, landscape) and the vertical alignment on the
 * page (top, center, bottom) are picked with image buttons and set with Apply; Back closes it.
 */
public class WritePageSetupView extends AbstractWritePageSetupView {

    public WritePageSetupView(Context context, SPopupManagerV2 manager, int depthContentId, int tabId) {
        super(context, manager, depthContentId, tabId);
        // Vertical, so the buttons stack top to bottom in the order of the addView calls below.
        setOrientation(VERTICAL);
        addImageButton(R.drawable.page_setup_portrait, R.id.page_setup_portrait, R.string.page_setup_portrait);
        addImageButton(R.drawable.page_setup_landscape, R.id.page_setup_landscape, R.string.page_setup_landscape);
        addImageButton(R.drawable.page_setup_align_top, R.id.page_setup_align_top, R.string.page_setup_align_top);
        addImageButton(R.drawable.page_setup_align_center, R.id.page_setup_align_center, R.string.page_setup_align_center);
        addImageButton(R.drawable.page_setup_align_bottom, R.id.page_setup_align_bottom, R.string.page_setup_align_bottom);
        // Apply and Back are text buttons and come after every image button.
        addView(new CustomButton(this, context, context.getString(R.string.page_setup_apply), R.id.page_setup_apply));
        addView(new CustomButton(this, context, context.getString(R.string.page_setup_back), R.id.common_action_back));
    }

    /**
     * Loads the icon and its description from the context's resources; a resource id that does not
     * exist fails here, while the page is being built.
     */
    private void addImageButton(int drawable, int actionId, int description) {
        addView(new CustomImageButton(this, mContext,
                mContext.getDrawable(drawable), actionId, mContext.getString(description)));
    }

    @Override
    protected boolean isAlignAction(int actionId) {
        // True only for the top, center and bottom ids; the orientation, apply and back ids all
        // give false.
        return actionId == R.id.page_setup_align_top || actionId == R.id.page_setup_align_center
                || actionId == R.id.page_setup_align_bottom;
    }
}

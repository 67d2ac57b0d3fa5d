/*
 * Base for page-setup pages that hold one pending type and one pending alignment, each -1 until an
 * image button is chosen; the item listener reads both when a text button applies them.
 */
package com.tf.thinkdroid.write.ni.ui;

import android.content.Context;
import android.widget.LinearLayout;

import com.estrong.office.document.editor.pro.R;
import com.tf.thinkdroid.spopup.v2.SPopupManagerV2;
import com.tf.thinkdroid.spopup.v2.ItemListener;

/**
 * A page-setup page of the editing popup: image buttons choose a pending type or alignment,
 * text buttons apply them through the item listener (PageSetupItemListener).
 * (Its listeners are top-level classes of this package, so it has no nested ones.)
 */
public abstract class AbstractWritePageSetupView extends LinearLayout {
    SPopupManagerV2 mNewSPopupManager;
    int mDepthContentId;
    /**
     * Passed back to the popup manager when the page closes itself.
     */
    int mTabId;
    /**
     * -1 means no type is chosen; PageSetupItemListener resets it to -1 after each apply.
     */
    int mType = -1;
    int mAlign = -1;
    Context mContext;
    final ItemListener mItemListener;

    protected AbstractWritePageSetupView(Context context, SPopupManagerV2 manager, int depthContentId, int tabId) {
        super(context);
        this.mContext = context;
        this.mNewSPopupManager = manager;
        this.mDepthContentId = depthContentId;
        this.mTabId = tabId;
        this.mItemListener = new PageSetupItemListener(this);
    }

    /**
     * An image button was chosen: it becomes the pending type or align, shown pressed in place of
     * the other buttons of its kind.
     */
    void selectItem(CustomImageButton button, boolean isAlign) {
        // Only direct children of the same kind are cleared, so a chosen type stays pressed when
        // an alignment is chosen, and the other way round.
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i) instanceof CustomImageButton
                    && isAlignAction(((CustomImageButton) getChildAt(i)).mActionId) == isAlign) {
                getChildAt(i).setBackgroundResource(0);
            }
        }
        if (isAlign) {
            mAlign = button.mActionId;
        } else {
            mType = button.mActionId;
        }
        // The chosen button is marked after the loop, which also cleared it if it was already
        // pressed.
        button.setBackgroundResource(R.drawable.page_setup_selecteditem_bg_pressed);
    }

    /** Clears the pressed look of every image button. */
    void resetSelectItem() {
        // Clears both kinds; the pending values are reset separately by the listener.
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i) instanceof CustomImageButton) {
                getChildAt(i).setBackgroundResource(0);
            }
        }
    }

    /** True when the image button's action is an alignment, not a type. */
    protected abstract boolean isAlignAction(int actionId);
}

/*
 * Flips the activity's verticalScrolling flag and adds the page scrolling menu entry again with
 * the label of the direction not in use. It then refreshes the action bar so the new label shows.
 */
package com.fendavio.office.dislikeshow.action;

import com.estrong.office.document.editor.pro.R;
import com.fendavio.office.dislikeshow.ShowEditorActivity;
import com.tf.thinkdroid.common.app.Extras;
import com.tf.thinkdroid.common.widget.TFActionbar;

/**
 * Switches page turning between vertical and horizontal swipes; the menu then offers the other
 * direction. The choice is stored when the screen closes.
 */
public class PageScrollingAction extends ShowAction {

    public PageScrollingAction(ShowEditorActivity activity, int actionId) {
        super(activity, actionId);
    }

    @Override
    public void action(Extras extras) {
        ShowEditorActivity activity = getEditorActivity();
        activity.verticalScrolling = !activity.verticalScrolling;
        TFActionbar actionbar = activity.getActionbarManager();
        // The label is chosen after the flip: once vertical scrolling is on, the entry offers
        // horizontal page scrolling, and the reverse.
        actionbar.addMenuItem(R.id.show_action_page_scrolling,
            activity.getString(activity.verticalScrolling ? R.string.horizontal_page_scrolling : R.string.vertical_page_scrolling),
            activity.getResources().getDrawable(R.drawable.icon_show_menu_page_scrolling, null), true);
        actionbar.refresh();
    }
}

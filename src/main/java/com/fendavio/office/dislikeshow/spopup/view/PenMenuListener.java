/*
 * Maps the pen style menu's action ids to onNotepadTab codes: the three pens to 1-3, width up to
 * 11 and width down to 12. An item with none of these ids whose position equals colorItemId opens
 * the colour page at level 2, where PenColorMenuListener hears the pick.
 */
package com.fendavio.office.dislikeshow.spopup.view;

import com.estrong.office.document.editor.pro.R;
import com.tf.thinkdroid.spopup.v2.ItemListener;

/**
 * Hears the pen style menu: a pen tab or a width step is passed to the editor's notepad handling;
 * the colour item opens the colour page.
 */
public class PenMenuListener implements ItemListener {
    final PenPopupHost host;
    final int colorItemId;

    public PenMenuListener(PenPopupHost host, int colorItemId) {
        this.host = host;
        this.colorItemId = colorItemId;
    }

    @Override
    public void onItemSelected(int position, int actionId) {
        if (actionId == R.id.notepad_action_pen) {
            host.activity.onNotepadTab(1, null);
        } else if (actionId == R.id.notepad_action_signpen) {
            host.activity.onNotepadTab(2, null);
        } else if (actionId == R.id.notepad_action_highlighter) {
            host.activity.onNotepadTab(3, null);
        } else if (actionId == R.id.notepad_action_line_size_increase) {
            host.activity.onNotepadTab(11, null);
        } else if (actionId == R.id.notepad_action_line_size_decrease) {
            host.activity.onNotepadTab(12, null);
        } else if (position == colorItemId) {
            host.popupManager.open(host.activity.actionStates[24], 2);
        }
    }
}

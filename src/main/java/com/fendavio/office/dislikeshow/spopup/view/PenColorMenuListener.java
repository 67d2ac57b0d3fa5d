/*
 * Reads the value the colour page, the content for actionStates[24], holds for the tapped item and
 * passes it to onNotepadTab as code 10.
 */
package com.fendavio.office.dislikeshow.spopup.view;

import com.tf.thinkdroid.spopup.v2.ItemListener;

/**
 * Hears a pen colour chosen on the pen colour page.
 */
public class PenColorMenuListener implements ItemListener {
    final PenPopupHost host;

    public PenColorMenuListener(PenPopupHost host) {
        this.host = host;
    }

    @Override
    public void onItemSelected(int position, int actionId) {
        host.activity.onNotepadTab(10, host.popupManager.getContent(host.activity.actionStates[24]).getItemValue(actionId));
    }
}

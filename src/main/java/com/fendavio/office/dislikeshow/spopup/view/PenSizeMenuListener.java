/*
 * Reads the value the width page, actionStates[21], holds for the tapped item and passes it as a
 * string to onNotepadTab as code 15; String.valueOf gives "null" for a missing value.
 */
package com.fendavio.office.dislikeshow.spopup.view;

import com.tf.thinkdroid.spopup.v2.ItemListener;

/**
 * Hears a pen width chosen on the pen width page.
 */
public class PenSizeMenuListener implements ItemListener {
    final PenPopupHost host;

    public PenSizeMenuListener(PenPopupHost host) {
        this.host = host;
    }

    @Override
    public void onItemSelected(int position, int actionId) {
        host.activity.onNotepadTab(15, String.valueOf(host.popupManager.getContent(host.activity.actionStates[21]).getItemValue(actionId)));
    }
}

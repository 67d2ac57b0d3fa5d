package com.fendavio.office.dislikeshow.spopup.view;

import com.tf.thinkdroid.spopup.v2.e;

/**
 * Hears a choice on a pen menu page of the slide show; the pens come with the slide show issue.
 */
public class LaserColorChangeListener implements e {
    final PenPopupHost host;

    public LaserColorChangeListener(PenPopupHost host) {
        this.host = host;
    }

    @Override
    public void onItemSelected(int position, int actionId) {
    }
}

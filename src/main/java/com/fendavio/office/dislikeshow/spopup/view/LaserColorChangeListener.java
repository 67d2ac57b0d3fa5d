/*
 * Reads the value host.menu stores for the picked action id. An Integer is sent as event 2 to the
 * activity and becomes the animation controller's laser colour. The menu is dismissed whatever the
 * value was.
 */
package com.fendavio.office.dislikeshow.spopup.view;

import com.tf.thinkdroid.spopup.v2.ItemListener;

/**
 * Hears a laser colour chosen on the laser colour menu: the laser and the pen preview take it.
 */
public class LaserColorChangeListener implements ItemListener {
    final PenPopupHost host;

    public LaserColorChangeListener(PenPopupHost host) {
        this.host = host;
    }

    @Override
    public void onItemSelected(int position, int actionId) {
        Object color = host.menu.getItemValue(actionId);
        if (color instanceof Integer) {
            host.activity.handleEvent(2, color);
            host.activity.getAnimationController().laserColor = (Integer) color;
        }
        host.menuFactory.dismiss(host.activity.actionStates[2]);
    }
}

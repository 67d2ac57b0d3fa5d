/*
 * Only a constructor over ShowAction taking a ShowActivity; no behaviour of its own.
 */
package com.fendavio.office.dislikeshow.action;

import com.fendavio.office.dislikeshow.ShowActivity;

public class SlideshowPlayAction extends ShowAction {

    public SlideshowPlayAction(ShowActivity activity, int actionId) {
        super(activity, actionId);
    }
}

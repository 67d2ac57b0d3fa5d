package com.fendavio.office.dislikeshow;

import android.media.MediaRouter;

/**
 * Follows the presentation display of the selected live video route: the presenter view is shown
 * on it while there is one.
 */
final class ShowActivity$6 extends MediaRouter.SimpleCallback {
    final ShowActivity activity;

    ShowActivity$6(ShowActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRoutePresentationDisplayChanged(MediaRouter router, MediaRouter.RouteInfo route) {
        activity.setPresentationMode(route.getPresentationDisplay() != null);
    }

    @Override
    public void onRouteUnselected(MediaRouter router, int type, MediaRouter.RouteInfo route) {
        activity.setPresentationMode(false);
    }
}

/*
 * Media router callback that turns the activity's presentation mode on while the selected route
 * has a presentation display. It turns the mode off when that display goes away or the route is
 * unselected.
 */
package com.fendavio.office.dislikeshow;

import android.media.MediaRouter;

/**
 * Follows the presentation display of the selected live video route: the presenter view is shown
 * on it while there is one.
 */
final class PresentationRouteCallback extends MediaRouter.SimpleCallback {
    final ShowActivity activity;

    PresentationRouteCallback(ShowActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRoutePresentationDisplayChanged(MediaRouter router, MediaRouter.RouteInfo route) {
        // A null presentation display means the route can no longer show content, so the mode is
        // switched off.
        activity.setPresentationMode(route.getPresentationDisplay() != null);
    }

    @Override
    public void onRouteUnselected(MediaRouter router, int type, MediaRouter.RouteInfo route) {
        activity.setPresentationMode(false);
    }
}

/*
 * Bundles the flow view's flags with the activity they belong to; callers read and write every
 * flag directly, and only switchable starts true.
 */
package com.fendavio.office.dislikeshow.common.view.flow;

import com.fendavio.office.dislikeshow.ShowActivity;

/**
 * The state of the flow view: whether flow mode is on, shown, waiting, locked or switchable.
 */
public class FlowController {
    public final ShowActivity activity;
    public boolean flowMode;
    public boolean previousFlowMode;
    public boolean visible;
    /** While locked, editor shortcuts are ignored. */
    public boolean locked;
    public boolean switchable = true;
    public boolean slideShowRunning;
    public boolean active;
    public boolean flowShown;
    public boolean flowPending;

    public FlowController(ShowActivity activity) {
        this.activity = activity;
    }
}

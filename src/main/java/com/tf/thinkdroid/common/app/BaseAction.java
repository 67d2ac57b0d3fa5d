package com.tf.thinkdroid.common.app;

/**
 * A command of an ActionFrameWorkActivity, known by its action number.
 */
public abstract class BaseAction {
    private final ActionFrameWorkActivity activity;
    private final int actionNum;

    public BaseAction(ActionFrameWorkActivity activity, int actionNum) {
        this.activity = activity;
        this.actionNum = actionNum;
    }

    public ActionFrameWorkActivity getActivity() {
        return this.activity;
    }

    /** Carries out the command. */
    protected abstract void doIt(ActionExtras extras);
}

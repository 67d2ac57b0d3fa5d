/*
 * Base of the commands run through an ActionFrameWorkActivity: subclasses implement doIt, and
 * execute runs it with null extras, so doIt must accept null.
 */
package com.tf.thinkdroid.common.app;

/**
 * A command of an ActionFrameWorkActivity, known by its action number.
 */
public abstract class BaseAction {
    private final ActionFrameWorkActivity activity;

    public BaseAction(ActionFrameWorkActivity activity, int actionNum) {
        this.activity = activity;
    }

    public ActionFrameWorkActivity getActivity() {
        return this.activity;
    }

    /** Carries out the command. */
    protected abstract void doIt(ActionExtras extras);

    /** Carries out the command with no extras. */
    public void execute() {
        doIt(null);
    }
}

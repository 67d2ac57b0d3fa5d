/*
 * Runnable that captures an action id and an enabled flag, so the activity's setActionEnabled runs
 * when the task runs rather than when it is made.
 */
package com.tf.thinkdroid.calc.edit;

/**
 * Enables or disables an action for postDisplayChange.
 */
final class SetActionEnabledTask implements Runnable {
    final CalcEditorActivity activity;
    final int actionId;
    final boolean enabled;

    SetActionEnabledTask(CalcEditorActivity activity, int actionId, boolean enabled) {
        this.activity = activity;
        this.actionId = actionId;
        this.enabled = enabled;
    }

    @Override
    public void run() {
        activity.setActionEnabled(actionId, enabled);
    }
}

package com.tf.thinkdroid.common.app;

import android.content.Intent;
import android.view.View;

/**
 * An action of a document activity, known by its action id; a click on a view bound to it runs it.
 * Its static helpers fill and read action extras.
 */
public abstract class s implements View.OnClickListener {
    private TFActivity activity;
    private int actionId;

    protected s(TFActivity activity, int actionId) {
        this.activity = activity;
        this.actionId = actionId;
    }

    public TFActivity getActivity() {
        return activity;
    }

    public int getActionId() {
        return actionId;
    }

    /** Runs the action with its extras. */
    public void action(ActionExtras extras) {
        doIt(extras);
    }

    protected abstract void doIt(ActionExtras extras);

    @Override
    public void onClick(View v) {
        action(new t());
    }

    public static void setExtraIntent(t extras, Intent intent) {
        extras.intent = intent;
    }

    public static Intent getExtraIntent(t extras) {
        return extras.intent;
    }

    public static void setExtraResultCode(t extras, int resultCode) {
        extras.resultCode = resultCode;
        extras.result = true;
    }

    /** True when the extras bring back an activity result. */
    public static boolean isExtraResult(ActionExtras extras) {
        return extras instanceof t && ((t) extras).result;
    }

    public static int getExtraResultCode(t extras) {
        return extras.resultCode;
    }
}

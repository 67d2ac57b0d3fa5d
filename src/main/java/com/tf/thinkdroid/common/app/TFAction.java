/*
 * Base for document actions keyed by an id. A click runs action with fresh, empty Extras, while
 * callers such as TFActivity pass extras built with the static helpers, which read and write the
 * fields of Extras directly.
 */
package com.tf.thinkdroid.common.app;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

/**
 * An action of a document activity, known by its action id; a click on a view bound to it runs it.
 * Its static helpers fill and read action extras.
 */
public abstract class TFAction implements View.OnClickListener {
    private final Activity activity;
    private final int actionId;

    protected TFAction(Activity activity, int actionId) {
        this.activity = activity;
        this.actionId = actionId;
    }

    public Activity getActivity() {
        return activity;
    }

    public int getActionID() {
        return actionId;
    }

    /** Carries out the action; extras may be null. The base does nothing. */
    public void action(Extras extras) {
    }

    /** Brings the action's enabled state and label in line with the document. */
    public void update() {
    }

    @Override
    public void onClick(View view) {
        // Passes empty extras, not null, so actions run by a click always get an object.
        action(new Extras());
    }

    /** The choice a picker action stored in extras, or null. */
    public static Object getExtraSelected(Extras extras) {
        // Null extras and no value under "selected" both give null.
        return extras == null ? null : extras.get("selected");
    }

    public static void setExtraIntent(Extras extras, Intent intent) {
        // The extras must not be null here, nor in the other field helpers apart from
        // getExtraSelected and isExtraResult.
        extras.intent = intent;
    }

    public static Intent getExtraIntent(Extras extras) {
        return extras.intent;
    }

    public static void setExtraResultCode(Extras extras, int resultCode) {
        extras.resultCode = resultCode;
        // Marks the extras as a result, which isExtraResult then reports.
        extras.result = true;
    }

    /** True when the extras bring back an activity result. */
    public static boolean isExtraResult(ActionExtras extras) {
        // False for null, for plain ActionExtras and for Extras that never got a result code.
        return extras instanceof Extras && ((Extras) extras).result;
    }

    public static int getExtraResultCode(Extras extras) {
        // Gives 0 when no result code was set.
        return extras.resultCode;
    }
}

package com.tf.thinkdroid.common.widget.track;

/**
 * Tracks the object a view works on (a selected shape, a comment) with data the owner attaches.
 */
public class g {
    private Object target;
    private Object extraData;

    public void setTarget(Object target) {
        this.target = target;
    }

    public Object getTarget() {
        return target;
    }

    public Object getExtraData() {
        return extraData;
    }

    public void setExtraData(Object extraData) {
        this.extraData = extraData;
    }
}

/*
 * Two plain holders, a target and extra data, that callers set and read; neither is checked or
 * copied.
 */
package com.tf.thinkdroid.common.widget.track;

/**
 * Tracks the object a view works on (a selected shape, a comment) and the data its editor keeps.
 */
public class Tracker {
    private Object target;
    private Object extraData;

    public void setTarget(Object target) {
        this.target = target;
    }

    public Object getExtraData() {
        return extraData;
    }

    public void setExtraData(Object extraData) {
        this.extraData = extraData;
    }
}

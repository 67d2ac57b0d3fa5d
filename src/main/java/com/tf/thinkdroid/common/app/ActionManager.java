/*
 * Looks up BaseActions by action number in a SparseArray: put replaces an action already stored
 * under that number, and getAction gives null for an unknown one.
 */
package com.tf.thinkdroid.common.app;

import android.util.SparseArray;

/**
 * The BaseActions of an ActionFrameWorkActivity by action number.
 */
public class ActionManager {
    private final SparseArray<BaseAction> actions = new SparseArray<>();

    public void put(int actionNum, BaseAction action) {
        actions.put(actionNum, action);
    }

    public BaseAction getAction(int actionNum) {
        return actions.get(actionNum);
    }
}

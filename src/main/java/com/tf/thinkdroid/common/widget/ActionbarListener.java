/*
 * Callback that receives an ActionMenu while the options menu is prepared.
 */
package com.tf.thinkdroid.common.widget;

/**
 * Hears the action bar's menu being prepared, to enable, hide or rename its items.
 */
public interface ActionbarListener {

    boolean onPrepareOptionsMenu(ActionMenu menu);
}

package com.tf.thinkdroid.common.app;

/**
 * Document activity whose commands are carried out by BaseAction objects.
 */
public class ActionFrameWorkActivity extends TFLauncherActivity {
}

/*
 * Adds to the viewer's screen helpers one popup manager, created with the object and the same for
 * its whole life, and a fixed menu id for the popup's chart tab.
 */
package com.tf.thinkdroid.write.ni.ui;

import com.tf.thinkdroid.spopup.v2.SPopupManagerV2;
import com.tf.thinkdroid.write.ni.viewer.AbstractWriteActivity;

/**
 * The editor's screen helpers: the viewer's, plus the editing popup with its chart tab.
 */
public class WriteEditorUIManager extends WriteViewerUIManager {
    /**
     * getSpopupChartMenuId always returns this constant.
     */
    public static final int SPOPUP_CHART_TAB = 1000;

    /**
     * One manager per UI manager; every getSPopupManager call returns this same instance.
     */
    private final SPopupManagerV2 sPopupManager = new SPopupManagerV2();

    public WriteEditorUIManager(AbstractWriteActivity activity) {
        super(activity);
    }

    public SPopupManagerV2 getSPopupManager() {
        return sPopupManager;
    }

    public int getSpopupChartMenuId() {
        return SPOPUP_CHART_TAB;
    }
}

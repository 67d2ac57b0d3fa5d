package com.tf.thinkdroid.write.ni.ui;

import android.content.res.Resources;
import android.util.SparseIntArray;

import com.tf.thinkdroid.spopup.v2.SPopupManagerV2;
import com.tf.thinkdroid.spopup.v2.l;
import com.tf.thinkdroid.write.ni.viewer.AbstractWriteActivity;

/**
 * Builds the editor popup's chart tab: init makes the depth pages and fills the tab's main page
 * through the hooks, which subclasses fill.
 */
public class WriteEditorSPopupHandler {

    /** Opens the chart type and chart style pages from the chart tab. */
    public class ChartContentUIManager {
        public void switchChartTypeStatus() {
            mSPopupManager.b(mDepthChangeChartTypeId, 1);
        }

        public void switchStyleStatus() {
            ShapeInfo shape = mWriteActivity.getWriteInterface().getActiveShapeInfo(mWriteActivity.getDocId());
            if (shape != null) {
                onChartStyleChanged(shape);
            }
        }
    }

    protected final AbstractWriteActivity mWriteActivity;
    protected final SPopupManagerV2 mSPopupManager;
    protected final Resources res;
    protected final ChartContentUIManager mCCUIManager = new ChartContentUIManager();
    /** View id to depth page id. */
    private final SparseIntArray depthViewIds = new SparseIntArray();

    protected int mDepthInsertChartId;
    protected int mDepthChangeChartTypeId;
    protected int insertChartSubTabActionId;
    protected int mInsertChartItemId;
    protected int mChangeChartTypeItemId;
    protected int mChangeChartStyleItemId;

    public WriteEditorSPopupHandler(AbstractWriteActivity activity) {
        this.mWriteActivity = activity;
        this.res = activity.getResources();
        this.mSPopupManager = ((WriteEditorUIManager) activity.getWriteUIManager()).getSPopupManager();
    }

    /** The chart tab's id. */
    public int getId() {
        return WriteEditorUIManager.SPOPUP_CHART_TAB;
    }

    public void init() {
        createInsertChartDepthContent();
        createChangeChartTypeDepthContent();
        l root = mSPopupManager.a(getId());
        initChartContent(root);
        initChartProperties(root);
    }

    protected void appendDepthViewIdMap(int viewId, int depthId) {
        depthViewIds.put(viewId, depthId);
    }

    /** The depth page a view id opens, or 0. */
    public int getDepthId(int viewId) {
        return depthViewIds.get(viewId);
    }

    protected void createInsertChartDepthContent() {
    }

    protected void createChangeChartTypeDepthContent() {
    }

    protected void initChartContent(l rootContent) {
    }

    protected void initChartProperties(l rootContent) {
    }

    protected void onChartTypeChanged(ShapeInfo shapeInfo) {
    }

    protected void onChartStyleChanged(ShapeInfo shapeInfo) {
    }
}

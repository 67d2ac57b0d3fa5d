/*
 * Sets whether the chart style item in the side popup's chart tab is enabled, from the current
 * selection. The item is enabled only when a shape is reported selected, the active shape's id
 * maps to a chart, and ChartPopupHelper offers that chart's type.
 */
package com.tf.thinkdroid.write.ni.editor;

import com.estrong.office.document.editor.pro.R;
import com.tf.cvchart.doc.ChartModel;
import com.tf.cvchart.doc.util.ChartTypeUtils;
import com.tf.thinkdroid.calcchart.widget.ChartPopupHelper;
import com.tf.thinkdroid.spopup.v2.MainContent;
import com.tf.thinkdroid.write.ni.WriteInterface;
import com.tf.thinkdroid.write.ni.ui.ShapeInfo;
import com.tf.thinkdroid.write.ni.ui.WriteEditorStatusManager;
import com.tf.thinkdroid.write.ni.view.WriteEditorView;
import com.tf.thinkdroid.write.ni.viewer.AbstractWriteActivity;

public class TFMWriteEditorStatusManager extends WriteEditorStatusManager {

    public TFMWriteEditorStatusManager(AbstractWriteActivity writeActivity, WriteInterface writeNIInterface) {
        super(writeActivity, writeNIInterface);
    }
    
    /**
     * Update Chart menu in SPopup
     * @param isShapeSelected 
     */
    protected void updateNewSPopupChartTab(boolean isShapeSelected) {
        
        WriteEditorView writeEditorView = (WriteEditorView) mWriteActivity.getWriteView();
        MainContent chartTabContent = mWriteEditorUIManager.getSPopupManager().getMainContent(mWriteEditorUIManager.getSpopupChartMenuId());
        
        // Chart style stays disabled unless a supported chart is selected
        chartTabContent.setItemEnabled(R.id.act_chart_style, false);
        
        // A null active target keeps the item disabled, and so does a missing chart;
        // isShapeSelected set to false also keeps it disabled, even when a chart shape is active.
        ShapeInfo activeTarget = writeEditorView.getMultiShapeBoundsHandler().getActiveTarget();
        if(activeTarget != null) {
            ChartModel chart = com.tf.cvchart.doc.util.ChartLookup.getChart(activeTarget.mId);
            if(chart != null && isShapeSelected) {
                byte chartType = ChartTypeUtils.getType(chart);
                if (ChartPopupHelper.isOffered(chartType)) {
                    chartTabContent.setItemEnabled(R.id.act_chart_style, true);
                }
            }
        } 
    }

}

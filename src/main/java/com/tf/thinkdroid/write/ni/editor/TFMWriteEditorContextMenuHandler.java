/*
 * Adds chart items to the Write editor's context menu ahead of the inherited chart items. It finds
 * the chart behind the active shape by the shape's id. It then offers data editing and row/column
 * switching depending on whether the chart has a data table and a data source.
 */
package com.tf.thinkdroid.write.ni.editor;

import android.content.res.Resources;

import com.estrong.office.document.editor.pro.R;
import com.tf.chart.doc.util.ChartDataUtils;
import com.tf.cvcalc.doc.CVChartModel;
import com.tf.cvchart.doc.ChartModel;
import com.tf.spreadsheet.doc.ChartDataTable;
import com.tf.thinkdroid.common.widget.contextmenu.ContextMenuContainer;
import com.tf.thinkdroid.write.ni.ui.ShapeInfo;
import com.tf.thinkdroid.write.ni.ui.WriteEditorContextMenuHandler;
import com.tf.thinkdroid.write.ni.view.WriteEditorView;
import com.tf.thinkdroid.write.ni.viewer.AbstractWriteActivity;

public class TFMWriteEditorContextMenuHandler extends WriteEditorContextMenuHandler {

    public TFMWriteEditorContextMenuHandler(AbstractWriteActivity writeActivity) {
        super(writeActivity);
    }
    
    protected void setChartMenuItems(int groupID, ContextMenuContainer menu) {
        Resources res = mWriteActivity.getResources();
        
        ShapeInfo activeTarget = ((WriteEditorView)mWriteView).getMultiShapeBoundsHandler().getActiveTarget();
        // When there is no active shape, or no chart for its id, nothing is added here and only
        // the superclass items appear.
        if(activeTarget != null) {
            ChartModel chart = com.tf.cvchart.doc.util.ChartLookup.getChart(activeTarget.mId);
            if(chart != null) {
                ChartDataTable chartData = ChartDataUtils.getData((CVChartModel) chart);
                // Edit data is offered when chart data exists or when getDataSource() is null. Switch
                // row/column needs chart data.
                if(chartData != null || ((CVChartModel) chart).getDataSource() == null) {
                    menu.addItem( groupID, 
                                R.id.act_chart_edit_data, 
                                res.getString(R.string.chart_edit_data),
                                R.drawable.contextmenu_chart_edit_data);
                }
                if(chartData != null) {
                    menu.addItem( groupID, 
                            R.id.act_chart_switch_row_column, 
                            res.getString(R.string.chart_switch_row_column),
                            R.drawable.contextmenu_switch_row_column);
                }
            }
        } 
        
        // The superclass is called after these additions in every case, including when nothing was
        // added.
        super.setChartMenuItems(groupID, menu);
    }

}

/*
 * Chart actions for the Write editor. Most handlers pass Intent extras to ChartActions, with this
 * object as the ChartActionListener, and then ask the native interface to refresh the chart format
 * for the activity's document type and id. Inserting a chart reads a chart type byte from the
 * Intent and passes it to the native insert call. Menu ids for chart commands are mapped to
 * numeric chart action codes, and other ids pass through unchanged.
 */
package com.tf.thinkdroid.write.ni.editor;

import android.content.Intent;
import android.util.Log;

import com.estrong.office.document.editor.pro.R;
import com.tf.cvchart.doc.ChartModel;
import com.tf.spreadsheet.doc.SheetData;
import com.tf.thinkdroid.calcchart.ChartActions;
import com.tf.thinkdroid.calcchart.ChartActionListener;
import com.tf.thinkdroid.common.app.TFAction;
import com.tf.thinkdroid.common.app.Extras;
import com.tf.thinkdroid.write.ni.WriteInterface;
import com.tf.thinkdroid.write.ni.action.WriteEditorActionManager;
import com.tf.thinkdroid.write.ni.viewer.AbstractWriteActivity;

public class TFMWriteEditorActionManager extends WriteEditorActionManager implements ChartActionListener {
    
    private static final boolean DEBUG   = true;
    private static final String TAG = "TFMWriteEditorActionManager";
    
    public TFMWriteEditorActionManager(AbstractWriteActivity writeActivity, WriteInterface writeNIInterface) {
        
        super(writeActivity, writeNIInterface);

    }

    protected void insertChart(Object extras) {
        
        if(DEBUG) { Log.d(TAG, "Insert Chart"); }
        
        // When extras is not an Intent, the type stays 0; 0 is also the default when the Intent
        // lacks the "chart_type_chooser" extra.
        byte chartType = 0;
        if(extras != null && extras instanceof Intent) {
            chartType = ((Intent) extras).getByteExtra("chart_type_chooser", (byte) 0);
        }
            
        mNativeInterface.insertChart(mWriteActivity.getDocType(), mWriteActivity.getDocId(), chartType);
    }

    protected void changeChartStyle(Object extras) {
        if(DEBUG) { Log.d(TAG, "Change Chart Style"); }
        
        if(extras != null && extras instanceof Intent) {
            Extras extra = new Extras();
            TFAction.setExtraIntent(extra, (Intent) extras);
            ChartActions.applyStyle(mWriteActivity, extra, this);
        }
        // The style is applied only when extras is an Intent, but the format refresh runs either
        // way.
        mNativeInterface.changeChartFormat(mWriteActivity.getDocType(), mWriteActivity.getDocId());
    }

    /**
     * Same flow as changeChartStyle, with ChartActions.applyType in place of ChartActions.applyStyle.
     */
    protected void changeChartType(Object extras) {
        if(DEBUG) { Log.d(TAG, "Change Chart Type"); }
        
        if(extras != null && extras instanceof Intent) {
            Extras extra = new Extras();
            TFAction.setExtraIntent(extra, (Intent) extras);
            ChartActions.applyType(mWriteActivity, extra, this);
        }
        mNativeInterface.changeChartFormat(mWriteActivity.getDocType(), mWriteActivity.getDocId());
    }
    
    @Override
    protected void editChartData() {
        if(DEBUG) { Log.d(TAG, "editChartData"); }
        Extras extra = new Extras();
        ChartActions.editData(mWriteActivity, extra, 8888229, this);
    }

    @Override
    protected void editChartData(int resultCode, Intent data) {
        // Loads the returned Intent and result code into the inherited mExtras, calls editData
        // again with the same code, and then refreshes the chart format.
        TFAction.setExtraIntent(mExtras, data);
        TFAction.setExtraResultCode(mExtras, resultCode);
        
        ChartActions.editData(mWriteActivity, mExtras, 8888229, this);
        mNativeInterface.changeChartFormat(mWriteActivity.getDocType(), mWriteActivity.getDocId());
    }

    @Override
    protected void switchChartRowColumn() {
        if(DEBUG) { Log.d(TAG, "switchChartRowColumn"); }
        // this is passed as the ChartActionListener callback, and beforeChartAction and afterChartAction do nothing
        // here.
        ChartActions.switchRowColumn(mWriteActivity, this);
        mNativeInterface.changeChartFormat(mWriteActivity.getDocType(), mWriteActivity.getDocId());
    }

    protected void deleteBackward() {
        super.deleteBackward();
    }
    
    ///////////////////////////////////////////////////////////////////////////
    // ChartActionListener
    ///////////////////////////////////////////////////////////////////////////
    public void beforeChartAction(ChartModel cvChart, SheetData data) {
        
    }

    public void afterChartAction(ChartModel cvChart) {
        
    }

    // Maps menu action ids to chart action codes
    protected int convertChartActionID(int actionID) {
        if(actionID == R.id.act_insert_chart) {
            return 8888225;
        } else if(actionID == R.id.act_chart_style) {
            return 8888227;
        } else if(actionID == R.id.act_chart_type) {
            return 8888226;
        } else if(actionID == R.id.act_chart_edit_data) {
            return 8888229;
        } else if(actionID == R.id.act_chart_switch_row_column) {
            return 8888230;
        }
        else {
            // Ids not listed come back unchanged; for example, act_chart_edit_data becomes
            // 8888229, while an unrelated id is returned as itself.
            return actionID;
        }
    }
    
}

/*
 * Builds the chart pages of the Write editor's side popup: an insert-chart page, a change-type
 * page, the chart properties section and the style pages for each chart type. Page ids returned by
 * the popup manager go into inherited fields and are registered against view ids, so that menu
 * items lead to those pages. When a chart's type or style is to be changed, the chart is looked up
 * by shape id, its type is read, and the matching page is opened. The type page gets the current
 * type preselected when the helper offers that type. Back on each depth page closes that page with
 * the same value used to open it.
 */
package com.tf.thinkdroid.write.ni.editor;

import com.estrong.office.document.editor.pro.R;
import com.tf.cvchart.doc.ChartModel;
import com.tf.cvchart.doc.util.ChartTypeUtils;
import com.tf.thinkdroid.calcchart.widget.ChartPopupHelper;
import com.tf.thinkdroid.calcchart.widget.ChartTypeGrid;
import com.tf.thinkdroid.spopup.v2.DepthContent;
import com.tf.thinkdroid.spopup.v2.ItemListener;
import com.tf.thinkdroid.spopup.v2.item.DepthItem;
import com.tf.thinkdroid.spopup.v2.MainContent;
import com.tf.thinkdroid.write.ni.ui.ShapeInfo;
import com.tf.thinkdroid.write.ni.ui.WriteEditorSPopupHandler;
import com.tf.thinkdroid.write.ni.viewer.AbstractWriteActivity;

import java.util.Map;

public class TFMWriteEditorSPopupHandler extends WriteEditorSPopupHandler {

    /**
     * Maps each chart type to its style page id. It is filled by initChartProperties and read by
     * onChartStyleChanged, so initChartProperties has to run first.
     */
    private Map mChartStyleViewIdMap;
    
    public TFMWriteEditorSPopupHandler(AbstractWriteActivity context) {
        super(context);


    }
    
    protected void createInsertChartDepthContent() {
        final DepthContent content = mSPopupManager.createContent();
        content.reset();
        
        // The grid shows ChartPopupHelper's types in 3 columns and reports act_insert_chart when a
        // type is picked; the page id is then stored and mapped to insert_chart_view_id, the id
        // the root insert item carries.
        ChartTypeGrid wrapper = new ChartTypeGrid(mWriteActivity, ChartPopupHelper.getTypes(), 3, R.id.act_insert_chart);
        content.addItem("Insert chart contents", wrapper);
        content.addListener(new ItemListener() {

            public void onItemSelected(int index, int actionID) {
                if (actionID == R.id.common_action_back) {
                    // Back closes this page with 3, as the change-type page does.
                    mSPopupManager.close(content.getId(), 3);
                }
            }
        });
        
        mDepthInsertChartId = content.getId();
        appendDepthViewIdMap(R.id.insert_chart_view_id, mDepthInsertChartId);
    }

    protected void createChangeChartTypeDepthContent() {
        
        final DepthContent content = mSPopupManager.createContent();
        content.reset();
        
        ChartTypeGrid wrapper = new ChartTypeGrid(mWriteActivity, ChartPopupHelper.getTypes(), 3, R.id.act_chart_type);
        content.addItem("Change chart type", wrapper);
        content.addListener(new ItemListener() {

            public void onItemSelected(int index, int actionID) {
                if (actionID == R.id.common_action_back) {
                    mSPopupManager.close(content.getId(), 3);
                }
            }
        });
        
        mDepthChangeChartTypeId = content.getId();
        // Registered under act_chart_type, the same id carried by the chart-type DepthItem in
        // initChartProperties; onChartTypeChanged later opens this page through
        // mDepthChangeChartTypeId.
        appendDepthViewIdMap(R.id.act_chart_type, mDepthChangeChartTypeId);
    }

    protected void initChartContent(MainContent rootContent) {
       insertChartSubTabActionId = rootContent.addSection(res.getString(R.string.insert_chart), R.drawable.sp_submenu_btn_chart_property);
       
       /** For Write */
       DepthItem wrapper = new DepthItem(mWriteActivity, res.getString(R.string.insert_chart), true, R.id.insert_chart_view_id, '\0');
       mInsertChartItemId = rootContent.addItem(res.getString(R.string.insert_chart), wrapper);
       rootContent.addListener(new ItemListener() {
           public void onItemSelected(int index, int actionID) {
               // Choosing the insert item does nothing in this listener; only Back acts, closing
               // this handler's own content with 1.
               switch (actionID) {
                   case R.id.insert_chart_view_id: {
                       break;
                   }
                   case R.id.common_action_back: {
                       mSPopupManager.close(TFMWriteEditorSPopupHandler.this.getId(), 1);
                       break;
                   }
                   default: {
                       break;
                   }
               }
           }
       });
   }

   protected void initChartProperties(final MainContent rootContent) {
       // Style pages are created before the properties section, and their ids per chart type are
       // kept for onChartStyleChanged.
       mChartStyleViewIdMap = ChartPopupHelper.addStylePages(mWriteActivity, mSPopupManager);

       rootContent.addTitle (res.getString(R.string.show_label_properties), -1, 8888228);
       rootContent.addSection(res.getString(R.string.chart_type), R.drawable.sp_submenu_btn_chart_property);

       DepthItem wrapper = new DepthItem(mWriteActivity, res.getString(R.string.chart_type), true, R.id.act_chart_type, '\0');
       mChangeChartTypeItemId = rootContent.addItem(res.getString(R.string.chart_type), wrapper);

       rootContent.addSection(res.getString(R.string.chart_style), R.drawable.sp_chart_style);
       mChangeChartStyleItemId = rootContent.addItem(res.getString(R.string.chart_style), new DepthItem(mWriteActivity, res.getString(R.string.chart_style), true, R.id.act_chart_style, '\0'));

       rootContent.addListener(new ItemListener() {
           public void onItemSelected(int index, int actionID) {

               // The type and style items only toggle status in mCCUIManager; any other action id
               // is ignored.
               switch (actionID) {
                   case R.id.act_chart_type: {
                       mCCUIManager.switchChartTypeStatus();
                       break;
                   }
                   case R.id.act_chart_style: {
                       mCCUIManager.switchStyleStatus();
                       
                       break;
                   }
               }
           }
       });

   }

    protected void onChartTypeChanged(ShapeInfo shapeInfo) {
        
        ChartModel chart = com.tf.cvchart.doc.util.ChartLookup.getChart(shapeInfo.mId);
        // The content is fetched before the chart check and is used only when the type is offered.
        DepthContent content = mSPopupManager.getContent(mDepthChangeChartTypeId);
        if (chart != null) {
            final byte chartType = ChartTypeUtils.getType(chart);
            // The item is updated only for types ChartPopupHelper.isOffered accepts, yet the page is still opened for any
            // chart.
            if(ChartPopupHelper.isOffered(chartType) == true) {
                content.setSelectedPosition(R.id.act_chart_type, ChartPopupHelper.indexOf(chartType));
            }
            // For example, for an offered type the grid first marks the position returned by
            // ChartPopupHelper.indexOf, and then the page opens with 1.
            mSPopupManager.open(mDepthChangeChartTypeId, 1);
        }
    }

    /**
     * Missing charts and types ChartPopupHelper.isOffered rejects leave the popup untouched.
     */
    protected void onChartStyleChanged(ShapeInfo shapeInfo) {
        
        ChartModel chart = com.tf.cvchart.doc.util.ChartLookup.getChart(shapeInfo.mId);
        if (chart != null) {
            final byte chartType = ChartTypeUtils.getType(chart);
            
            if(ChartPopupHelper.isOffered(chartType) == true) {
                // Every offered type needs an entry in mChartStyleViewIdMap; the byte type is
                // boxed to a Byte key for the lookup.
                int styleviewID = ((Integer) mChartStyleViewIdMap.get(chartType)).intValue();
                final DepthContent content = mSPopupManager.getContent(styleviewID);

                mSPopupManager.open(styleviewID, 2);

                content.addListener(new ItemListener() {

                    public void onItemSelected(int index, int actionID) {
                        if (actionID == R.id.common_action_back) {
                            // Back closes the style page with the same 2 it was opened with.
                            mSPopupManager.close(content.getId(), 2);
                        }
                    }
                });
            }
        }
    }
}

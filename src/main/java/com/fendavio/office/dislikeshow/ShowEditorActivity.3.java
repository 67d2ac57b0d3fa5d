package com.fendavio.office.dislikeshow;

import android.content.res.Resources;
import android.os.Build;
import android.view.View;
import com.fendavio.office.dislikeshow.action.ShapeTextHelper;
import com.fendavio.office.dislikeshow.event.ShowEventListener;
import com.fendavio.office.dislikeshow.table.ShowTableUtils;
import com.fendavio.office.dislikeshow.view.ScribbleSlideView;
import com.estrong.office.document.editor.pro.R;
import com.tf.chart.doc.util.ChartSourceUtils;
import com.tf.cvcalc.doc.CVHostControlShape;
import com.tf.cvcalc.doc.ChartDataHolder;
import com.tf.cvcalc.doc.HostedContent;
import com.tf.cvchart.doc.ChartDocument;
import com.tf.drawing.GroupShape;
import com.tf.drawing.IShape;
import com.tf.drawing.ShapeSelection;
import com.tf.drawing.util.ShapeTypeUtils;
import com.tf.show.doc.drawingmodel.ShowMediaShape;
import com.tf.show.doc.table.ShowTableShape;
import com.tf.show.doc.text.DefaultStyledDocument;
import com.tf.show.doc.text.ShapeDocuments;
import com.tf.show.util.ShapeUtils;
import com.tf.spreadsheet.doc.DataSheet;
import com.tf.thinkdroid.calcchart.CalcChartListener;
import com.tf.thinkdroid.common.widget.WidgetCallback;
import com.tf.thinkdroid.scribblepad.ScribbleShape;

/**
 * Editor activity for show documents. The part here builds the context menu for each editing
 * context passed to handleChange, adding items one by one through the slide navigator.
 */
public class ShowEditorActivity extends ShowActivity implements View.OnKeyListener, CalcChartListener, WidgetCallback, ShowEventListener {

    // Fills the context menu for the given context type with the matching actions.
    @Override
    public final void handleChange(int contextMenuShowFlag, boolean drawHyperlink, boolean deleteHyperlink) {
        boolean showPasteFlag;
        boolean hyperlinkAllowed = true;
        // Used as a 0/1 flag, not a paste flag. Case 8 sets it when the text document has content,
        // and case 14 sets it when more than one scribble shape exists. Every case returns, so it
        // is set at most once per call and always starts at 0.
        int showPasteFlag2 = 0;
        // Shape-level cut, copy and paste ids are offered only on API level 11 or later. Below
        // that, shape contexts (1, 2, 3, 10 to 13) get no clipboard items at all. Text contexts
        // (6, 7, 8) switch to the text-editor ids instead.
        if (Build.VERSION.SDK_INT >= 11) {
            showPasteFlag = true;
        } else {
            showPasteFlag = false;
        }
        Resources resources = getResources();
        // Refreshed on every call before any item is added, so items always go to the navigator
        // that is current at this moment.
        this.slideNavigator_ = getSlideNavigator();
        // Read once and reused. It gates every paste item except the one in case 9.
        boolean isEnabledSlideShow = isSlideShowEnabled();
        // Each case ends in return, so nothing falls through. An unknown flag, including 0 or a
        // negative value, adds no items.
        switch (contextMenuShowFlag) {
            case 1:
                // Only the first shape of the selection decides the text label. With an empty
                // selection, null is passed on to the text lookup.
                IShape selectedShape = null;
                if (getDrawingContext().getShapeCount() > 0) {
                    selectedShape = getDrawingContext().getShape(0);
                }
                // Treated as empty unless a document exists with length above zero. That choice
                // picks "add text" over "edit text", and both use the same action id.
                boolean emptyText = true;
                DefaultStyledDocument msi = ShapeTextHelper.getTextDocument(selectedShape);
                if (msi != null && msi.getLength() > 0) {
                    emptyText = false;
                }
                this.slideNavigator_.addMenuItem(contextMenuShowFlag, R.id.show_action_edit_text, resources.getString(emptyText ? R.string.show_label_add_text : R.string.show_label_edit_text), R.drawable.contextmenu_add_text);
                // A locked shape still shows cut, unless cut is restricted, but loses copy and
                // duplicate.
                boolean shapeDrawingLocked = ShapeUtils.isDrawingLocked(selectedShape);
                // A cut-restricted shape loses the whole clipboard group, including paste, even
                // though paste does not touch the shape.
                if (showPasteFlag && !ShapeUtils.isCutRestricted(selectedShape)) {
                    this.slideNavigator_.addMenuItem(contextMenuShowFlag, R.id.show_action_cut, resources.getString(R.string.cut), R.drawable.contextmenu_cut);
                    if (!shapeDrawingLocked) {
                        this.slideNavigator_.addMenuItem(contextMenuShowFlag, R.id.show_action_copy, resources.getString(R.string.copy), R.drawable.contextmenu_copy);
                    }
                    if (isEnabledSlideShow) {
                        this.slideNavigator_.addMenuItem(contextMenuShowFlag, R.id.show_action_paste, resources.getString(R.string.paste), R.drawable.contextmenu_paste);
                    }
                }
                if (!shapeDrawingLocked) {
                    this.slideNavigator_.addMenuItem(contextMenuShowFlag, R.id.show_action_duplicate_shape, resources.getString(R.string.show_label_duplicate), R.drawable.contextmenu_duplicate);
                }
                this.slideNavigator_.addMenuItem(contextMenuShowFlag, R.id.show_action_delete_shape, resources.getString(R.string.delete), R.drawable.contextmenu_object_delete);
                this.slideNavigator_.addMenuItem(contextMenuShowFlag, R.id.show_action_format_multi_selection_by_context, resources.getString(R.string.multi_selection_context_text), R.drawable.contextmenu_show_multi_selection);
                if (drawHyperlink) {
                    this.slideNavigator_.addMenuItem(contextMenuShowFlag, R.id.show_action_edit_text_hyperlink, resources.getString(R.string.hyperlink), R.drawable.contextmenu_hyperlink);
                }
                if (deleteHyperlink) {
                    this.slideNavigator_.addMenuItem(contextMenuShowFlag, R.id.show_action_edit_text_delete_hyperlink, resources.getString(R.string.delete_hyperlink), R.drawable.contextmenu_delete_hyperlink);
                }
                this.slideNavigator_.addMenuItem(contextMenuShowFlag, R.id.show_action_share, resources.getString(androidx.appcompat.R.drawable.tooltip_frame_light), R.drawable.contextmenu_share);
                return;
            case 2:
                if (showPasteFlag) {
                    this.slideNavigator_.addMenuItem(contextMenuShowFlag, R.id.show_action_cut, resources.getString(R.string.cut), R.drawable.contextmenu_cut);
                    this.slideNavigator_.addMenuItem(contextMenuShowFlag, R.id.show_action_copy, resources.getString(R.string.copy), R.drawable.contextmenu_copy);
                    if (isEnabledSlideShow) {
                        this.slideNavigator_.addMenuItem(contextMenuShowFlag, R.id.show_action_paste, resources.getString(R.string.paste), R.drawable.contextmenu_paste);
                    }
                }
                this.slideNavigator_.addMenuItem(contextMenuShowFlag, R.id.show_action_duplicate_shape, resources.getString(R.string.show_label_duplicate), R.drawable.contextmenu_duplicate);
                this.slideNavigator_.addMenuItem(contextMenuShowFlag, R.id.show_action_delete_shape, resources.getString(R.string.delete), R.drawable.contextmenu_object_delete);
                this.slideNavigator_.addMenuItem(contextMenuShowFlag, R.id.show_action_format_multi_selection_by_context, resources.getString(R.string.multi_selection_context_text), R.drawable.contextmenu_show_multi_selection);
                if (drawHyperlink) {
                    this.slideNavigator_.addMenuItem(contextMenuShowFlag, R.id.show_action_edit_text_hyperlink, resources.getString(R.string.hyperlink), R.drawable.contextmenu_hyperlink);
                }
                if (deleteHyperlink) {
                    this.slideNavigator_.addMenuItem(contextMenuShowFlag, R.id.show_action_edit_text_delete_hyperlink, resources.getString(R.string.delete_hyperlink), R.drawable.contextmenu_delete_hyperlink);
                }
                // Defaults to resizable, so an empty selection still gets the resize and crop
                // items.
                boolean isResize = true;
                boolean isImage = false;
                if (getDrawingContext().getShapeCount() > 0) {
                    IShape graphics_shape = getDrawingContext().getShape(0);
                    isResize = ShapeTypeUtils.isResizable(graphics_shape.getShapeType());
                    if (graphics_shape instanceof ShowMediaShape) {
                        isImage = true;
                    }
                }
                // A shape type that is not resizable gets neither resize nor crop, only share
                // after the common items.
                if (!isResize) {
                    this.slideNavigator_.addMenuItem(contextMenuShowFlag, R.id.show_action_share, resources.getString(androidx.appcompat.R.drawable.tooltip_frame_light), R.drawable.contextmenu_share);
                    return;
                }
                this.slideNavigator_.addMenuItem(contextMenuShowFlag, R.id.show_action_picture_resize, resources.getString(R.string.resize), R.drawable.contextmenu_show_resize);
                // ShowMediaShape instances get resize but never crop.
                if (!isImage) {
                    this.slideNavigator_.addMenuItem(contextMenuShowFlag, R.id.show_action_picture_crop, resources.getString(R.string.crop), R.drawable.contextmenu_crop);
                }
                this.slideNavigator_.addMenuItem(contextMenuShowFlag, R.id.show_action_share, resources.getString(androidx.appcompat.R.drawable.tooltip_frame_light), R.drawable.contextmenu_share);
                return;
            case 3:
                this.slideNavigator_.addMenuItem(contextMenuShowFlag, R.id.show_action_table_edit_row_spopup, resources.getString(R.string.edit_rows_columns), R.drawable.contextmenu_show_edit_rows_columns);
                // Unlike cases 2 and 10 to 13, duplicate sits inside this API check. Below API
                // level 11 this context offers no duplicate.
                if (showPasteFlag) {
                    this.slideNavigator_.addMenuItem(contextMenuShowFlag, R.id.show_action_cut, resources.getString(R.string.cut), R.drawable.contextmenu_cut);
                    this.slideNavigator_.addMenuItem(contextMenuShowFlag, R.id.show_action_copy, resources.getString(R.string.copy), R.drawable.contextmenu_copy);
                    if (isEnabledSlideShow) {
                        this.slideNavigator_.addMenuItem(contextMenuShowFlag, R.id.show_action_paste, resources.getString(R.string.paste), R.drawable.contextmenu_paste);
                    }
                    this.slideNavigator_.addMenuItem(contextMenuShowFlag, R.id.show_action_duplicate_shape, resources.getString(R.string.show_label_duplicate), R.drawable.contextmenu_duplicate);
                }
                this.slideNavigator_.addMenuItem(contextMenuShowFlag, R.id.show_action_delete_shape, resources.getString(R.string.delete), R.drawable.contextmenu_object_delete);
                this.slideNavigator_.addMenuItem(contextMenuShowFlag, R.id.show_action_format_multi_selection_by_context, resources.getString(R.string.multi_selection_context_text), R.drawable.contextmenu_show_multi_selection);
                this.slideNavigator_.addMenuItem(contextMenuShowFlag, R.id.show_action_share, resources.getString(androidx.appcompat.R.drawable.tooltip_frame_light), R.drawable.contextmenu_share);
                return;
            case 4:
                IShape selectedShape2 = null;
                if (getDrawingContext().getShapeCount() > 0) {
                    selectedShape2 = getDrawingContext().getShape(0);
                }
                boolean emptyText2 = true;
                DefaultStyledDocument msi2 = ShapeTextHelper.getTextDocument(selectedShape2);
                if (msi2 != null && msi2.getLength() > 0) {
                    emptyText2 = false;
                }
                this.slideNavigator_.addMenuItem(contextMenuShowFlag, R.id.show_action_edit_text, resources.getString(emptyText2 ? R.string.show_label_add_text : R.string.show_label_edit_text), R.drawable.contextmenu_add_text);
                this.slideNavigator_.addMenuItem(contextMenuShowFlag, R.id.show_action_table_edit_row_spopup, resources.getString(R.string.edit_rows_columns), R.drawable.contextmenu_show_edit_rows_columns);
                this.slideNavigator_.addMenuItem(contextMenuShowFlag, R.id.show_action_table_select_row, resources.getString(R.string.show_label_table_select_row), R.drawable.contextmenu_show_select_row);
                this.slideNavigator_.addMenuItem(contextMenuShowFlag, R.id.show_action_table_select_column, resources.getString(R.string.show_label_table_select_column), R.drawable.contextmenu_show_select_column);
                // Select-all-cells is skipped both for a single-cell table and for an empty
                // selection. The first selected shape is cast to ShowTableShape, so this context
                // expects a table selection.
                if (selectedShape2 != null && !ShowTableUtils.isSingleCell((ShowTableShape) selectedShape2)) {
                    this.slideNavigator_.addMenuItem(contextMenuShowFlag, R.id.show_action_table_select_all_cells, resources.getString(R.string.show_label_table_select_all_cells), R.drawable.contextmenu_show_select_all_cell);
                }
                this.slideNavigator_.addMenuItem(contextMenuShowFlag, R.id.show_action_table_select_table, resources.getString(R.string.show_label_table_select_table), R.drawable.contextmenu_select_table);
                this.slideNavigator_.addMenuItem(contextMenuShowFlag, R.id.show_action_table_split_cells, resources.getString(R.string.show_label_table_split_cells), R.drawable.contextmenu_split_cells);
                return;
            case 5:
                // Besides building the menu, this case calls onSlideShowResumed when the display
                // is in insert mode, before any item is added.
                if (getDisplayMode().isInsertMode()) {
                    onSlideShowResumed();
                }
                if (showPasteFlag) {
                    // Cut and copy use the slide-specific ids here, while paste keeps the
                    // shape-level paste id.
                    this.slideNavigator_.addMenuItem(contextMenuShowFlag, R.id.show_action_cut_slide, resources.getString(R.string.cut), R.drawable.contextmenu_cut);
                    this.slideNavigator_.addMenuItem(contextMenuShowFlag, R.id.show_action_copy_slide, resources.getString(R.string.copy), R.drawable.contextmenu_copy);
                    if (isEnabledSlideShow) {
                        this.slideNavigator_.addMenuItem(contextMenuShowFlag, R.id.show_action_paste, resources.getString(R.string.paste), R.drawable.contextmenu_paste);
                    }
                }
                this.slideNavigator_.addMenuItem(contextMenuShowFlag, R.id.show_action_duplicate_slide, resources.getString(R.string.show_label_duplicate), R.drawable.contextmenu_duplicate);
                this.slideNavigator_.addMenuItem(contextMenuShowFlag, R.id.show_action_delete_slide, resources.getString(R.string.delete), R.drawable.contextmenu_object_delete);
                this.slideNavigator_.addMenuItem(contextMenuShowFlag, R.id.show_action_format_slide_background, resources.getString(R.string.show_label_background), R.drawable.contextmenu_show_background_color);
                this.slideNavigator_.addMenuItem(contextMenuShowFlag, R.id.show_action_slide_transition_spopup, resources.getString(R.string.show_label_slide_transition), R.drawable.contextmenu_show_trasition);
                this.slideNavigator_.addMenuItem(contextMenuShowFlag, R.id.show_action_share_slide, resources.getString(androidx.appcompat.R.drawable.tooltip_frame_light), R.drawable.contextmenu_share);
                return;
            case 6:
                if (showPasteFlag) {
                    this.slideNavigator_.addMenuItem(contextMenuShowFlag, R.id.show_action_cut, resources.getString(R.string.cut), R.drawable.contextmenu_cut);
                    this.slideNavigator_.addMenuItem(contextMenuShowFlag, R.id.show_action_copy, resources.getString(R.string.copy), R.drawable.contextmenu_copy);
                    if (isEnabledSlideShow) {
                        this.slideNavigator_.addMenuItem(contextMenuShowFlag, R.id.show_action_paste, resources.getString(R.string.paste), R.drawable.contextmenu_paste);
                    }
                } else {
                    this.slideNavigator_.addMenuItem(contextMenuShowFlag, R.id.show_action_edit_text_cut, resources.getString(R.string.cut), R.drawable.contextmenu_cut);
                    this.slideNavigator_.addMenuItem(contextMenuShowFlag, R.id.show_action_text_copy, resources.getString(R.string.copy), R.drawable.contextmenu_copy);
                    if (isEnabledSlideShow) {
                        this.slideNavigator_.addMenuItem(contextMenuShowFlag, R.id.show_action_edit_text_paste, resources.getString(R.string.paste), R.drawable.contextmenu_paste);
                    }
                }
                this.slideNavigator_.addMenuItem(contextMenuShowFlag, R.id.show_action_edit_text_delete_backward, resources.getString(R.string.delete), R.drawable.contextmenu_text_delete);
                this.slideNavigator_.addMenuItem(contextMenuShowFlag, R.id.show_action_text_select_all, resources.getString(R.string.select_all), R.drawable.contextmenu_show_select_all);
                ShapeSelection context = getDrawingContext();
                // Insert hyperlink is suppressed only when the single selected shape is a group.
                // Delete hyperlink still follows deleteHyperlink alone.
                if (context.getShapeCount() == 1 && (context.getShape(0) instanceof GroupShape)) {
                    hyperlinkAllowed = false;
                }
                if (hyperlinkAllowed && drawHyperlink) {
                    this.slideNavigator_.addMenuItem(contextMenuShowFlag, R.id.show_action_edit_text_hyperlink, resources.getString(R.string.hyperlink), R.drawable.contextmenu_hyperlink);
                }
                if (deleteHyperlink) {
                    this.slideNavigator_.addMenuItem(contextMenuShowFlag, R.id.show_action_edit_text_delete_hyperlink, resources.getString(R.string.delete_hyperlink), R.drawable.contextmenu_delete_hyperlink);
                }
                this.slideNavigator_.addMenuItem(contextMenuShowFlag, R.id.show_action_text_share, resources.getString(androidx.appcompat.R.drawable.tooltip_frame_light), R.drawable.contextmenu_share);
                return;
            case 7:
                if (showPasteFlag) {
                    this.slideNavigator_.addMenuItem(contextMenuShowFlag, R.id.show_action_cut, resources.getString(R.string.cut), R.drawable.contextmenu_cut);
                    this.slideNavigator_.addMenuItem(contextMenuShowFlag, R.id.show_action_copy, resources.getString(R.string.copy), R.drawable.contextmenu_copy);
                    if (isEnabledSlideShow) {
                        this.slideNavigator_.addMenuItem(contextMenuShowFlag, R.id.show_action_paste, resources.getString(R.string.paste), R.drawable.contextmenu_paste);
                    }
                } else {
                    this.slideNavigator_.addMenuItem(contextMenuShowFlag, R.id.show_action_edit_text_cut, resources.getString(R.string.cut), R.drawable.contextmenu_cut);
                    this.slideNavigator_.addMenuItem(contextMenuShowFlag, R.id.show_action_text_copy, resources.getString(R.string.copy), R.drawable.contextmenu_copy);
                    if (isEnabledSlideShow) {
                        this.slideNavigator_.addMenuItem(contextMenuShowFlag, R.id.show_action_edit_text_paste, resources.getString(R.string.paste), R.drawable.contextmenu_paste);
                    }
                }
                this.slideNavigator_.addMenuItem(contextMenuShowFlag, R.id.show_action_edit_text_delete_backward, resources.getString(R.string.delete), R.drawable.contextmenu_text_delete);
                // Same hyperlink rule as case 6. This context has no select-all item.
                ShapeSelection context2 = getDrawingContext();
                if (context2.getShapeCount() == 1) {
                    if (context2.getShape(0) instanceof GroupShape) {
                        hyperlinkAllowed = false;
                    }
                }
                if (hyperlinkAllowed && drawHyperlink) {
                    this.slideNavigator_.addMenuItem(contextMenuShowFlag, R.id.show_action_edit_text_hyperlink, resources.getString(R.string.hyperlink), R.drawable.contextmenu_hyperlink);
                }
                if (deleteHyperlink) {
                    this.slideNavigator_.addMenuItem(contextMenuShowFlag, R.id.show_action_edit_text_delete_hyperlink, resources.getString(R.string.delete_hyperlink), R.drawable.contextmenu_delete_hyperlink);
                }
                this.slideNavigator_.addMenuItem(contextMenuShowFlag, R.id.show_action_text_share, resources.getString(androidx.appcompat.R.drawable.tooltip_frame_light), R.drawable.contextmenu_share);
                return;
            case 8:
                // Paste is the only item not tied to the selection, and it appears only when
                // slideshow is enabled. Its id depends on the API level check.
                if (isEnabledSlideShow) {
                    if (showPasteFlag) {
                        this.slideNavigator_.addMenuItem(contextMenuShowFlag, R.id.show_action_paste, resources.getString(R.string.paste), R.drawable.contextmenu_paste);
                    } else {
                        this.slideNavigator_.addMenuItem(contextMenuShowFlag, R.id.show_action_edit_text_paste, resources.getString(R.string.paste), R.drawable.contextmenu_paste);
                    }
                }
                ShapeSelection context3 = getDrawingContext();
                if (context3.getShapeCount() > 0) {
                    IShape graphics_shape2 = context3.getShape(0);
                    DefaultStyledDocument msi3 = ShapeDocuments.getDocument(graphics_shape2);
                    // A group has no document of its own, so the shape being edited in the display
                    // mode is used instead. The table check below then applies to that editing
                    // shape, not to the group.
                    if (msi3 == null && (graphics_shape2 instanceof GroupShape)) {
                        graphics_shape2 = getDisplayMode().getEditingShape();
                        msi3 = ShapeDocuments.getDocument(graphics_shape2);
                    }
                    // Select and select-all are offered only when the text has at least one
                    // character.
                    if (msi3.getLength() > 0) {
                        showPasteFlag2 = 1;
                    }
                    if (showPasteFlag2 != 0) {
                        this.slideNavigator_.addMenuItem(contextMenuShowFlag, R.id.show_action_text_select_word, resources.getString(R.string.select), R.drawable.contextmenu_show_select);
                        this.slideNavigator_.addMenuItem(contextMenuShowFlag, R.id.show_action_text_select_all, resources.getString(R.string.select_all), R.drawable.contextmenu_show_select_all);
                    }
                    // Select-cell is added only when the shape in use is a table. Both branches
                    // end the call.
                    if (graphics_shape2 instanceof ShowTableShape) {
                        this.slideNavigator_.addMenuItem(contextMenuShowFlag, R.id.show_action_table_select_cell, resources.getString(R.string.show_label_table_select_cell), R.drawable.contextmenu_select_cell);
                        return;
                    }
                    return;
                }
                return;
            case 9:
                // Not gated by API level or by isEnabledSlideShow. The only condition is that a
                // current slide exists.
                if (getCurrentSlide() != null) {
                    this.slideNavigator_.addMenuItem(contextMenuShowFlag, R.id.show_action_paste, resources.getString(R.string.paste), R.drawable.contextmenu_paste);
                }
                return;
            case 10:
                CVHostControlShape selectedChart = null;
                ShapeSelection context4 = getDrawingContext();
                // Chart items depend only on the first selected shape. A non-chart or empty
                // selection skips straight to the clipboard items.
                if (context4.getShapeCount() > 0) {
                    IShape shape = context4.getShape(0);
                    if (shape instanceof CVHostControlShape) {
                        selectedChart = (CVHostControlShape) shape;
                    }
                }
                if (selectedChart != null) {
                    HostedContent chartDoc = selectedChart.getHostedContent();
                    // Data items need a ChartDocument as hosted content. That content is then
                    // handled as a ChartDataHolder.
                    if (selectedChart.getHostedContent() != null && (chartDoc instanceof ChartDocument)) {
                        DataSheet sheet = ChartSourceUtils.getSourceSheet((ChartDataHolder) chartDoc);
                        // Edit-data is offered when the source sheet resolves, or when the chart
                        // has no source range at all. Example: a source range whose sheet cannot
                        // be found gets neither edit-data nor switch-row-column.
                        if (sheet != null || ((ChartDataHolder) chartDoc).getSourceRange() == null) {
                            this.slideNavigator_.addMenuItem(contextMenuShowFlag, R.id.act_chart_edit_data, resources.getString(R.string.chart_edit_data), R.drawable.contextmenu_chart_edit_data);
                        }
                        // Switching rows and columns needs a resolved source sheet.
                        if (sheet != null) {
                            this.slideNavigator_.addMenuItem(contextMenuShowFlag, R.id.act_chart_switch_row_column, resources.getString(R.string.chart_switch_row_column), R.drawable.contextmenu_switch_row_column);
                        }
                    }
                }
                if (showPasteFlag) {
                    this.slideNavigator_.addMenuItem(contextMenuShowFlag, R.id.show_action_cut, resources.getString(R.string.cut), R.drawable.contextmenu_cut);
                    this.slideNavigator_.addMenuItem(contextMenuShowFlag, R.id.show_action_copy, resources.getString(R.string.copy), R.drawable.contextmenu_copy);
                    if (isEnabledSlideShow) {
                        this.slideNavigator_.addMenuItem(contextMenuShowFlag, R.id.show_action_paste, resources.getString(R.string.paste), R.drawable.contextmenu_paste);
                    }
                }
                this.slideNavigator_.addMenuItem(contextMenuShowFlag, R.id.show_action_duplicate_shape, resources.getString(R.string.show_label_duplicate), R.drawable.contextmenu_duplicate);
                this.slideNavigator_.addMenuItem(contextMenuShowFlag, R.id.show_action_delete_shape, resources.getString(R.string.delete), R.drawable.contextmenu_object_delete);
                this.slideNavigator_.addMenuItem(contextMenuShowFlag, R.id.show_action_format_multi_selection_by_context, resources.getString(R.string.multi_selection_context_text), R.drawable.contextmenu_show_multi_selection);
                this.slideNavigator_.addMenuItem(contextMenuShowFlag, R.id.show_action_share, resources.getString(androidx.appcompat.R.drawable.tooltip_frame_light), R.drawable.contextmenu_share);
                return;
            // This context gets the common shape items but no share item.
            case 11:
                if (showPasteFlag) {
                    this.slideNavigator_.addMenuItem(contextMenuShowFlag, R.id.show_action_cut, resources.getString(R.string.cut), R.drawable.contextmenu_cut);
                    this.slideNavigator_.addMenuItem(contextMenuShowFlag, R.id.show_action_copy, resources.getString(R.string.copy), R.drawable.contextmenu_copy);
                    if (isEnabledSlideShow) {
                        this.slideNavigator_.addMenuItem(contextMenuShowFlag, R.id.show_action_paste, resources.getString(R.string.paste), R.drawable.contextmenu_paste);
                    }
                }
                this.slideNavigator_.addMenuItem(contextMenuShowFlag, R.id.show_action_duplicate_shape, resources.getString(R.string.show_label_duplicate), R.drawable.contextmenu_duplicate);
                this.slideNavigator_.addMenuItem(contextMenuShowFlag, R.id.show_action_delete_shape, resources.getString(R.string.delete), R.drawable.contextmenu_object_delete);
                this.slideNavigator_.addMenuItem(contextMenuShowFlag, R.id.show_action_format_multi_selection_by_context, resources.getString(R.string.multi_selection_context_text), R.drawable.contextmenu_show_multi_selection);
                return;
            // Same as case 11 plus group.
            case 12:
                if (showPasteFlag) {
                    this.slideNavigator_.addMenuItem(contextMenuShowFlag, R.id.show_action_cut, resources.getString(R.string.cut), R.drawable.contextmenu_cut);
                    this.slideNavigator_.addMenuItem(contextMenuShowFlag, R.id.show_action_copy, resources.getString(R.string.copy), R.drawable.contextmenu_copy);
                    if (isEnabledSlideShow) {
                        this.slideNavigator_.addMenuItem(contextMenuShowFlag, R.id.show_action_paste, resources.getString(R.string.paste), R.drawable.contextmenu_paste);
                    }
                }
                this.slideNavigator_.addMenuItem(contextMenuShowFlag, R.id.show_action_duplicate_shape, resources.getString(R.string.show_label_duplicate), R.drawable.contextmenu_duplicate);
                this.slideNavigator_.addMenuItem(contextMenuShowFlag, R.id.show_action_delete_shape, resources.getString(R.string.delete), R.drawable.contextmenu_object_delete);
                this.slideNavigator_.addMenuItem(contextMenuShowFlag, R.id.show_action_group_shape, resources.getString(R.string.group), R.drawable.contextmenu_show_group);
                this.slideNavigator_.addMenuItem(contextMenuShowFlag, R.id.show_action_format_multi_selection_by_context, resources.getString(R.string.multi_selection_context_text), R.drawable.contextmenu_show_multi_selection);
                return;
            // Same as case 11 plus ungroup and share.
            case 13:
                if (showPasteFlag) {
                    this.slideNavigator_.addMenuItem(contextMenuShowFlag, R.id.show_action_cut, resources.getString(R.string.cut), R.drawable.contextmenu_cut);
                    this.slideNavigator_.addMenuItem(contextMenuShowFlag, R.id.show_action_copy, resources.getString(R.string.copy), R.drawable.contextmenu_copy);
                    if (isEnabledSlideShow) {
                        this.slideNavigator_.addMenuItem(contextMenuShowFlag, R.id.show_action_paste, resources.getString(R.string.paste), R.drawable.contextmenu_paste);
                    }
                }
                this.slideNavigator_.addMenuItem(contextMenuShowFlag, R.id.show_action_duplicate_shape, resources.getString(R.string.show_label_duplicate), R.drawable.contextmenu_duplicate);
                this.slideNavigator_.addMenuItem(contextMenuShowFlag, R.id.show_action_delete_shape, resources.getString(R.string.delete), R.drawable.contextmenu_object_delete);
                this.slideNavigator_.addMenuItem(contextMenuShowFlag, R.id.show_action_ungroup_shape, resources.getString(R.string.ungroup), R.drawable.contextmenu_show_ungroup);
                this.slideNavigator_.addMenuItem(contextMenuShowFlag, R.id.show_action_format_multi_selection_by_context, resources.getString(R.string.multi_selection_context_text), R.drawable.contextmenu_show_multi_selection);
                this.slideNavigator_.addMenuItem(contextMenuShowFlag, R.id.show_action_share, resources.getString(androidx.appcompat.R.drawable.tooltip_frame_light), R.drawable.contextmenu_share);
                return;
            case 14:
                // The first item removes the selected drawn shape. The label differs from the
                // other delete items, though the action id is the same.
                this.slideNavigator_.addMenuItem(contextMenuShowFlag, R.id.show_action_delete_shape, resources.getString(R.string.delete_drawnshape), R.drawable.contextmenu_show_delete);
                // Shapes are read from the direct-draw panel view, so this context relies on that
                // view being in the current layout.
                ScribbleShape[] savedShapes = ((ScribbleSlideView) findViewById(R.id.show_ui_directdraw_panel)).getShapes();
                // Delete-all appears only for two or more drawn shapes. With one shape, or with
                // null, only the single delete is offered. Example: 1 shape gives delete and exit,
                // 3 shapes give delete, delete-all and exit.
                if (savedShapes != null && savedShapes.length > 1) {
                    showPasteFlag2 = 1;
                }
                if (showPasteFlag2 != 0) {
                    this.slideNavigator_.addMenuItem(contextMenuShowFlag, R.id.show_action_edit_directdraw_delete_all, resources.getString(R.string.delete_drawnshape_all), R.drawable.contextmenu_show_delete_all);
                }
                this.slideNavigator_.addMenuItem(contextMenuShowFlag, R.id.show_action_edit_directdraw_exit, resources.getString(R.string.show_label_exit_drawnshape), R.drawable.contextmenu_show_exit);
                return;
            case 15:
                // Like case 4, but without the add or edit text item and with merge-cells added.
                IShape selectedShape3 = null;
                if (getDrawingContext().getShapeCount() > 0) {
                    selectedShape3 = getDrawingContext().getShape(0);
                }
                DefaultStyledDocument msi4 = ShapeTextHelper.getTextDocument(selectedShape3);
                if (msi4 != null) {
                    msi4.getLength();
                }
                this.slideNavigator_.addMenuItem(contextMenuShowFlag, R.id.show_action_table_edit_row_spopup, resources.getString(R.string.edit_rows_columns), R.drawable.contextmenu_show_edit_rows_columns);
                this.slideNavigator_.addMenuItem(contextMenuShowFlag, R.id.show_action_table_select_row, resources.getString(R.string.show_label_table_select_row), R.drawable.contextmenu_show_select_row);
                this.slideNavigator_.addMenuItem(contextMenuShowFlag, R.id.show_action_table_select_column, resources.getString(R.string.show_label_table_select_column), R.drawable.contextmenu_show_select_column);
                // Same single-cell and empty-selection rule as case 4.
                if (selectedShape3 != null && !ShowTableUtils.isSingleCell((ShowTableShape) selectedShape3)) {
                    this.slideNavigator_.addMenuItem(contextMenuShowFlag, R.id.show_action_table_select_all_cells, resources.getString(R.string.show_label_table_select_all_cells), R.drawable.contextmenu_show_select_all_cell);
                }
                this.slideNavigator_.addMenuItem(contextMenuShowFlag, R.id.show_action_table_select_table, resources.getString(R.string.show_label_table_select_table), R.drawable.contextmenu_select_table);
                this.slideNavigator_.addMenuItem(contextMenuShowFlag, R.id.show_action_table_merge_cells, resources.getString(R.string.show_label_table_merge_cells), R.drawable.contextmenu_merge);
                this.slideNavigator_.addMenuItem(contextMenuShowFlag, R.id.show_action_table_split_cells, resources.getString(R.string.show_label_table_split_cells), R.drawable.contextmenu_split_cells);
                return;
            case 16:
                // Comment context. Every item acts on comments, and none depends on API level,
                // selection or slideshow state.
                this.slideNavigator_.addMenuItem(contextMenuShowFlag, R.id.show_action_edit_comment, resources.getString(R.string.show_label_edit_comment), R.drawable.contextmenu_add_text);
                this.slideNavigator_.addMenuItem(contextMenuShowFlag, R.id.show_action_copy_comment, resources.getString(R.string.show_label_copy_comment), R.drawable.contextmenu_copy);
                this.slideNavigator_.addMenuItem(contextMenuShowFlag, R.id.show_action_delete_comment, resources.getString(R.string.show_label_delete_comment), R.drawable.contextmenu_object_delete);
                this.slideNavigator_.addMenuItem(contextMenuShowFlag, R.id.show_action_insert_comment, resources.getString(R.string.show_label_insert_comment), R.drawable.contextmenu_show_new_comment);
                return;
            case 17:
                // Only one item, to leave multi-selection.
                this.slideNavigator_.addMenuItem(contextMenuShowFlag, R.id.show_action_format_end_multi_selection_by_context, resources.getString(R.string.end_multi_selection), R.drawable.contextmenu_show_unmulti_selection);
                return;
            default:
                return;
        }
    }
}

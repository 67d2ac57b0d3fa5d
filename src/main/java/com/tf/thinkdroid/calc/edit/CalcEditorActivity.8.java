package com.tf.thinkdroid.calc.edit;
import android.view.SurfaceHolder;
import android.view.View;

import com.estrong.office.document.editor.pro.R;
import com.estrong.office.document.editor.pro.R.id;
import com.tf.thinkdroid.calc.CalcViewerActivity;
import com.tf.thinkdroid.calc.action.ScrollViewAction;
import com.tf.thinkdroid.calc.action.SharedInfoAction;
import com.tf.thinkdroid.calc.action.UpdatePreferencesAction;
import com.tf.thinkdroid.calc.edit.action.AlignAction;
import com.tf.thinkdroid.calc.edit.action.ApplyDataToChartAction;
import com.tf.thinkdroid.calc.edit.action.ArabicAction;
import com.tf.thinkdroid.calc.edit.action.AutoFillAction;
import com.tf.thinkdroid.calc.edit.action.AutoFilterAction;
import com.tf.thinkdroid.calc.edit.action.AutoFitColumnAction;
import com.tf.thinkdroid.calc.edit.action.AutoFitRowAction;
import com.tf.thinkdroid.calc.edit.action.BorderAction;
import com.tf.thinkdroid.calc.edit.action.BorderColorAction;
import com.tf.thinkdroid.calc.edit.action.BorderMenuAction;
import com.tf.thinkdroid.calc.edit.action.BorderStyleAction;
import com.tf.thinkdroid.calc.edit.action.BorderStyleMenuAction;
import com.tf.thinkdroid.calc.edit.action.BringBackwardAction;
import com.tf.thinkdroid.calc.edit.action.BringForwardAction;
import com.tf.thinkdroid.calc.edit.action.BringToBackAction;
import com.tf.thinkdroid.calc.edit.action.BringToFrontAction;
import com.tf.thinkdroid.calc.edit.action.CancelDataToChartAction;
import com.tf.thinkdroid.calc.edit.action.CellFormatMenuAction;
import com.tf.thinkdroid.calc.edit.action.CellProtectionAction;
import com.tf.thinkdroid.calc.edit.action.CellProtectionMenuAction;
import com.tf.thinkdroid.calc.edit.action.ChangeViewerModeAction;
import com.tf.thinkdroid.calc.edit.action.ChartAxesVisibilityAction;
import com.tf.thinkdroid.calc.edit.action.ChartAxisTitleAction;
import com.tf.thinkdroid.calc.edit.action.ChartBorderAction;
import com.tf.thinkdroid.calc.edit.action.ChartDataLabelAction;
import com.tf.thinkdroid.calc.edit.action.ChartEditDataAction;
import com.tf.thinkdroid.calc.edit.action.ChartGridlinesAction;
import com.tf.thinkdroid.calc.edit.action.ChartLegendAction;
import com.tf.thinkdroid.calc.edit.action.ChartPropertyMenuAction;
import com.tf.thinkdroid.calc.edit.action.ChartStyleAction;
import com.tf.thinkdroid.calc.edit.action.ChartSwitchRowColumnAction;
import com.tf.thinkdroid.calc.edit.action.ChartTitleAction;
import com.tf.thinkdroid.calc.edit.action.ChartTypeAction;
import com.tf.thinkdroid.calc.edit.action.ClearAllAction;
import com.tf.thinkdroid.calc.edit.action.ClearContentAction;
import com.tf.thinkdroid.calc.edit.action.ClearEditBoxAction;
import com.tf.thinkdroid.calc.edit.action.ClearFormatAction;
import com.tf.thinkdroid.calc.edit.action.CommentAction;
import com.tf.thinkdroid.calc.edit.action.ConditionalFormattingColorAction;
import com.tf.thinkdroid.calc.edit.action.ConditionalFormattingEditDoneAction;
import com.tf.thinkdroid.calc.edit.action.ConditionalFormattingFormatDoneAction;
import com.tf.thinkdroid.calc.edit.action.ConditionalFormattingManageAction;
import com.tf.thinkdroid.calc.edit.action.CopyAction2;
import com.tf.thinkdroid.calc.edit.action.CopyFormatAction;
import com.tf.thinkdroid.calc.edit.action.CopySheetAction;
import com.tf.thinkdroid.calc.edit.action.CreateContextMenuAction;
import com.tf.thinkdroid.calc.edit.action.CropShapeAction;
import com.tf.thinkdroid.calc.edit.action.CutAction;
import com.tf.thinkdroid.calc.edit.action.DeleteCellsAction;
import com.tf.thinkdroid.calc.edit.action.DeleteColumnAction;
import com.tf.thinkdroid.calc.edit.action.DeleteRowAction;
import com.tf.thinkdroid.calc.edit.action.DeleteShapeAction;
import com.tf.thinkdroid.calc.edit.action.DeleteSheetAction;
import com.tf.thinkdroid.calc.edit.action.DuplicateShapeAction;
import com.tf.thinkdroid.calc.edit.action.EditModeAction;
import com.tf.thinkdroid.calc.edit.action.EditShapeTextAction;
import com.tf.thinkdroid.calc.edit.action.FileCreationAction;
import com.tf.thinkdroid.calc.edit.action.FileMenuAction;
import com.tf.thinkdroid.calc.edit.action.FlipHorizontalAction;
import com.tf.thinkdroid.calc.edit.action.FlipVerticalAction;
import com.tf.thinkdroid.calc.edit.action.FontAction;
import com.tf.thinkdroid.calc.edit.action.FontMenuAction;
import com.tf.thinkdroid.calc.edit.action.FormatShapeMenuAction;
import com.tf.thinkdroid.calc.edit.action.FreeDrawAction;
import com.tf.thinkdroid.calc.edit.action.FreeDrawDeleteAction;
import com.tf.thinkdroid.calc.edit.action.FreezePanesAction;
import com.tf.thinkdroid.calc.edit.action.FunctionInfoAction;
import com.tf.thinkdroid.calc.edit.action.FunctionWizardAction;
import com.tf.thinkdroid.calc.edit.action.GotoAction;
import com.tf.thinkdroid.calc.edit.action.GroupShapeAction;
import com.tf.thinkdroid.calc.edit.action.HideColumnAction;
import com.tf.thinkdroid.calc.edit.action.HideRowAction;
import com.tf.thinkdroid.calc.edit.action.HideSheetAction;
import com.tf.thinkdroid.calc.edit.action.ImageMenuAction;
import com.tf.thinkdroid.calc.edit.action.IndentAction;
import com.tf.thinkdroid.calc.edit.action.InputCellDataAction;
import com.tf.thinkdroid.calc.edit.action.InsertAutoShapeAction;
import com.tf.thinkdroid.calc.edit.action.InsertCameraPictureAction;
import com.tf.thinkdroid.calc.edit.action.InsertCellsAction;
import com.tf.thinkdroid.calc.edit.action.InsertChartAction;
import com.tf.thinkdroid.calc.edit.action.InsertColumnAction;
import com.tf.thinkdroid.calc.edit.action.InsertGalleryPictureAction;
import com.tf.thinkdroid.calc.edit.action.InsertGalleryPictureItemAction;
import com.tf.thinkdroid.calc.edit.action.InsertHyperlinkAction;
import com.tf.thinkdroid.calc.edit.action.InsertRowAction;
import com.tf.thinkdroid.calc.edit.action.InsertSheetAction;
import com.tf.thinkdroid.calc.edit.action.InsertTextBoxAction;
import com.tf.thinkdroid.calc.edit.action.KeyboardAction;
import com.tf.thinkdroid.calc.edit.action.KeyboardMenuAction;
import com.tf.thinkdroid.calc.edit.action.ManageCommentAction;
import com.tf.thinkdroid.calc.edit.action.MergeAction;
import com.tf.thinkdroid.calc.edit.action.MoveSelectionAction;
import com.tf.thinkdroid.calc.edit.action.MultiSelectionMenuAction;
import com.tf.thinkdroid.calc.edit.action.NumberFormatAccountingAction;
import com.tf.thinkdroid.calc.edit.action.NumberFormatCurrencyAction;
import com.tf.thinkdroid.calc.edit.action.NumberFormatDateAction;
import com.tf.thinkdroid.calc.edit.action.NumberFormatFractionAction;
import com.tf.thinkdroid.calc.edit.action.NumberFormatGeneralAction;
import com.tf.thinkdroid.calc.edit.action.NumberFormatMenuAction;
import com.tf.thinkdroid.calc.edit.action.NumberFormatNumberAction;
import com.tf.thinkdroid.calc.edit.action.NumberFormatPercentageAction;
import com.tf.thinkdroid.calc.edit.action.NumberFormatScientificAction;
import com.tf.thinkdroid.calc.edit.action.NumberFormatTextAction;
import com.tf.thinkdroid.calc.edit.action.NumberFormatTimeAction;
import com.tf.thinkdroid.calc.edit.action.ObjectAlignBottomAction;
import com.tf.thinkdroid.calc.edit.action.ObjectAlignCenterAction;
import com.tf.thinkdroid.calc.edit.action.ObjectAlignLeftAction;
import com.tf.thinkdroid.calc.edit.action.ObjectAlignMiddleAction;
import com.tf.thinkdroid.calc.edit.action.ObjectAlignRightAction;
import com.tf.thinkdroid.calc.edit.action.ObjectAlignTopAction;
import com.tf.thinkdroid.calc.edit.action.ObjectDistributeHorizontallyAction;
import com.tf.thinkdroid.calc.edit.action.ObjectDistributeVerticallyAction;
import com.tf.thinkdroid.calc.edit.action.OpenHyperlinkAction;
import com.tf.thinkdroid.calc.edit.action.PasteAction;
import com.tf.thinkdroid.calc.edit.action.PasteFormatAction;
import com.tf.thinkdroid.calc.edit.action.PatternBackgroundAction;
import com.tf.thinkdroid.calc.edit.action.RedoAction;
import com.tf.thinkdroid.calc.edit.action.RemoveHyperlinkAction;
import com.tf.thinkdroid.calc.edit.action.ReplaceAction;
import com.tf.thinkdroid.calc.edit.action.ResizeColumnAction;
import com.tf.thinkdroid.calc.edit.action.ResizePictureAction;
import com.tf.thinkdroid.calc.edit.action.ResizeRowAction;
import com.tf.thinkdroid.calc.edit.action.RotateLeftAction;
import com.tf.thinkdroid.calc.edit.action.RotateRightAction;
import com.tf.thinkdroid.calc.edit.action.RowColumnSizeAction;
import com.tf.thinkdroid.calc.edit.action.SPopupAction;
import com.tf.thinkdroid.calc.edit.action.SaveAsPdfAction;
import com.tf.thinkdroid.calc.edit.action.SendAction;
import com.tf.thinkdroid.calc.edit.action.ShapeFillColorAction;
import com.tf.thinkdroid.calc.edit.action.ShapeImageStyleAction;
import com.tf.thinkdroid.calc.edit.action.ShapeLineColorAction;
import com.tf.thinkdroid.calc.edit.action.ShapeLineEndAction;
import com.tf.thinkdroid.calc.edit.action.ShapeLineStyleAction;
import com.tf.thinkdroid.calc.edit.action.ShapeLineWidthAction;
import com.tf.thinkdroid.calc.edit.action.ShapeMultiSelectionAction;
import com.tf.thinkdroid.calc.edit.action.ShapeStyleAction;
import com.tf.thinkdroid.calc.edit.action.SheetHideUnhideAction;
import com.tf.thinkdroid.calc.edit.action.SheetProtectionAction;
import com.tf.thinkdroid.calc.edit.action.SheetProtectionDoneAction;
import com.tf.thinkdroid.calc.edit.action.SheetTabAction;
import com.tf.thinkdroid.calc.edit.action.ShowAllAction;
import com.tf.thinkdroid.calc.edit.action.ShowContextMenuAction;
import com.tf.thinkdroid.calc.edit.action.ShowHideAllCommentsAction;
import com.tf.thinkdroid.calc.edit.action.SoftEnterAction;
import com.tf.thinkdroid.calc.edit.action.SortAction;
import com.tf.thinkdroid.calc.edit.action.SortMenuAction;
import com.tf.thinkdroid.calc.edit.action.ToolsMenuAction;
import com.tf.thinkdroid.calc.edit.action.UndoAction;
import com.tf.thinkdroid.calc.edit.action.UngroupShapeAction;
import com.tf.thinkdroid.calc.edit.action.UnhideColumnAction;
import com.tf.thinkdroid.calc.edit.action.UnhideRowAction;
import com.tf.thinkdroid.calc.edit.action.UnhideSheetAction;
import com.tf.thinkdroid.calc.edit.view.CellEditorView;
import com.tf.thinkdroid.calcchart.CalcChartListener;
import com.tf.thinkdroid.common.action.SendToDropboxAction;
import com.tf.thinkdroid.common.spopup.v2.SPopupListener;
import com.tf.thinkdroid.common.util.FeatureUtils;

/**
 * Editor version of the spreadsheet viewer. It keeps everything the viewer registers and adds the
 * editing commands on top.
 */
public class CalcEditorActivity extends CalcViewerActivity implements SurfaceHolder.Callback, View.OnTouchListener,
        CalcChartListener, SPopupListener {
    public boolean cellEditing2;
    /**
     * registerActions2 reads this to pick the sheet-protection mode, so it must be set before that
     * method runs. If it is null there, registration throws a NullPointerException partway
     * through, after many actions are already in place.
     */
    private CellEditorView cellEditorView;

    /**
     * Registers every editor command under its resource id. Final, so subclasses cannot change the
     * editor set. Many entries reuse one action class and differ only by the id or a small number
     * passed in, so a new entry should copy its argument from the matching neighbour, not infer it
     * from position.
     */
    @Override
    protected final void registerActions2() {
        // The viewer's actions are registered first. Any id also put below is put again after the
        // viewer's entry.
        super.registerActions2();

        putAction(id.calc_act_spopup_properties_edit, new SPopupAction(this, id.calc_act_spopup_properties_edit, listener));
        putAction(id.calc_act_spopup_insert, new SPopupAction(this, id.calc_act_spopup_insert, listener));
        // These menu actions are built but never passed to putAction, and the reference is
        // dropped, so only what their constructors do counts here. The same holds for the sort,
        // border, border-style and cell-protection menus further down.
        new FileMenuAction(this, id.calc_menu_file, listener);
        new FontMenuAction(this, id.calc_act_font_menu, listener);
        new CellFormatMenuAction(this, id.calc_act_cell_format_menu, listener);
        new ToolsMenuAction(this, id.calc_act_tools_menu, listener);
        new ImageMenuAction(this, id.calc_act_image_menu, listener);
        new FormatShapeMenuAction(this, id.calc_act_format_shape,  listener);
        new ChartPropertyMenuAction(this, id.act_chart_property_menu, listener);
        new MultiSelectionMenuAction(this, id.calc_act_multi_selection_menu, listener);
        // This is given calc_act_keyboard, the same id that KeyboardAction is put under below.
        new KeyboardMenuAction(this, id.calc_act_keyboard, listener);

        putAction(id.calc_menu_send, new SendAction(this, id.calc_menu_send, R.string.sendwithsave, listener));
        // The Dropbox send entry exists only if dropboxEnabled is true when this runs. Turning it
        // on later does not add it.
        if (dropboxEnabled)
          putAction(id.send_dropbox, new SendToDropboxAction(this, id.send_dropbox));
        putAction(id.calc_menu_goto, new GotoAction(this, id.calc_menu_goto));
        putAction(id.calc_menu_save_as_pdf, new SaveAsPdfAction(this, id.calc_menu_save_as_pdf, R.string.save_as_pdf, listener));
        putAction(id.calc_menu_edit_mode, new EditModeAction(this, id.calc_menu_edit_mode));
        // Save-as, save, the toolbar save and SesameSave each get their own SaveAction instance.
        // They differ only in the id passed in.
        putAction(id.calc_menu_save_as, new SaveAction(this, id.calc_menu_save_as, listener));
        
        putAction(id.calc_menu_save, new SaveAction(this, id.calc_menu_save, listener));
        
        putAction(id.calc_act_save,  new SaveAction(this, id.calc_act_save, listener));
        // File creation is registered only when FeatureUtils reports support for the application
        // context. Otherwise this id has no action at all.
        if (FeatureUtils.isFileCreationSupported(getApplicationContext()))
        	putAction(id.calc_menu_file_creation, new FileCreationAction(this, id.calc_menu_file_creation,
                    listener));
        
        putAction(id.calc_menu_SesameSave, new SaveAction(this, id.calc_menu_SesameSave, listener));
        putAction(id.calc_menu_freeze_panes, new FreezePanesAction(this, id.calc_menu_freeze_panes));
        putAction(id.calc_menu_replace, new ReplaceAction(this, id.calc_menu_replace));

        putAction(id.calc_menu_arabic, new ArabicAction(this, id.calc_menu_arabic));
        putAction(id.calc_menu_sheet_hide_unhide,
            new SheetHideUnhideAction(this, id.calc_menu_sheet_hide_unhide));

        // Context
        putAction(id.calc_act_create_context_menu, new CreateContextMenuAction(this, id.calc_act_create_context_menu));
        putAction(id.calc_act_show_context_menu, new ShowContextMenuAction(this, id.calc_act_show_context_menu));


        putAction(id.calc_act_update_preferences, new UpdatePreferencesAction(this, id.calc_act_update_preferences));

        putAction(id.calc_act_insert_cells, new InsertCellsAction(this, id.calc_act_insert_cells));
        putAction(id.calc_act_insert_row, new InsertRowAction(this, id.calc_act_insert_row));
        putAction(id.calc_act_insert_column, new InsertColumnAction(this, id.calc_act_insert_column));
        putAction(id.calc_act_delete_cells, new DeleteCellsAction(this, id.calc_act_delete_cells));
        putAction(id.calc_act_delete_row, new DeleteRowAction(this, id.calc_act_delete_row));
        putAction(id.calc_act_delete_column, new DeleteColumnAction(this, id.calc_act_delete_column));
        putAction(id.calc_act_undo, new UndoAction(this, id.calc_act_undo, listener));
        putAction(id.calc_act_redo, new RedoAction(this, id.calc_act_redo, listener));
        // Shares its id with the keyboard menu action built above. This instance is the one handed
        // to putAction.
        putAction(id.calc_act_keyboard, new KeyboardAction(this, id.calc_act_keyboard, listener));
        putAction(id.calc_act_copy, new CopyAction2(this, id.calc_act_copy));
        putAction(id.calc_act_cut, new CutAction(this, id.calc_act_cut));
        putAction(id.calc_act_paste, new PasteAction(this, id.calc_act_paste));
        putAction(id.calc_act_clear_content, new ClearContentAction(this, id.calc_act_clear_content));
        putAction(id.calc_act_clear_format, new ClearFormatAction(this, id.calc_act_clear_format));
        putAction(id.calc_act_clear_all, new ClearAllAction(this, id.calc_act_clear_all));
        putAction(id.calc_act_copy_format, new CopyFormatAction(this, id.calc_act_copy_format));
        putAction(id.calc_act_paste_format, new PasteFormatAction(this, id.calc_act_paste_format, listener));
        putAction(id.calc_act_hide_row, new HideRowAction(this, id.calc_act_hide_row));
        putAction(id.calc_act_hide_column, new HideColumnAction(this, id.calc_act_hide_column));
        putAction(id.calc_act_unhide_row, new UnhideRowAction(this, id.calc_act_unhide_row));
        putAction(id.calc_act_unhide_column, new UnhideColumnAction(this, id.calc_act_unhide_column));

        // Sheet actions also take a string resource for their label, besides the id.
        putAction(id.calc_act_insert_sheet, new InsertSheetAction(this, id.calc_act_insert_sheet,
                R.string.calc_insert));
        putAction(id.calc_act_copy_sheet, new CopySheetAction(this, id.calc_act_copy_sheet,
                R.string.calc_copy));
        putAction(id.calc_act_delete_sheet, new DeleteSheetAction(this, id.calc_act_delete_sheet,
                R.string.calc_delete));
        putAction(id.calc_act_hide_sheet, new HideSheetAction(this, id.calc_act_hide_sheet,
                R.string.calc_hide));
        putAction(id.calc_act_unhide_sheet, new UnhideSheetAction(this, id.calc_act_unhide_sheet,
                R.string.calc_unhide));
        
        // Function
        putAction(id.calc_act_func_wizard, new FunctionWizardAction(this, id.calc_act_func_wizard));
        putAction(id.calc_act_handle_function_info, new FunctionInfoAction(this, id.calc_act_handle_function_info));
        putAction(id.calc_act_input_cell_data, new InputCellDataAction(this, id.calc_act_input_cell_data));
        putAction(id.calc_act_clear_editbox, new ClearEditBoxAction(this, id.calc_act_clear_editbox));

        // Sheet
        putAction(id.calc_act_move_selection, new MoveSelectionAction(this, id.calc_act_move_selection));

        // Shape
        putAction(id.calc_act_insert_pic_gallery, new InsertGalleryPictureAction(this, id.calc_act_insert_pic_gallery));
        putAction(id.calc_act_insert_pic_gallery_item, new InsertGalleryPictureItemAction(this, id.calc_act_insert_pic_gallery_item));
        putAction(id.calc_act_insert_pic_camera, new InsertCameraPictureAction(this, id.calc_act_insert_pic_camera));
        putAction(id.calc_act_insert_autoshape, new InsertAutoShapeAction(this, id.calc_act_insert_autoshape));
        putAction(id.calc_act_insert_textbox, new InsertTextBoxAction(this, id.calc_act_insert_textbox, listener));
        
        putAction(id.calc_act_insert_hyperlink, new InsertHyperlinkAction(this, id.calc_act_insert_hyperlink));
        putAction(id.calc_act_open_hyperlink, new OpenHyperlinkAction(this, id.calc_act_open_hyperlink));
        putAction(id.calc_act_remove_hyperlink, new RemoveHyperlinkAction(this, id.calc_act_remove_hyperlink));
        
        putAction(id.calc_act_resize_picture, new ResizePictureAction(this, id.calc_act_resize_picture));
        putAction(id.calc_act_free_draw, new FreeDrawAction(this, id.calc_act_free_draw));

        // Sort
        new SortMenuAction(this, id.calc_act_tools_menu_sort_group, listener);
        // The first flag is true for the vertical sort keys and false for the horizontal ones. The
        // second flag is true for ascending and false for descending.
        putAction(id.calc_act_sort_vertical_asc, new SortAction(this, id.calc_act_sort_vertical_asc, true, true, listener));
        putAction(id.calc_act_sort_vertical_desc, new SortAction(this, id.calc_act_sort_vertical_desc, true, false, listener));
        putAction(id.calc_act_sort_horizontal_asc, new SortAction(this, id.calc_act_sort_horizontal_asc, false, true, listener));
        putAction(id.calc_act_sort_horizontal_desc, new SortAction(this, id.calc_act_sort_horizontal_desc, false, false, listener));
        
        // Number Format
        putAction(id.calc_act_num_format_menu, new NumberFormatMenuAction(this, id.calc_act_num_format_menu, R.string.calc_number_format, listener));
        putAction(id.calc_act_num_general, new NumberFormatGeneralAction(this, id.calc_act_num_general));
        putAction(id.calc_act_num_number, new NumberFormatNumberAction(this, id.calc_act_num_number));
        putAction(id.calc_act_num_currency, new NumberFormatCurrencyAction(this, id.calc_act_num_currency));
        putAction(id.calc_act_num_accounting, new NumberFormatAccountingAction(this, id.calc_act_num_accounting));
        putAction(id.calc_act_num_date, new NumberFormatDateAction(this, id.calc_act_num_date));
        putAction(id.calc_act_num_time, new NumberFormatTimeAction(this, id.calc_act_num_time));
        putAction(id.calc_act_num_percentage, new NumberFormatPercentageAction(this, id.calc_act_num_percentage));
        putAction(id.calc_act_num_fraction, new NumberFormatFractionAction(this, id.calc_act_num_fraction));
        putAction(id.calc_act_num_scientific, new NumberFormatScientificAction(this, id.calc_act_num_scientific));
        putAction(id.calc_act_num_text, new NumberFormatTextAction(this, id.calc_act_num_text));

        // Format
        putAction(id.calc_act_font_name, new FontAction(this, id.calc_act_font_name, 8, listener));
        putAction(id.calc_act_font_size, new FontAction(this, id.calc_act_font_size, 0, listener));
        putAction(id.calc_act_font_plus, new FontAction(this, id.calc_act_font_plus, 6, listener));
        putAction(id.calc_act_font_minus, new FontAction(this, id.calc_act_font_minus, 7, listener));
        putAction(id.calc_act_font_color, new FontAction(this, id.calc_act_font_color, 1, listener));
        putAction(id.calc_act_font_bold, new FontAction(this, id.calc_act_font_bold, 2, listener));
        putAction(id.calc_act_font_italic, new FontAction(this, id.calc_act_font_italic, 3, listener));
        putAction(id.calc_act_font_superscript, new FontAction(this, id.calc_act_font_superscript, 4, listener));
        putAction(id.calc_act_font_subscript, new FontAction(this, id.calc_act_font_subscript, 5, listener));
        putAction(id.calc_act_font_underline, new FontAction(this, id.calc_act_font_underline, 10, listener));
        putAction(id.calc_act_font_strike, new FontAction(this, id.calc_act_font_strike, 9, listener));
        // Borders
        new BorderMenuAction(this, id.calc_act_cell_format_menu_border_group, listener);
        // BorderAction gets no id, so the number is the only thing that separates these eight
        // entries. The values are 0, 1, 2, 3, 6, 9, 10 and 12, with gaps at 4, 5, 7, 8 and 11.
        // Keep each value as it stands, since it is not derived from the key.
        putAction(id.calc_act_border_none, new BorderAction(this, 0, listener));
        putAction(id.calc_act_border_bottom, new BorderAction(this, 1, listener));
        putAction(id.calc_act_border_left, new BorderAction(this, 2, listener));
        putAction(id.calc_act_border_right, new BorderAction(this, 3, listener));
        putAction(id.calc_act_border_top_bottom, new BorderAction(this, 6, listener));
        putAction(id.calc_act_border_all, new BorderAction(this, 9, listener));
        putAction(id.calc_act_border_outer, new BorderAction(this, 10, listener));
        putAction(id.calc_act_border_inner, new BorderAction(this, 12, listener));

        // Alignment codes run 0 to 5, then jump to 7 for wrap. 6 is not used by any entry here.
        putAction(id.calc_act_align_left, new AlignAction(this, id.calc_act_align_left, 0, listener));
        putAction(id.calc_act_align_middle, new AlignAction(this, id.calc_act_align_middle, 1, listener));
        putAction(id.calc_act_align_right, new AlignAction(this, id.calc_act_align_right, 2, listener));
        putAction(id.calc_act_align_top, new AlignAction(this, id.calc_act_align_top, 3, listener));
        putAction(id.calc_act_align_center, new AlignAction(this, id.calc_act_align_center, 4, listener));
        putAction(id.calc_act_align_bottom, new AlignAction(this, id.calc_act_align_bottom, 5, listener));
        putAction(id.calc_act_align_wrap, new AlignAction(this, id.calc_act_align_wrap, 7, listener));
        // Indent codes 0, 1 and 2 go with the set, decrease and increase keys.
        putAction(id.calc_act_align_indent, new IndentAction(this, id.calc_act_align_indent, 0, listener));
        putAction(id.calc_act_align_indent_decrease, new IndentAction(this, id.calc_act_align_indent_decrease, 1, listener));
        putAction(id.calc_act_align_indent_increase, new IndentAction(this, id.calc_act_align_indent_increase, 2, listener));

        putAction(id.calc_act_pattern_bg, new PatternBackgroundAction(this, id.calc_act_pattern_bg, listener));
        putAction(id.calc_act_merge, new MergeAction(this, id.calc_act_merge, listener));

        // Resize
        putAction(id.calc_act_resize_row, new ResizeRowAction(this, id.calc_act_resize_row));
        putAction(id.calc_act_resize_col, new ResizeColumnAction(this, id.calc_act_resize_col));
        putAction(id.calc_act_autofit_row, new AutoFitRowAction(this, id.calc_act_autofit_row));
        putAction(id.calc_act_autofit_col, new AutoFitColumnAction(this, id.calc_act_autofit_col));

        // Scroll
        putAction(id.calc_act_scroll_view, new ScrollViewAction(this, id.calc_act_scroll_view));

        //Shape
        putAction(id.calc_act_format_shape_fill_color, new ShapeFillColorAction(this, id.calc_act_format_shape_fill_color));
        putAction(id.calc_act_format_shape_line_color, new ShapeLineColorAction(this, id.calc_act_format_shape_line_color));
        // All three width entries pass the same calc_act_format_shape_line_width id to the action.
        // Only the byte (0, 1, 2) tells set, thinner and thicker apart.
        putAction(id.calc_act_format_shape_line_width, new ShapeLineWidthAction(this, id.calc_act_format_shape_line_width, (byte)0));
        putAction(id.calc_act_format_shape_line_width_thinner, new ShapeLineWidthAction(this, id.calc_act_format_shape_line_width, (byte)1));
        putAction(id.calc_act_format_shape_line_width_thicker, new ShapeLineWidthAction(this, id.calc_act_format_shape_line_width, (byte)2));
        // The eight line-style entries share one id. The int runs 0 to 7 in key order, from solid
        // through long-dash-dot-dot, and is the only per-entry difference.
        putAction(id.calc_act_format_shape_line_style_solid, new ShapeLineStyleAction(this, id.calc_act_format_shape_line_style, 0));
        putAction(id.calc_act_format_shape_line_style_round_dot, new ShapeLineStyleAction(this, id.calc_act_format_shape_line_style, 1));
        putAction(id.calc_act_format_shape_line_style_square_dot, new ShapeLineStyleAction(this, id.calc_act_format_shape_line_style, 2));
        putAction(id.calc_act_format_shape_line_style_dash, new ShapeLineStyleAction(this, id.calc_act_format_shape_line_style, 3));
        putAction(id.calc_act_format_shape_line_style_dash_dot, new ShapeLineStyleAction(this, id.calc_act_format_shape_line_style, 4));
        putAction(id.calc_act_format_shape_line_style_long_dash, new ShapeLineStyleAction(this, id.calc_act_format_shape_line_style, 5));
        putAction(id.calc_act_format_shape_line_style_long_dash_dot, new ShapeLineStyleAction(this, id.calc_act_format_shape_line_style, 6));
        putAction(id.calc_act_format_shape_line_style_long_dash_dot_dot, new ShapeLineStyleAction(this, id.calc_act_format_shape_line_style, 7));

        // The eleven line-end entries share one id. The byte is the key suffix minus one, for
        // example style_05 gets 4 and style_11 gets 10.
        putAction(id.calc_act_format_shape_line_end_style_01, new ShapeLineEndAction(this, id.calc_act_format_shape_line_end, (byte)0));
        putAction(id.calc_act_format_shape_line_end_style_02, new ShapeLineEndAction(this, id.calc_act_format_shape_line_end, (byte)1));
        putAction(id.calc_act_format_shape_line_end_style_03, new ShapeLineEndAction(this, id.calc_act_format_shape_line_end, (byte)2));
        putAction(id.calc_act_format_shape_line_end_style_04, new ShapeLineEndAction(this, id.calc_act_format_shape_line_end, (byte)3));
        putAction(id.calc_act_format_shape_line_end_style_05, new ShapeLineEndAction(this, id.calc_act_format_shape_line_end, (byte)4));
        putAction(id.calc_act_format_shape_line_end_style_06, new ShapeLineEndAction(this, id.calc_act_format_shape_line_end, (byte)5));
        putAction(id.calc_act_format_shape_line_end_style_07, new ShapeLineEndAction(this, id.calc_act_format_shape_line_end, (byte)6));
        putAction(id.calc_act_format_shape_line_end_style_08, new ShapeLineEndAction(this, id.calc_act_format_shape_line_end, (byte)7));
        putAction(id.calc_act_format_shape_line_end_style_09, new ShapeLineEndAction(this, id.calc_act_format_shape_line_end, (byte)8));
        putAction(id.calc_act_format_shape_line_end_style_10, new ShapeLineEndAction(this, id.calc_act_format_shape_line_end, (byte)9));
        putAction(id.calc_act_format_shape_line_end_style_11, new ShapeLineEndAction(this, id.calc_act_format_shape_line_end, (byte)10));

        putAction(id.calc_act_format_shape_group, new GroupShapeAction(this, id.calc_act_format_shape_group));
        putAction(id.calc_act_format_shape_ungroup, new UngroupShapeAction(this, id.calc_act_format_shape_ungroup));
        
        putAction(id.calc_act_format_shape_crop, new CropShapeAction(this, id.calc_act_format_shape_crop));

        putAction(id.calc_act_duplicate_shape, new DuplicateShapeAction(this, id.calc_act_duplicate_shape));
        putAction(id.calc_act_delete_shape, new DeleteShapeAction(this, id.calc_act_delete_shape));
        
        putAction(id.calc_act_shape_multi_selection, new ShapeMultiSelectionAction(this, id.calc_act_shape_multi_selection));
        putAction(id.calc_act_edit_shape_text, new EditShapeTextAction(this, id.calc_act_edit_shape_text));
        
        // One class handles both deleting a single drawing and deleting all drawings. The id
        // passed in is what separates them.
        putAction(id.calc_act_free_draw_delete_shape, new FreeDrawDeleteAction(this, id.calc_act_free_draw_delete_shape));
        putAction(id.calc_act_free_draw_deleteAll, new FreeDrawDeleteAction(this, id.calc_act_free_draw_deleteAll));

        putAction(id.calc_act_format_shape_bring_to_front, new BringToFrontAction(this, id.calc_act_format_shape_bring_to_front));
        putAction(id.calc_act_format_shape_bring_forward, new BringForwardAction(this, id.calc_act_format_shape_bring_forward));
        putAction(id.calc_act_format_shape_bring_backward, new BringBackwardAction(this, id.calc_act_format_shape_bring_backward));
        putAction(id.calc_act_format_shape_bring_to_back, new BringToBackAction(this, id.calc_act_format_shape_bring_to_back));
        putAction(id.calc_act_format_shape_rotate_left_90, new RotateLeftAction(this, id.calc_act_format_shape_rotate_left_90));
        putAction(id.calc_act_format_shape_rotate_right_90, new RotateRightAction(this, id.calc_act_format_shape_rotate_right_90));
        putAction(id.calc_act_format_shape_flip_horizontal, new FlipHorizontalAction(this, id.calc_act_format_shape_flip_horizontal));
        putAction(id.calc_act_format_shape_flip_vertical, new FlipVerticalAction(this, id.calc_act_format_shape_flip_vertical));
        // MultiSelection
        putAction(id.calc_act_multi_selection_align_top_shape, new ObjectAlignTopAction(this, id.calc_act_multi_selection_align_top_shape, listener));
        putAction(id.calc_act_multi_selection_align_middle_shape, new ObjectAlignMiddleAction(this, id.calc_act_multi_selection_align_middle_shape, listener));
        putAction(id.calc_act_multi_selection_align_bottom_shape, new ObjectAlignBottomAction(this, id.calc_act_multi_selection_align_bottom_shape, listener));
        putAction(id.calc_act_multi_selection_align_left_shape, new ObjectAlignLeftAction(this, id.calc_act_multi_selection_align_left_shape, listener));
        putAction(id.calc_act_multi_selection_align_center_shape, new ObjectAlignCenterAction(this, id.calc_act_multi_selection_align_center_shape, listener));
        putAction(id.calc_act_multi_selection_align_right_shape, new ObjectAlignRightAction(this, id.calc_act_multi_selection_align_right_shape, listener));
        putAction(id.calc_act_format_shape_distribute_horizontally_shape, new ObjectDistributeHorizontallyAction(this, id.calc_act_format_shape_distribute_horizontally_shape, listener));
        putAction(id.calc_act_format_shape_distribute_vertically_shape, new ObjectDistributeVerticallyAction(this, id.calc_act_format_shape_distribute_vertically_shape, listener));

        putAction(id.calc_act_multi_selection_align_top_chart, new ObjectAlignTopAction(this, id.calc_act_multi_selection_align_top_chart, listener));
        putAction(id.calc_act_multi_selection_align_middle_chart, new ObjectAlignMiddleAction(this, id.calc_act_multi_selection_align_middle_chart, listener));
        putAction(id.calc_act_multi_selection_align_bottom_chart, new ObjectAlignBottomAction(this, id.calc_act_multi_selection_align_bottom_chart, listener));
        putAction(id.calc_act_multi_selection_align_left_chart, new ObjectAlignLeftAction(this, id.calc_act_multi_selection_align_left_chart, listener));
        putAction(id.calc_act_multi_selection_align_center_chart, new ObjectAlignCenterAction(this, id.calc_act_multi_selection_align_center_chart, listener));
        putAction(id.calc_act_multi_selection_align_right_chart, new ObjectAlignRightAction(this, id.calc_act_multi_selection_align_right_chart, listener));
        putAction(id.calc_act_format_shape_distribute_horizontally_chart, new ObjectDistributeHorizontallyAction(this, id.calc_act_format_shape_distribute_horizontally_chart, listener));
        putAction(id.calc_act_format_shape_distribute_vertically_chart, new ObjectDistributeVerticallyAction(this, id.calc_act_format_shape_distribute_vertically_chart, listener));

        putAction(id.calc_act_multi_selection_align_top_multi_object, new ObjectAlignTopAction(this, id.calc_act_multi_selection_align_top_multi_object, listener));
        putAction(id.calc_act_multi_selection_align_middle_multi_object, new ObjectAlignMiddleAction(this, id.calc_act_multi_selection_align_middle_multi_object, listener));
        putAction(id.calc_act_multi_selection_align_bottom_multi_object, new ObjectAlignBottomAction(this, id.calc_act_multi_selection_align_bottom_multi_object, listener));
        putAction(id.calc_act_multi_selection_align_left_multi_object, new ObjectAlignLeftAction(this, id.calc_act_multi_selection_align_left_multi_object, listener));
        putAction(id.calc_act_multi_selection_align_center_multi_object, new ObjectAlignCenterAction(this, id.calc_act_multi_selection_align_center_multi_object, listener));
        putAction(id.calc_act_multi_selection_align_right_multi_object, new ObjectAlignRightAction(this, id.calc_act_multi_selection_align_right_multi_object, listener));
        putAction(id.calc_act_format_shape_distribute_horizontally_multi_object, new ObjectDistributeHorizontallyAction(this, id.calc_act_format_shape_distribute_horizontally_multi_object, listener));
        putAction(id.calc_act_format_shape_distribute_vertically_multi_object, new ObjectDistributeVerticallyAction(this, id.calc_act_format_shape_distribute_vertically_multi_object, listener));
        
        putAction(id.calc_act_input_cell_data, new InputCellDataAction( this, id.calc_act_input_cell_data));
        putAction(id.calc_act_handle_function_info, new FunctionInfoAction( this, id.calc_act_handle_function_info));

        // Sheet Tab
        putAction(id.calc_act_tab_duplicate, new SheetTabAction(this, id.calc_act_tab_duplicate));
        putAction(id.calc_act_tab_delete, new SheetTabAction(this, id.calc_act_tab_delete));
        putAction(id.calc_act_tab_insert, new SheetTabAction(this, id.calc_act_tab_insert));
        putAction(id.calc_act_tab_hide, new SheetTabAction(this, id.calc_act_tab_hide));
        putAction(id.calc_act_tab_unhide, new SheetTabAction(this, id.calc_act_tab_unhide));
        putAction(id.calc_act_autofill, new AutoFillAction(this, id.calc_act_autofill));
        
        // Chart
        putAction(id.act_insert_chart, new InsertChartAction(this,
                id.act_insert_chart, listener));
        
        putAction(id.act_chart_type, new ChartTypeAction(this, id.act_chart_type));
        putAction(id.act_chart_style, new ChartStyleAction(this, id.act_chart_style));
        putAction(id.act_chart_option_menu_title, new ChartTitleAction(this, id.act_chart_option_menu_title));

        // Legend, data-label, axis, axis-title and gridline entries each reuse one class per
        // group. Each instance is told what to do only by the id it receives.
        putAction(id.act_chart_option_menu_legend_none, new ChartLegendAction(this, id.act_chart_option_menu_legend_none));
        putAction(id.act_chart_option_menu_legend_bottom, new ChartLegendAction(this, id.act_chart_option_menu_legend_bottom));
        putAction(id.act_chart_option_menu_legend_corner, new ChartLegendAction(this, id.act_chart_option_menu_legend_corner));
        putAction(id.act_chart_option_menu_legend_top, new ChartLegendAction(this, id.act_chart_option_menu_legend_top));
        putAction(id.act_chart_option_menu_legend_right, new ChartLegendAction(this, id.act_chart_option_menu_legend_right));
        putAction(id.act_chart_option_menu_legend_left, new ChartLegendAction(this, id.act_chart_option_menu_legend_left));

        putAction(id.act_chart_option_menu_show_border, new ChartBorderAction(this, id.act_chart_option_menu_show_border));

        putAction(id.act_chart_option_menu_show_series_name, new ChartDataLabelAction(this, id.act_chart_option_menu_show_series_name));
        putAction(id.act_chart_option_menu_show_x_value, new ChartDataLabelAction(this, id.act_chart_option_menu_show_x_value));
        putAction(id.act_chart_option_menu_show_y_value, new ChartDataLabelAction(this, id.act_chart_option_menu_show_y_value));
        putAction(id.act_chart_option_menu_show_percentage, new ChartDataLabelAction(this, id.act_chart_option_menu_show_percentage));

        putAction(id.act_axes_option_menu_show_horizontal_axis, new ChartAxesVisibilityAction(this, id.act_axes_option_menu_show_horizontal_axis));
        putAction(id.act_axes_option_menu_show_vertical_axis, new ChartAxesVisibilityAction(this, id.act_axes_option_menu_show_vertical_axis));

        putAction(id.act_axes_option_menu_horizontal_axis_title, new ChartAxisTitleAction(this, id.act_axes_option_menu_horizontal_axis_title));
        putAction(id.act_axes_option_menu_vertical_axis_title, new ChartAxisTitleAction(this, id.act_axes_option_menu_vertical_axis_title));

        putAction(id.act_axes_option_menu_show_horizontal_major_gridlines, new ChartGridlinesAction(this, id.act_axes_option_menu_show_horizontal_major_gridlines));
        putAction(id.act_axes_option_menu_show_horizontal_minor_gridlines, new ChartGridlinesAction(this, id.act_axes_option_menu_show_horizontal_minor_gridlines));
        putAction(id.act_axes_option_menu_show_vertical_major_gridlines, new ChartGridlinesAction(this, id.act_axes_option_menu_show_vertical_major_gridlines));
        putAction(id.act_axes_option_menu_show_vertical_minor_gridlines, new ChartGridlinesAction(this, id.act_axes_option_menu_show_vertical_minor_gridlines));

        putAction(id.act_chart_edit_data, new ChartEditDataAction(this, id.act_chart_edit_data));
        putAction(id.act_chart_switch_row_column, new ChartSwitchRowColumnAction(this, id.act_chart_switch_row_column));

        // Chart Values
        putAction(id.calc_act_apply_data_to_chart, new ApplyDataToChartAction(this, id.calc_act_apply_data_to_chart));
        putAction(id.calc_act_cancel_data_to_chart, new CancelDataToChartAction(this, id.calc_act_cancel_data_to_chart));
        
        // Shape Style
        putAction(id.calc_act_shape_style, new ShapeStyleAction(this, id.calc_act_shape_style));
        putAction(id.calc_act_shape_image_style, new ShapeImageStyleAction(this, id.calc_act_shape_image_style));

        new BorderStyleMenuAction(this, id.calc_act_border_style, listener);
        putAction(id.calc_act_border_color, new BorderColorAction(this, id.calc_act_border_color, listener));

        // Style codes are passed as they stand and are not consecutive: 0 to 3, then 10, 17, 25,
        // 33, 42, 49, 50, 57, 58 and 66. Apart from the id, the number is the only per-entry
        // argument, so it cannot be rebuilt from key order.
        putAction(id.calc_act_border_style_none, new BorderStyleAction(this, id.calc_act_border_style_none, 0));
        putAction(id.calc_act_border_style_thin, new BorderStyleAction(this, id.calc_act_border_style_thin, 1));
        putAction(id.calc_act_border_style_medium, new BorderStyleAction(this, id.calc_act_border_style_medium, 2));
        putAction(id.calc_act_border_style_thick, new BorderStyleAction(this, id.calc_act_border_style_thick, 3));
        putAction(id.calc_act_border_style_double, new BorderStyleAction(this, id.calc_act_border_style_double, 10));
        putAction(id.calc_act_border_style_dotted, new BorderStyleAction(this, id.calc_act_border_style_dotted, 17));
        putAction(id.calc_act_border_style_short_dash, new BorderStyleAction(this, id.calc_act_border_style_short_dash, 25));
        putAction(id.calc_act_border_style_dash, new BorderStyleAction(this, id.calc_act_border_style_dash, 33));
        putAction(id.calc_act_border_style_long_dash_medium, new BorderStyleAction(this, id.calc_act_border_style_long_dash_medium, 42));
        putAction(id.calc_act_border_style_dash_dot_thin, new BorderStyleAction(this, id.calc_act_border_style_dash_dot_thin, 49));
        putAction(id.calc_act_border_style_dash_dot_medium, new BorderStyleAction(this, id.calc_act_border_style_dash_dot_medium, 50));
        putAction(id.calc_act_border_style_dot_dot_thin, new BorderStyleAction(this, id.calc_act_border_style_dot_dot_thin, 57));
        putAction(id.calc_act_border_style_dot_dot_medium, new BorderStyleAction(this, id.calc_act_border_style_dot_dot_medium, 58));
        putAction(id.calc_act_border_style_slant_dash_dot_medium, new BorderStyleAction(this, id.calc_act_border_style_slant_dash_dot_medium, 66));
        
        // The protection mode is computed once, here: 2 if cellEditorView reports the sheet as
        // protected, otherwise 0. Changing protection afterwards does not change the value this
        // action was built with.
        int pType = 0;
        if (this.cellEditorView.isSheetProtected()) {
            pType = 2;
        }
        putAction(id.calc_act_sheet_protection, new SheetProtectionAction(this, id.calc_act_sheet_protection, pType));
        putAction(id.calc_act_sheet_protection_done, new SheetProtectionDoneAction(this, id.calc_act_sheet_protection_done));

        putAction(id.calc_act_auto_filter, new AutoFilterAction(this, id.calc_act_auto_filter));
        putAction(id.calc_act_show_all, new ShowAllAction(this, id.calc_act_show_all));

        // Cell
        new CellProtectionMenuAction(this, id.calc_act_cell_protection, listener);
        // 16384 and 32768 are single bits, 1 << 14 and 1 << 15, so the hidden and lock values
        // never overlap.
        putAction(id.calc_act_cell_hidden, new CellProtectionAction(this, id.calc_act_cell_hidden, 16384, listener));
        putAction(id.calc_act_cell_lock, new CellProtectionAction(this, id.calc_act_cell_lock, 32768, listener));
        // Dimension
        putAction(id.calc_act_row_height, new RowColumnSizeAction(this, id.calc_act_row_height, true));
        putAction(id.calc_act_column_width, new RowColumnSizeAction(this, id.calc_act_column_width, false));

        // Comment
        putAction(id.calc_act_comment, new CommentAction(this, id.calc_act_comment) );
        putAction(id.calc_act_manage_comment, new ManageCommentAction(this, id.calc_act_manage_comment));
        putAction(id.calc_act_show_hide_all_comments, new ShowHideAllCommentsAction(this, id.calc_act_manage_comment));

        // Shared
        putAction(id.calc_act_shared_cell, new SharedInfoAction(this, id.calc_act_shared_cell, 0));
        putAction(id.calc_act_shared_sheet, new SharedInfoAction(this, id.calc_act_shared_sheet,
                1));
        putAction(id.calc_act_shared_shape, new SharedInfoAction(this, id.calc_act_shared_shape, 2));
        
        // Soft enter
        putAction(id.calc_act_soft_enter, new SoftEnterAction(this,
                id.calc_act_soft_enter));
        
        
        //Conditional Formatting
        putAction(id.calc_act_conditional_formatting_manage, new ConditionalFormattingManageAction(this,id.calc_act_conditional_formatting_manage));
        putAction(id.calc_act_conditional_formatting_edit_done, new ConditionalFormattingEditDoneAction(this,id.calc_act_conditional_formatting_edit_done));
        putAction(id.calc_act_conditional_formatting_format_done, new ConditionalFormattingFormatDoneAction(this,id.calc_act_conditional_formatting_format_done));
        putAction(id.calc_act_conditional_formatting_format_font_color, new ConditionalFormattingColorAction(this,id.calc_act_conditional_formatting_format_font_color));
        putAction(id.calc_act_conditional_formatting_format_background_color, new ConditionalFormattingColorAction(this,id.calc_act_conditional_formatting_format_background_color));
        
        putAction(id.calc_change_viewer_mode, new ChangeViewerModeAction(this, id.calc_change_viewer_mode, listener));
    }
}

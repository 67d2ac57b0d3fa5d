/*
 * Builds a list dialog from two parallel lists, action ids and labels, and runs the tapped entry
 * through the activity. Which lists are used depends on a given menu, the action id and the
 * selection: no shape, several shapes, or one chart, picture, shape or group. Entries that need a
 * value open a second dialog for colours, widths, styles or text and pass the choice in extras.
 * Entries that only a .xlsx drawing can hold are left out for other sheets.
 */
package com.tf.thinkdroid.calc.edit.action;

import android.app.AlertDialog;

import com.estrong.office.document.editor.pro.R;
import com.tf.cvcalc.doc.CVHostControlShape;
import com.tf.cvcalc.doc.SheetDrawings;
import com.tf.drawing.IShape;
import com.tf.drawing.ShapeList;
import com.tf.thinkdroid.calc.edit.CalcEditorActivity;
import com.tf.thinkdroid.common.app.Extras;

import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.List;

import org.apache.poi.ss.usermodel.ShapeContainer;

/**
 * The insert popup (what can be put on the sheet) and the edit popup (what the selected shapes, or the selected
 * cells when no shape is selected, can be given), or a menu of given entries; an entry runs its action.
 */
public class SPopupAction extends EditAction {
    /**
     * Each id array must line up with its label array in add, because entry i is labelled by item
     * i of the string array. Adding or moving an id means making the same change in the paired
     * resource.
     */
    private static final int[] INSERT = {R.id.calc_act_insert_pic_gallery, R.id.calc_act_insert_pic_camera,
        R.id.calc_act_insert_autoshape, R.id.calc_act_insert_textbox, R.id.act_insert_chart, R.id.calc_act_free_draw,
        R.id.calc_act_comment, R.id.calc_act_insert_hyperlink, R.id.calc_act_insert_sheet, R.id.calc_act_insert_row,
        R.id.calc_act_insert_column, R.id.calc_act_insert_cells};
    private static final int[] CELL = {R.id.calc_act_font_bold, R.id.calc_act_font_italic, R.id.calc_act_font_underline,
        R.id.calc_act_font_strike, R.id.calc_act_font_plus, R.id.calc_act_font_minus, R.id.calc_act_font_color,
        R.id.calc_act_pattern_bg, R.id.calc_act_align_left,
        R.id.calc_act_align_middle, R.id.calc_act_align_right, R.id.calc_act_align_top, R.id.calc_act_align_center,
        R.id.calc_act_align_bottom, R.id.calc_act_align_wrap, R.id.calc_act_align_indent_increase,
        R.id.calc_act_align_indent_decrease, R.id.calc_act_merge, R.id.calc_act_border_all, R.id.calc_act_border_none,
        R.id.calc_act_num_general, R.id.calc_act_num_number, R.id.calc_act_num_currency, R.id.calc_act_num_accounting,
        R.id.calc_act_num_date, R.id.calc_act_num_time, R.id.calc_act_num_percentage, R.id.calc_act_num_fraction,
        R.id.calc_act_num_scientific, R.id.calc_act_num_text, R.id.calc_act_clear_content, R.id.calc_act_clear_format,
        R.id.calc_act_clear_all, R.id.calc_act_delete_row, R.id.calc_act_delete_column, R.id.calc_act_delete_cells,
        R.id.calc_act_hide_row, R.id.calc_act_unhide_row, R.id.calc_act_hide_column, R.id.calc_act_unhide_column,
        R.id.calc_act_row_height, R.id.calc_act_column_width, R.id.calc_act_resize_row, R.id.calc_act_resize_col,
        R.id.calc_act_autofit_row, R.id.calc_act_autofit_col, R.id.calc_act_sort_vertical_asc,
        R.id.calc_act_sort_vertical_desc, R.id.calc_act_auto_filter, R.id.calc_act_show_all, R.id.calc_menu_freeze_panes,
        R.id.calc_act_sheet_protection, R.id.calc_act_cell_lock, R.id.calc_act_cell_hidden, R.id.calc_act_comment,
        R.id.calc_act_manage_comment, R.id.calc_act_show_hide_all_comments, R.id.calc_act_insert_hyperlink,
        R.id.calc_act_open_hyperlink, R.id.calc_act_remove_hyperlink, R.id.calc_act_copy_sheet, R.id.calc_act_delete_sheet,
        R.id.calc_menu_sheet_hide_unhide, R.id.calc_act_conditional_formatting_manage, R.id.calc_act_cell_format_menu,
        R.id.calc_act_tools_menu_sort_group, R.id.calc_act_autofill, R.id.calc_act_shared_sheet};
    private static final int[] CHART = {R.id.act_chart_type, R.id.act_chart_style, R.id.act_chart_option_menu_title,
        R.id.act_axes_option_menu_horizontal_axis_title, R.id.act_axes_option_menu_vertical_axis_title,
        R.id.act_chart_edit_data, R.id.act_chart_switch_row_column,
        R.id.act_chart_option_menu_show_border, R.id.act_chart_option_menu_legend_none,
        R.id.act_chart_option_menu_legend_bottom, R.id.act_chart_option_menu_legend_right,
        R.id.act_chart_option_menu_show_y_value, R.id.act_chart_option_menu_show_series_name,
        R.id.act_axes_option_menu_show_horizontal_axis, R.id.act_axes_option_menu_show_vertical_axis,
        R.id.act_axes_option_menu_show_horizontal_major_gridlines, R.id.act_axes_option_menu_show_vertical_major_gridlines};
    private static final int[] PICTURE = {R.id.calc_act_shape_image_style, R.id.calc_act_format_shape_crop};
    private static final int[] TEXT = {R.id.calc_act_edit_shape_text, R.id.calc_act_shape_style,
        R.id.calc_act_format_shape_fill_color};
    private static final int[] LINE = {R.id.calc_act_format_shape_line_color, R.id.calc_act_format_shape_line_width,
        R.id.calc_act_format_shape_line_width_thicker,
        R.id.calc_act_format_shape_line_width_thinner, R.id.calc_act_format_shape_line_style_solid,
        R.id.calc_act_format_shape_line_style_dash, R.id.calc_act_format_shape_line_style_round_dot,
        R.id.calc_act_format_shape_line_end_style_01, R.id.calc_act_format_shape_line_end_style_02,
        R.id.calc_act_format_shape_line_end_style_03, R.id.calc_act_format_shape_rotate_left_90,
        R.id.calc_act_format_shape_rotate_right_90, R.id.calc_act_format_shape_flip_horizontal,
        R.id.calc_act_format_shape_flip_vertical};
    private static final int[] ARRANGE = {R.id.calc_act_format_shape_bring_to_front,
        R.id.calc_act_format_shape_bring_forward, R.id.calc_act_format_shape_bring_backward,
        R.id.calc_act_format_shape_bring_to_back, R.id.calc_act_format_shape_ungroup, R.id.calc_act_duplicate_shape,
        R.id.calc_act_delete_shape, R.id.calc_act_shape_multi_selection, R.id.calc_act_shared_shape};
    private static final int[] DRAWING = {R.id.calc_act_free_draw_delete_shape, R.id.calc_act_free_draw_deleteAll};
    private static final int[] MULTI = {R.id.calc_act_multi_selection_align_left_multi_object,
        R.id.calc_act_multi_selection_align_center_multi_object, R.id.calc_act_multi_selection_align_right_multi_object,
        R.id.calc_act_multi_selection_align_top_multi_object, R.id.calc_act_multi_selection_align_middle_multi_object,
        R.id.calc_act_multi_selection_align_bottom_multi_object,
        R.id.calc_act_format_shape_distribute_horizontally_multi_object,
        R.id.calc_act_format_shape_distribute_vertically_multi_object, R.id.calc_act_format_shape_group,
        R.id.calc_act_delete_shape};

    /** What the sheet's drawing takes only in a .xlsx (POI writes it there alone). */
    private static final List<Integer> XLSX_ONLY = java.util.Arrays.asList(R.id.act_insert_chart, R.id.calc_act_format_shape_crop,
        R.id.calc_act_format_shape_line_end_style_01, R.id.calc_act_format_shape_line_end_style_02,
        R.id.calc_act_format_shape_line_end_style_03, R.id.calc_act_format_shape_group, R.id.calc_act_format_shape_ungroup,
        R.id.calc_act_duplicate_shape);

    /**
     * String array resource for the given entries; 0 marks the built-in menus that action chooses.
     */
    private final int names;
    /**
     * Action ids of a given menu, read only when names is not 0.
     */
    private final int[] entries;

    public SPopupAction(CalcEditorActivity activity, int actionId, PropertyChangeListener listener) {
        // names is 0 here, so action picks the menu from the id and the selection, and entries is
        // empty.
        this(activity, actionId, 0);
    }

    /** A menu of the actions entries, named by the string array names. */
    public SPopupAction(CalcEditorActivity activity, int actionId, int names, int... entries) {
        super(activity, actionId);
        this.names = names;
        this.entries = entries;
    }

    @Override
    public void action(Extras extras) {
        List<Integer> ids = new ArrayList<>();
        List<CharSequence> labels = new ArrayList<>();
        ShapeList shapes = getActivity().getSelShapes();
        boolean insert = getActionID() == R.id.calc_act_spopup_insert;
        // A given menu takes precedence, then the insert popup chosen by id. Only after that does
        // the selection decide.
        if (names != 0) {
            add(ids, labels, entries, names);
        } else if (insert) {
            add(ids, labels, INSERT, R.array.calc_popup_insert_entries);
        } else if (shapes == null || shapes.isEmpty()) {
            add(ids, labels, CELL, R.array.calc_popup_cell_entries);
        } else if (shapes.size() > 1) {
            add(ids, labels, MULTI, R.array.calc_popup_multi_entries);
        } else {
            IShape shape = shapes.get(0);
            // A group is a shape whose POI shape is a ShapeContainer. It gets no PICTURE, TEXT or
            // LINE entries, and it keeps ungroup.
            boolean group = ((CVHostControlShape) shape).poiShape instanceof ShapeContainer;
            // A chart gets its chart entries, then the arrange entries below; LINE is never added
            // for it.
            if (shape.getShapeType() == SheetDrawings.CHART) {
                add(ids, labels, CHART, R.array.calc_popup_chart_entries);
            } else if (!group) {
                boolean picture = shape.getShapeType() == SheetDrawings.PICTURE;
                add(ids, labels, picture ? PICTURE : TEXT, picture ? R.array.calc_popup_picture_entries : R.array.calc_popup_text_entries);
                add(ids, labels, LINE, R.array.calc_popup_line_entries);
            }
            // Ink shapes get the drawing entries in addition to the others.
            if (shape.isInkType()) {
                add(ids, labels, DRAWING, R.array.calc_popup_drawing_entries);
            }
            add(ids, labels, ARRANGE, R.array.calc_popup_arrange_entries);
            // ARRANGE adds ungroup for every single shape, so it is removed again unless the shape
            // is a group. remove(int) drops by index in both lists, keeping them aligned. When add
            // has already skipped ungroup, indexOf gives -1 and nothing is removed.
            int ungroup = ids.indexOf(R.id.calc_act_format_shape_ungroup);
            if (!group && ungroup >= 0) {
                labels.remove(ungroup);
                ids.remove(ungroup);
            }
        }
        // which indexes labels, and the id at the same index is the action to run.
        new AlertDialog.Builder(getActivity()).setTitle(insert ? R.string.insert : R.string.edit)
            .setItems(labels.toArray(new CharSequence[0]), (dialog, which) -> run(ids.get(which)))
            .show();
    }

    /** The colours of the colour lists (the entries of show_color_entries before none). */
    private static final int[] COLORS = {0x000000, 0xffffff, 0xc00000, 0xff0000, 0xffc000, 0xffff00, 0x00b050,
        0x0070c0, 0x002060, 0x7030a0, 0x808080};

    /** Runs the action of the entry, once the value it takes is chosen. */
    private void run(int id) {
        android.content.res.Resources res = getActivity().getResources();
        String[] colors = res.getStringArray(R.array.show_color_entries);
        // Cell and conditional colours are answered the way the colour picker answers: an Intent
        // with "color", or with "automatic" set to true for the entries after the COLORS, such as
        // none.
        if (id == R.id.calc_act_font_color || id == R.id.calc_act_pattern_bg || id == R.id.calc_act_border_color
                || id == R.id.calc_act_conditional_formatting_format_font_color
                || id == R.id.calc_act_conditional_formatting_format_background_color) {
            // as the colour picker answers: none is the automatic colour
            choose(colors, which -> getActivity().changeColor(id, android.app.Activity.RESULT_OK, which < COLORS.length
                ? new android.content.Intent().putExtra("color", COLORS[which]) : new android.content.Intent().putExtra("automatic", true)));
        } else if (id == R.id.calc_act_format_shape_fill_color || id == R.id.calc_act_format_shape_line_color) {
            // Shape colours offer only the first COLORS.length labels, so there is no automatic
            // choice and which always indexes COLORS.
            choose(java.util.Arrays.copyOf(colors, COLORS.length), which -> run(id, COLORS[which]));
        } else if (id == R.id.calc_act_format_shape_line_width) {
            // Label i maps to item i of 1, 2, 4, 6, so the resource's order must follow that list;
            // the fourth label sends 6.0.
            choose(res.getStringArray(R.array.calc_popup_line_width_entries), which -> run(id, new double[]{1, 2, 4, 6}[which]));
        } else if (id == R.id.calc_act_shape_style || id == R.id.act_chart_style) {
            // Chart styles are counted from ChartModel.STYLE_COLORS and sent from 1; shape styles
            // are seven and sent from 0. The third label therefore gives chart style 3 or shape
            // style 2.
            String[] styles = new String[id == R.id.act_chart_style ? com.tf.cvchart.doc.ChartModel.STYLE_COLORS.length : 7];
            for (int i = 0; i < styles.length; i++) {
                styles[i] = res.getString(R.string.calc_popup_style, i + 1);
            }
            choose(styles, which -> run(id, id == R.id.act_chart_style ? which + 1 : which));
        } else if (id == R.id.calc_act_shape_image_style) {
            choose(res.getStringArray(R.array.calc_popup_frame_entries), which -> run(id, which));
        } else if (id == R.id.act_chart_type) {
            // Only the first four chart types are offered, and the index is sent unchanged.
            choose(java.util.Arrays.copyOf(res.getStringArray(R.array.chart_types), 4), which -> run(id, which));
        } else if (id == R.id.act_chart_option_menu_title || id == R.id.act_axes_option_menu_horizontal_axis_title
                || id == R.id.act_axes_option_menu_vertical_axis_title) {
            // An empty chart title is sent as null, while empty axis titles stay empty strings.
            ask(text -> run(id, text.isEmpty() && id == R.id.act_chart_option_menu_title ? null : text));
        } else if (id == R.id.calc_act_font_name) {
            String[] fonts = getActivity().getAvailableFonts();
            choose(fonts, which -> run(id, fonts[which]));
        } else if (id == R.id.calc_act_font_size || id == R.id.calc_act_align_indent) {
            // Picking the sixth size sends 14.0f. Indents run from 0 to 15 and are also sent as
            // floats.
            String[] values = (id == R.id.calc_act_font_size ? "8 9 10 11 12 14 16 18 20 24 28 36 48 72"
                : "0 1 2 3 4 5 6 7 8 9 10 11 12 13 14 15").split(" ");
            choose(values, which -> run(id, Float.valueOf(values[which])));
        } else if (id == R.id.calc_act_conditional_formatting_edit_done) {
            // the operator (a POI ComparisonOperator, from 1), then the value or, for between, "low;high"
            choose(res.getStringArray(R.array.calc_popup_operator_entries), which -> ask(text -> {
                // The text is split at the first ';' only: "10;20" gives 10 and 20, "5" gives 5
                // and null, and "1;2;3" gives 1 and "2;3".
                String[] values = text.split(";", 2);
                Extras extras = new Extras();
                // The list index is 0-based while the operator starts at 1, hence which + 1.
                extras.put("operator", which + 1);
                extras.put("formula1", values[0]);
                extras.put("formula2", values.length > 1 ? values[1] : null);
                getActivity().executeAction(id, extras);
            }));
        } else {
            // Any other entry runs at once with a null "selected".
            run(id, null);
        }
    }

    /**
     * Wraps the chosen value as "selected" and runs the target action with it.
     */
    private void run(int id, Object selected) {
        Extras extras = new Extras();
        extras.put("selected", selected);
        getActivity().executeAction(id, extras);
    }

    /**
     * Only OK passes the text on; dismissing the dialog runs nothing.
     */
    private void ask(java.util.function.Consumer<String> typed) {
        android.widget.EditText text = new android.widget.EditText(getActivity());
        new AlertDialog.Builder(getActivity()).setView(text).setPositiveButton(android.R.string.ok, (d, w) ->
            typed.accept(text.getText().toString())).show();
    }

    /**
     * A plain list with no buttons, so only a tap calls picked, with the tapped index.
     */
    private void choose(CharSequence[] choices, java.util.function.IntConsumer picked) {
        new AlertDialog.Builder(getActivity()).setItems(choices, (dialog, which) -> picked.accept(which)).show();
    }

    /**
     * Appends entries and their labels from names in step, reading the strings on each call.
     */
    private void add(List<Integer> ids, List<CharSequence> labels, int[] entries, int names) {
        String[] texts = getActivity().getResources().getStringArray(names);
        // Any sheet whose POI sheet is not an XSSFSheet is treated as .xls and loses the XLSX_ONLY
        // entries.
        boolean xls = !(getSheet().poiSheet instanceof org.apache.poi.xssf.usermodel.XSSFSheet);
        for (int i = 0; i < entries.length; i++) {
            // Skipping the id and its label together keeps both lists aligned, while texts is
            // still indexed by i, the position in entries.
            if (xls && XLSX_ONLY.contains(entries[i])) {
                continue;
            }
            ids.add(entries[i]);
            labels.add(texts[i]);
        }
    }
}

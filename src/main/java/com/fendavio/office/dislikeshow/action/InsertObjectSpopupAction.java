/*
 * Builds a popup of actions suited to the current context and runs the picked one. The
 * insert-popup id always gets the insert entries. Otherwise an empty selection gets the slide
 * entries, plus the comment entries when the slide has comments. A selection gets the entries for
 * the kind of its first shape, then the general shape entries, and any entries that do not apply
 * are dropped. Action ids and labels are kept in two parallel lists, so position i of one always
 * matches position i of the other. The picked position is then mapped back to an id and run
 * through the activity.
 */
package com.fendavio.office.dislikeshow.action;

import com.estrong.office.document.editor.pro.R;
import com.fendavio.office.dislikeshow.ShowEditorActivity;
import com.tf.cvcalc.doc.CVHostControlShape;
import com.tf.drawing.GroupShape;
import com.tf.drawing.IShape;
import com.tf.drawing.util.ShapeUtils;
import com.tf.show.doc.table.ShowTableShape;
import com.tf.thinkdroid.common.app.Extras;

import java.util.ArrayList;
import java.util.List;

/**
 * The insert popup (what can be put on the slide) and the edit popup (what the selection, or the
 * slide when nothing is selected, can be given); an entry runs its action.
 */
public class InsertObjectSpopupAction extends ShapeAction {
    /**
     * Each of these id arrays goes with one string array resource; add pairs them by index, so
     * each resource must be in the same order and at least as long as its array.
     */
    private static final int[] INSERT = {R.id.show_action_insert_textbox, R.id.show_action_insert_autoshape,
        R.id.show_action_insert_table, R.id.act_insert_chart, R.id.show_action_insert_picture_from_gallery,
        R.id.show_action_insert_picture_from_camera, R.id.show_action_insert_video_from_gallery,
        R.id.show_action_insert_video_from_camera, R.id.show_action_insert_shape_from_scribble_pad,
        R.id.show_action_insert_shape_with_direct_drawing, R.id.show_action_insert_slide, R.id.show_action_insert_comment};
    private static final int[] SLIDE = {R.id.show_action_format_slide_layout, R.id.show_action_format_slide_background,
        R.id.show_action_slide_transition, R.id.show_action_slide_transition_duration_increase,
        R.id.show_action_slide_transition_duration_decrease, R.id.show_action_duplicate_slide, R.id.show_action_delete_slide};
    private static final int[] COMMENT = {R.id.show_action_edit_comment, R.id.show_action_delete_comment,
        R.id.show_action_copy_comment};
    private static final int[] SHAPE = {R.id.show_action_format_shape_style, R.id.show_action_format_shape_fill_color,
        R.id.show_action_format_shape_line_color, R.id.show_action_format_shape_line_width_thicker,
        R.id.show_action_format_shape_line_width_thinner, R.id.show_action_format_shape_line_dash,
        R.id.show_action_format_shape_line_end, R.id.show_action_format_shape_order_bring_to_front,
        R.id.show_action_format_shape_order_bring_forward, R.id.show_action_format_shape_order_bring_backward,
        R.id.show_action_format_shape_order_bring_to_back, R.id.show_action_multi_selection_shape_align_left,
        R.id.show_action_multi_selection_shape_align_center, R.id.show_action_multi_selection_shape_align_right,
        R.id.show_action_multi_selection_shape_align_top, R.id.show_action_multi_selection_shape_align_middle,
        R.id.show_action_multi_selection_shape_align_bottom, R.id.show_action_multi_selection_shape_distribute_horizontally,
        R.id.show_action_multi_selection_shape_distribute_vertically, R.id.show_action_format_shape_rotate_left_90,
        R.id.show_action_format_shape_rotate_right_90, R.id.show_action_format_shape_flip_horizontal,
        R.id.show_action_format_shape_flip_vertical, R.id.show_action_group_shape, R.id.show_action_ungroup_shape,
        R.id.show_action_duplicate_shape, R.id.show_action_delete_shape, R.id.show_action_deselect_shape,
        R.id.show_action_format_shape_timing_entrance, R.id.show_action_format_shape_timing_exit};
    private static final int[] PICTURE = {R.id.show_action_format_shape_image_style, R.id.show_action_picture_crop,
        R.id.show_action_picture_resize};
    private static final int[] TABLE = {R.id.show_action_format_shape_table_style, R.id.show_action_format_shape_table_firstrow,
        R.id.show_action_format_shape_table_lastrow, R.id.show_action_format_shape_table_firstcol,
        R.id.show_action_format_shape_table_lastcol, R.id.show_action_format_shape_table_bandrow,
        R.id.show_action_format_shape_table_bandcol, R.id.show_action_format_shape_table_insert_row_up,
        R.id.show_action_format_shape_table_insert_row_below, R.id.show_action_format_shape_table_insert_column_left,
        R.id.show_action_format_shape_table_insert_column_right, R.id.show_action_format_shape_table_delete_row,
        R.id.show_action_format_shape_table_delete_column, R.id.show_action_table_merge_cells, R.id.show_action_table_split_cells};
    private static final int[] TEXT = {R.id.show_action_format_text_font_name, R.id.show_action_format_text_font_size,
        R.id.show_action_format_text_font_color, R.id.show_action_format_text_font_bullet, R.id.show_action_format_text_font_numbering,
        R.id.show_action_format_text_vertical_align_top, R.id.show_action_format_text_vertical_align_center,
        R.id.show_action_format_text_vertical_align_bottom, R.id.show_action_edit_text_paragraph_increase_indent,
        R.id.show_action_edit_text_paragraph_decrease_indent, R.id.show_action_edit_text_flow_vertical,
        R.id.show_action_edit_text_flow_horizontal};
    private static final int[] CHART = {R.id.act_chart_type, R.id.act_chart_style, R.id.act_chart_edit_data,
        R.id.act_chart_switch_row_column};

    public InsertObjectSpopupAction(ShowEditorActivity activity, int actionId) {
        super(activity, actionId);
    }

    @Override
    protected void doIt(com.tf.thinkdroid.common.app.Extras extras) {
        List<Integer> ids = new ArrayList<>();
        List<CharSequence> labels = new ArrayList<>();
        // The action's own id chooses between the insert popup and the edit popup; the same
        // instance type serves both.
        if (getActionID() == R.id.show_action_insert_object_spopup) {
            add(ids, labels, INSERT, R.array.show_insert_entries);
        } else if (holder().getSelection().isEmpty()) {
            add(ids, labels, SLIDE, R.array.show_slide_entries);
            if (!slide().getComments().isEmpty()) {
                add(ids, labels, COMMENT, R.array.show_comment_entries);
            }
        } else {
            // Only the first selected shape decides which entries are shown, even when several
            // shapes are selected.
            IShape shape = holder().getSelection().get(0);
            // At most one of table, chart, picture or text entries is added, and the first
            // matching test wins.
            if (shape instanceof ShowTableShape) {
                add(ids, labels, TABLE, R.array.show_table_entries);
            } else if (shape instanceof CVHostControlShape) {
                add(ids, labels, CHART, R.array.show_chart_entries);
            } else if (ShapeUtils.isPicture(shape)) {
                add(ids, labels, PICTURE, R.array.show_picture_entries);
            } else if (com.tf.show.doc.text.ShapeTextUtils.getDocument(shape) != null) {
                add(ids, labels, TEXT, R.array.show_text_entries);
            }
            // The shape entries are added for every selection and always come after the
            // kind-specific ones.
            add(ids, labels, SHAPE, R.array.show_shape_entries);
            if (!(shape instanceof GroupShape)) {
                // Ungroup is kept only for a group; for example, a picture that is not a group
                // gives 3 + 30 - 1 = 32 entries.
                drop(ids, labels, R.id.show_action_ungroup_shape);
            }
            if (shape instanceof ShowTableShape || shape instanceof CVHostControlShape) {
                // a table's or chart's frame can't be turned or flipped
                for (int fixed : new int[] {R.id.show_action_format_shape_rotate_left_90, R.id.show_action_format_shape_rotate_right_90,
                    R.id.show_action_format_shape_flip_horizontal, R.id.show_action_format_shape_flip_vertical}) {
                    drop(ids, labels, fixed);
                }
            }
        }
        // The callback looks up ids by the picked position, after all the drops, and runs that
        // action with a new, empty Extras.
        choose(getActionID() == R.id.show_action_insert_object_spopup ? R.string.insert : R.string.edit, labels.toArray(new CharSequence[0]),
            which -> getActivity().getAction(ids.get(which)).action(new Extras()));
    }

    /**
     * Removes one id and its label from both lists, keeping them parallel; the id must be present,
     * since indexOf returns -1 for a missing id and remove(-1) throws.
     */
    private static void drop(List<Integer> ids, List<CharSequence> labels, int id) {
        // The label is removed first, because its position is found through ids, and that position
        // is lost once the id is gone.
        labels.remove(ids.indexOf(id));
        // The cast to Integer makes this remove the element equal to id rather than the element at
        // index id.
        ids.remove((Integer) id);
    }

    /**
     * Appends each id in entries with the string at the same index of the names resource; if the
     * resource is shorter than entries, this throws.
     */
    private void add(List<Integer> ids, List<CharSequence> labels, int[] entries, int names) {
        String[] texts = getActivity().getResources().getStringArray(names);
        for (int i = 0; i < entries.length; i++) {
            ids.add(entries[i]);
            labels.add(texts[i]);
        }
    }
}

/*
 * Draws or clears borders on every cell of the selected ranges. The line style and colour come
 * from the shared BorderColorAction under calc_act_border_color, which BorderStyleAction and the
 * colour picker fill in beforehand. kind picks which sides of each cell get them. Each cell's
 * sides are gathered in a map and applied in one CellUtil call, under a lock on the book, and
 * listeners are told of the change once at the end.
 */
package com.tf.thinkdroid.calc.edit.action;

import com.estrong.office.document.editor.pro.R;
import com.tf.cvcalc.doc.CellFormatEditor;
import com.tf.spreadsheet.doc.CellRange;
import com.tf.thinkdroid.calc.edit.CalcEditorActivity;
import com.tf.thinkdroid.common.app.Extras;

import org.apache.poi.ss.usermodel.BorderStyle;
import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.CellPropertyType;
import org.apache.poi.ss.util.CellUtil;

import java.util.EnumMap;
import java.util.Map;

import java.beans.PropertyChangeListener;

/**
 * Borders of the selected ranges in the chosen line style and colour. kind: 0 none, 1 bottom, 2 left, 3 right,
 * 6 top and bottom, 9 all, 10 outside, 12 inside.
 */
public class BorderAction extends CellFormatAction {
    /**
     * Fixed at construction; every side test in action reads it.
     */
    private final int kind;

    public BorderAction(CalcEditorActivity activity, int kind, PropertyChangeListener listener) {
        // Passes action id 0; the listener argument is not kept.
        super(activity, 0);
        this.kind = kind;
    }

    @Override
    public void action(Extras extras) {
        BorderColorAction line = (BorderColorAction) getActivity().getAction(R.id.calc_act_border_color);
        // kind 0 writes NONE on all four sides of each cell, so it erases borders rather than
        // skipping the cell.
        BorderStyle style = kind == 0 ? BorderStyle.NONE : line.style;
        // All ranges are styled inside one lock on the book, so other code that synchronizes on
        // the book sees them all or none.
        synchronized (getSheet().getBook()) {
            for (CellRange range : getRanges()) {
                for (Cell cell : CellFormatEditor.cells(getSheet(), range)) {
                    int r = cell.getRowIndex(), c = cell.getColumnIndex();
                    // For kind 12 on rows 2 to 4, row 2 gets only a bottom side, row 3 top and
                    // bottom, and row 4 only top. Each inner edge is drawn from both cells, and
                    // the outer edge stays bare.
                    boolean all = kind == 0 || kind == 9, inner = kind == 12;
                    Map<CellPropertyType, Object> sides = new EnumMap<>(CellPropertyType.class);
                    // Top goes on the first row for kinds 10 and 6; kind 1 sets only bottoms and
                    // kind 2 only lefts, as the lines below show.
                    side(sides, CellPropertyType.BORDER_TOP, CellPropertyType.TOP_BORDER_COLOR, style, line.color,
                            all || (kind == 10 || kind == 6) && r == range.firstRow || inner && r > range.firstRow);
                    side(sides, CellPropertyType.BORDER_BOTTOM, CellPropertyType.BOTTOM_BORDER_COLOR, style, line.color,
                            all || (kind == 10 || kind == 6 || kind == 1) && r == range.lastRow || inner && r < range.lastRow);
                    side(sides, CellPropertyType.BORDER_LEFT, CellPropertyType.LEFT_BORDER_COLOR, style, line.color,
                            all || (kind == 10 || kind == 2) && c == range.firstCol || inner && c > range.firstCol);
                    side(sides, CellPropertyType.BORDER_RIGHT, CellPropertyType.RIGHT_BORDER_COLOR, style, line.color,
                            all || (kind == 10 || kind == 3) && c == range.lastCol || inner && c < range.lastCol);
                    // Only the properties put in the map are changed on the cell, so sides that
                    // were not chosen keep their old borders.
                    CellUtil.setCellStylePropertiesEnum(cell, sides);
                }
            }
        }
        CellFormatEditor.changed(getSheet(), "cellFormat");
    }

    /**
     * Puts a side's style and colour in as a pair, or nothing when set is false.
     */
    private static void side(Map<CellPropertyType, Object> sides, CellPropertyType side, CellPropertyType color,
                             BorderStyle style, short colorIndex, boolean set) {
        if (set) {
            sides.put(side, style);
            sides.put(color, colorIndex);
        }
    }
}

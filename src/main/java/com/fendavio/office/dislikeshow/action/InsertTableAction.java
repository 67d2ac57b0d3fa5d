/*
 * Offers a list of fixed table sizes and, for the chosen one, creates a table spanning the width
 * of the rectangle placeFor gives, with rows 24 high. In a .pptx deck the table also gets the
 * first entry of the table style list.
 */
package com.fendavio.office.dislikeshow.action;

import com.estrong.office.document.editor.pro.R;
import com.fendavio.office.dislikeshow.ShowEditorActivity;

import org.apache.poi.sl.usermodel.TableShape;
import org.apache.poi.xslf.usermodel.XSLFTable;

import java.awt.geom.Rectangle2D;


/**
 * Puts a table of the size picked from the list in the middle of the slide.
 */
public class InsertTableAction extends ShapeAction {
    private static final String[] SIZES = {"2 x 2", "3 x 3", "4 x 4", "3 x 5", "5 x 3"};

    public InsertTableAction(ShowEditorActivity activity, int actionId) {
        super(activity, actionId);
    }

    @Override
    protected void doIt(com.tf.thinkdroid.common.app.Extras extras) {
        choose(R.string.show_label_insert_table, SIZES, which -> {
            // Sizes are read as single digits at positions 0 and 4, so every entry must keep the
            // "R x C" form with one-digit counts. For example, "3 x 5" gives 3 rows and 5 columns,
            // each column a fifth of the width.
            int rows = SIZES[which].charAt(0) - '0';
            int columns = SIZES[which].charAt(4) - '0';
            TableShape<?, ?> table = slide().getSheet().createTable(rows, columns);
            Rectangle2D place = placeFor(slide());
            for (int c = 0; c < columns; c++) {
                table.setColumnWidth(c, place.getWidth() / columns);
            }
            for (int r = 0; r < rows; r++) {
                table.setRowHeight(r, 24);
            }
            // The anchor height is rows times 24, matching the row heights just set.
            table.setAnchor(new Rectangle2D.Double(place.getX(), place.getY(), place.getWidth(), rows * 24));
            if (table instanceof XSLFTable) {
                ((XSLFTable) table).getCTTable().getTblPr().setTableStyleId(FormatTableStyleAction.STYLES[0]);
            }
            inserted(table);
        });
    }
}

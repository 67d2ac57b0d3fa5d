/*
 * Builds the fill of the selected ranges from the picked colour and sets the pattern and the
 * foreground colour together in one setProperties call.
 */
package com.tf.thinkdroid.calc.edit.action;

import com.tf.cvcalc.doc.CellFormatEditor;
import com.tf.thinkdroid.calc.edit.CalcEditorActivity;
import com.tf.thinkdroid.common.app.Extras;

import org.apache.poi.ss.usermodel.CellPropertyType;
import org.apache.poi.ss.usermodel.FillPatternType;
import org.apache.poi.ss.usermodel.Font;

import java.beans.PropertyChangeListener;
import java.util.Map;

/**
 * Fill of the selected cells: the background colour from the colour picker ("automatic": no fill), in the pattern
 * extras "pattern" names (a FillPatternType code; solid when absent).
 */
public class PatternBackgroundAction extends CellFormatAction {

    public PatternBackgroundAction(CalcEditorActivity activity, int actionId, PropertyChangeListener listener) {
        super(activity, actionId);
    }

    @Override
    public void action(Extras extras) {
        int color = getPickedColor(extras);
        // A negative value from getPickedColor means no colour came back, so the cells keep their
        // fill.
        if (color < 0) {
            return;
        }
        Object pattern = extras.get("pattern");
        // The automatic colour gives NO_FILL with 64 as the foreground. Otherwise the colour index
        // is narrowed to short, with the Integer pattern from the extras or a solid fill. Neither
        // value can be null, which Map.of requires.
        CellFormatEditor.setProperties(getSheet(), getRanges(), Map.of(
                CellPropertyType.FILL_PATTERN, color == Font.COLOR_NORMAL ? FillPatternType.NO_FILL
                        : pattern != null ? FillPatternType.forInt((Integer) pattern) : FillPatternType.SOLID_FOREGROUND,
                CellPropertyType.FILL_FOREGROUND_COLOR, (short) (color == Font.COLOR_NORMAL ? 64 : color)));
    }
}

/*
 * Maps a fixed style code to a POI BorderStyle and stores it in the shared BorderColorAction for
 * BorderAction to use. It then tells the activity which style item is now current.
 */
package com.tf.thinkdroid.calc.edit.action;

import com.estrong.office.document.editor.pro.R;
import com.tf.thinkdroid.calc.edit.CalcEditorActivity;
import com.tf.thinkdroid.common.app.Extras;

import org.apache.poi.ss.usermodel.BorderStyle;

/**
 * Line style of the borders drawn next; kind is the line pattern times 8 plus its weight (1 thin, 2 medium, 3 thick).
 */
public class BorderStyleAction extends EditAction {
    /**
     * A code read as pattern times 8 plus weight, as the class comment says; for example 42 is 5
     * times 8 plus 2, a medium dashed line.
     */
    private final int kind;

    public BorderStyleAction(CalcEditorActivity activity, int actionId, int kind) {
        super(activity, actionId);
        this.kind = kind;
    }

    @Override
    public void action(Extras extras) {
        BorderStyle style;
        switch (kind) {
            case 1: style = BorderStyle.THIN; break;
            case 2: style = BorderStyle.MEDIUM; break;
            case 3: style = BorderStyle.THICK; break;
            case 10: style = BorderStyle.DOUBLE; break;
            case 17: style = BorderStyle.HAIR; break;
            case 25: style = BorderStyle.DOTTED; break;
            case 33: style = BorderStyle.DASHED; break;
            case 42: style = BorderStyle.MEDIUM_DASHED; break;
            case 49: style = BorderStyle.DASH_DOT; break;
            case 50: style = BorderStyle.MEDIUM_DASH_DOT; break;
            case 57: style = BorderStyle.DASH_DOT_DOT; break;
            case 58: style = BorderStyle.MEDIUM_DASH_DOT_DOT; break;
            case 66: style = BorderStyle.SLANTED_DASH_DOT; break;
            // Any code not listed, none included, gives NONE, so a later BorderAction writes NONE
            // on the sides it picks.
            default: style = BorderStyle.NONE;
        }
        ((BorderColorAction) getActivity().getAction(R.id.calc_act_border_color)).style = style;
        // Passes this action's own id so the activity can mark the chosen style item.
        getActivity().setBorderStyle(getActionID());
    }
}

/*
 * Records the condition typed for a conditional format so ConditionalFormattingFormatDoneAction
 * can build a rule from the operator and formulas stored here.
 */
package com.tf.thinkdroid.calc.edit.action;

import com.tf.thinkdroid.calc.edit.CalcEditorActivity;
import com.tf.thinkdroid.common.app.Extras;

/**
 * The condition of the conditional format being made: extras "operator" (a POI ComparisonOperator), "formula1"
 * and, for between, "formula2".
 */
public class ConditionalFormattingEditDoneAction extends EditAction {
    byte operator;
    String formula1, formula2;

    public ConditionalFormattingEditDoneAction(CalcEditorActivity activity, int actionId) {
        super(activity, actionId);
    }

    @Override
    public void action(Extras extras) {
        // Going through Number accepts any boxed numeric extra; a missing "operator" extra throws
        // NullPointerException before either formula is stored.
        operator = ((Number) extras.get("operator")).byteValue();
        formula1 = (String) extras.get("formula1");
        // Stays null when the condition needs only one formula.
        formula2 = (String) extras.get("formula2");
    }
}

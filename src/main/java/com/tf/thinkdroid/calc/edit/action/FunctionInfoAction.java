/*
 * Finds the function call still open left of the caret in the formula bar and looks its
 * upper-cased name up in POI's function registry. For a known function, it passes a message with
 * the function's name and its minimum and maximum argument counts to setFormulaText. Nothing
 * happens when no open call is found or the name is unknown.
 */
package com.tf.thinkdroid.calc.edit.action;

import com.estrong.office.document.editor.pro.R;
import com.tf.thinkdroid.calc.edit.CalcEditText;
import com.tf.thinkdroid.calc.edit.CalcEditorActivity;
import com.tf.thinkdroid.common.app.Extras;

import org.apache.poi.ss.formula.function.FunctionMetadata;
import org.apache.poi.ss.formula.function.FunctionMetadataRegistry;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Tells over the formula bar how many arguments the function being typed takes.
 */
public class FunctionInfoAction extends EditAction {
    /**
     * The match is a name then "(" with no parenthesis after it up to the end, so "=SUM(A1,MAX(B1"
     * captures MAX, the call still open.
     */
    private static final Pattern FUNCTION = Pattern.compile("([A-Za-z][A-Za-z0-9.]*)\\([^()]*$");

    public FunctionInfoAction(CalcEditorActivity activity, int actionId) {
        super(activity, actionId);
    }

    @Override
    public void action(Extras extras) {
        CalcEditText editText = getActivity().getFormulaEditText();
        // Only text left of the caret counts; a selection start of -1 becomes 0, which leaves an
        // empty string.
        String before = editText.getText().toString().substring(0, Math.max(0, editText.getSelectionStart()));
        Matcher m = FUNCTION.matcher(before);
        FunctionMetadata function = m.find() ? FunctionMetadataRegistry.getFunctionByName(m.group(1).toUpperCase()) : null;
        if (function != null) {
            int max = function.getMaxParams();
            // A maximum of Short.MAX_VALUE, or any value above 255, is shown as 255.
            getActivity().setFormulaText(getActivity().getString(R.string.calc_function_info, function.getName(),
                    function.getMinParams(), max == Short.MAX_VALUE || max > 255 ? 255 : max));
        }
    }
}

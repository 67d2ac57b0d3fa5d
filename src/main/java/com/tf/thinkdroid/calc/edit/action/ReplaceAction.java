/*
 * Shows the finder bar, wired to a new CalcController, with or without its replace row depending
 * on the action id. Next feeds the keyword to the controller, moves to the next match and marks
 * whether the active cell holds the keyword. Replace rewrites the active cell and then moves on.
 */
package com.tf.thinkdroid.calc.edit.action;

import android.view.View;

import com.estrong.office.document.editor.pro.R;
import com.tf.cvcalc.doc.CVSheet;
import com.tf.thinkdroid.calc.CalcController;
import com.tf.thinkdroid.calc.edit.CalcEditorActivity;
import com.tf.thinkdroid.common.app.Extras;
import com.tf.thinkdroid.common.widget.FinderView;
import com.tf.thinkdroid.common.widget.OnNextListener;
import com.tf.thinkdroid.common.widget.OnReplaceListener;

import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The find bar (as calc_menu_find) or the find and replace bar: next selects the next cell holding the
 * keyword; replace puts the replacement for the keyword in the found cell and finds the next.
 */
public class ReplaceAction extends EditAction {
    public ReplaceAction(CalcEditorActivity activity, int actionId) {
        super(activity, actionId);
    }

    @Override
    public void action(Extras extras) {
        final FinderView finder = (FinderView) getActivity().findViewById(R.id.calc_finder);
        final CalcController controller = new CalcController(getActivity());
        controller.setFinderView(finder);
        controller.setActive(true);
        finder.setVisibility(View.VISIBLE);
        // The replace row is toggled only when its state differs from the one this id asks for, so
        // running the action again keeps it as it is.
        if (finder.isReplaceMode() != (getActionID() == R.id.calc_menu_replace)) {
            finder.toggleReplaceRow();
        }
        finder.setOnNextListener(new OnNextListener() {
            @Override
            public void onNext(String keyword) {
                // The keyword is set before searching, so each press uses the text typed now.
                controller.onKeywordChange(keyword);
                controller.onNext();
                CVSheet sheet = getSheet();
                // The check ignores case using Locale.ROOT, so the keyword "Tax" is found in
                // "Sales tax". An empty keyword never counts as found.
                finder.setTextFinded(!keyword.isEmpty() && sheet.getCellText(sheet.getActiveRow(), sheet.getActiveColumn())
                        .toLowerCase(Locale.ROOT).contains(keyword.toLowerCase(Locale.ROOT)));
            }
        });
        finder.setOnReplaceListener(new OnReplaceListener() {
            @Override
            public void onReplace(String keyword, String replacement) {
                CVSheet sheet = getSheet();
                int row = sheet.getActiveRow(), col = sheet.getActiveColumn();
                // Every occurrence is replaced literally, ignoring case: in "Price $5 price",
                // keyword "price" with replacement "$cost" gives "$cost $5 $cost". quote and
                // quoteReplacement keep regex and $ characters plain.
                sheet.setCellText(row, col, sheet.getEditText(row, col).replaceAll("(?i)" + Pattern.quote(keyword), Matcher.quoteReplacement(replacement)));
                controller.onNext();
            }
        });
    }
}

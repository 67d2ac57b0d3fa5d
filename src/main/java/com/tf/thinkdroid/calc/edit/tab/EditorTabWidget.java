/*
 * Rebuilds the tab bar from the workbook on every refresh. It makes one TextView per sheet,
 * skipping hidden sheets unless showHiddenSheets is set, and draws the active sheet in bold. A tap
 * on a tab selects its sheet through the activity's book view. A long press selects the sheet and
 * then opens the tab popup, and the optional "+" tab runs the insert-sheet action. The context
 * must be the CalcEditorActivity, since refresh casts it.
 */
package com.tf.thinkdroid.calc.edit.tab;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.estrong.office.document.editor.pro.R;
import com.tf.cvcalc.doc.CVBook;
import com.tf.thinkdroid.calc.CalcPreferences;
import com.tf.thinkdroid.calc.edit.CalcEditorActivity;
import com.tf.thinkdroid.calc.edit.action.SPopupAction;

/**
 * The sheet tabs: one per sheet (hidden sheets only when asked), the active one marked; a tap makes a sheet
 * active, a long press offers the tab actions. A last "+" tab inserts a sheet.
 */
public class EditorTabWidget extends LinearLayout {
    /** The field of a tab being renamed, or null. */
    public EditText editText;
    /**
     * Read from the preferences once, at construction; setShowHiddenSheets changes it for this
     * widget only and rebuilds the tabs.
     */
    private boolean showHiddenSheets;
    /**
     * Whether refresh adds the trailing "+" tab; it is on by default.
     */
    private boolean drawNewTab = true;

    public EditorTabWidget(Context context) {
        super(context);
        showHiddenSheets = CalcPreferences.isShowHiddenSheets(context);
    }

    public void refresh() {
        // All tabs are removed first, so every call rebuilds the whole bar and leaves no stale
        // listener behind.
        removeAllViews();
        final CalcEditorActivity activity = (CalcEditorActivity) getContext();
        CVBook book = activity.getDocument();
        // Without a document the bar stays empty, and there is no "+" tab either.
        if (book == null) {
            return;
        }
        for (int i = 0; i < book.getSheetCount(); i++) {
            // A hidden sheet gets no tab unless hidden sheets are shown.
            if (book.getSheet(i).isHidden() && !showHiddenSheets) {
                continue;
            }
            // index is the sheet's index in the book, not the tab's position, so skipping hidden
            // sheets doesn't shift which sheet a tap selects.
            final int index = i;
            // A tab is active when its book index equals the active sheet index, so a hidden
            // active sheet leaves no tab marked unless hidden sheets are shown.
            TextView tab = tab(book.getSheet(i).getName(), i == book.getActiveSheetIndex());
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    activity.getEditorBookView().selectSheet(index);
                }
            });
            // The sheet is selected before the popup opens, so the insert, duplicate, delete, hide
            // and unhide entries act on the sheet that was long-pressed; returning true consumes
            // the press.
            tab.setOnLongClickListener(v -> {
                activity.getEditorBookView().selectSheet(index);
                new SPopupAction(activity, 0, R.array.calc_popup_tab_entries, R.id.calc_act_tab_insert, R.id.calc_act_tab_duplicate,
                    R.id.calc_act_tab_delete, R.id.calc_act_tab_hide, R.id.calc_act_tab_unhide).action(null);
                return true;
            });
        }
        // The "+" tab is added last, after every sheet tab, and it is never drawn as active.
        if (drawNewTab) {
            tab("+", false).setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    activity.executeAction(R.id.calc_act_insert_sheet, null);
                }
            });
        }
    }

    private TextView tab(String name, boolean active) {
        TextView tab = new TextView(getContext());
        tab.setText(name);
        tab.setGravity(Gravity.CENTER);
        // The padding is 12 dp on each side; e.g. at density 2 it is 24 px.
        int pad = Math.round(12 * getResources().getDisplayMetrics().density);
        tab.setPadding(pad, 0, pad, 0);
        tab.setTypeface(active ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
        tab.setBackgroundColor(active ? Color.WHITE : 0xFFDDDDDD);
        tab.setTextColor(active ? 0xFF1E7145 : Color.DKGRAY);
        // Each tab is as wide as its text plus padding and as tall as the bar.
        addView(tab, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        return tab;
    }

    public boolean isShowHiddenSheets() {
        return showHiddenSheets;
    }

    /**
     * Setting the flag rebuilds the tabs at once, even when the value is unchanged.
     */
    public void setShowHiddenSheets(boolean show) {
        showHiddenSheets = show;
        refresh();
    }

    public void setDrawNewTab(boolean draw) {
        drawNewTab = draw;
        refresh();
    }

    public int getBarHeight() {
        return getHeight();
    }

    /** Closes a tab's rename field. */
    public void closeMenus() {
        // Only hides the rename field; editText stays set.
        if (editText != null) {
            editText.setVisibility(GONE);
        }
    }

    public void clearSelection() {
        // Clears the selected state of every child, the "+" tab included.
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setSelected(false);
        }
    }
}

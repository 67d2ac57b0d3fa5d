/*
 * Collects the editor's bar controls on top of SheetController. It looks up the sheet-tab
 * container view, creates one PopupHelper, and forwards action enable state and titles to the
 * activity's action bar manager. The formula bar's hidden flag is kept in a field and copied to
 * the view's visibility on each set.
 */
package com.tf.thinkdroid.calc.edit;

import android.view.View;

import com.estrong.office.document.editor.pro.R;
import com.tf.thinkdroid.calc.SheetController;
import com.tf.thinkdroid.calc.edit.tab.EditorTabContainer;
import com.tf.thinkdroid.calc.edit.tab.EditorTabWidget;

/**
 * The editor's bars: the formula bar, the sheet tabs, the popups and the action bar items.
 */
public class EditorUiHelper extends SheetController {
    protected final CalcEditorActivity editor;
    /** Holds the view options, such as whether hidden sheets get tabs. */
    public final EditorTabContainer settingsHolder;
    public final PopupHelper popupController;
    private boolean formulaBarHidden;

    public EditorUiHelper(CalcEditorActivity activity) {
        super(activity);
        editor = activity;
        // The layout must hold calc_tab_container as an EditorTabContainer, or the cast fails
        // during construction.
        settingsHolder = (EditorTabContainer) activity.findViewById(R.id.calc_tab_container);
        popupController = new PopupHelper(activity);
    }

    /** The height of the column letters over the sheet. */
    public int getHeaderHeight() {
        // Converts 24 dp to pixels and rounds: density 1.5 gives 36 px, and 2.0 gives 48.
        return Math.round(24 * activity.getResources().getDisplayMetrics().density);
    }

    public void setActionEnabled(int id, boolean enabled) {
        editor.getActionbarManager().setEnabled(id, enabled);
    }

    public void setActionText(int id, String text) {
        editor.getActionbarManager().setTitle(id, text);
    }

    public boolean isFormulaBarHidden() {
        return formulaBarHidden;
    }

    public void setFormulaBarHidden(boolean hidden) {
        formulaBarHidden = hidden;
        // GONE rather than INVISIBLE, so the bar gives up its space in the layout.
        activity.findViewById(R.id.calc_formula_bar).setVisibility(hidden ? View.GONE : View.VISIBLE);
    }

    public EditorTabWidget getTabWidget() {
        // The cast assumes the container's widget is an EditorTabWidget.
        return (EditorTabWidget) settingsHolder.getWidget();
    }

    /** The bar's icons are resources of the current theme: the menu is built again with them. */
    public void reloadIcons() {
        editor.getActionbarManager().refresh();
    }
}

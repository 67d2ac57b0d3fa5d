/*
 * Gathers the editor's UI pieces for callers: the formula bar helper, main sheet view, tab
 * container, popup helper and sheet tabs, with the finder bar and action bar item titles. Toolbar
 * refreshes go through the editor's action bar manager. While the updating flag is set, setValue
 * changes titles without refreshing, and clearing the flag draws nothing, so a batch of values
 * needs a refresh call after it.
 */
package com.tf.thinkdroid.calc.edit;

import android.view.View;

import com.estrong.office.document.editor.pro.R;
import com.tf.cvcalc.doc.CVBook;
import com.tf.drawing.ShapeList;
import com.tf.thinkdroid.calc.edit.tab.EditorTabContainer;
import com.tf.thinkdroid.calc.edit.tab.EditorTabWidget;
import com.tf.thinkdroid.calc.edit.view.EditorBookView;
import com.tf.thinkdroid.common.widget.FinderView;

/**
 * The editor's controls around the sheet: find bar, toolbar values, menus, popups and sheet tabs.
 */
public class CalcSheetUtil extends EditorUiHelper {
    /** The list index that means nothing is chosen. */
    static int noSelectionIndex = -1;

    public final FormulaBarHelper formulaBarHelper;
    public final EditorBookView sheetView;
    public final EditorTabContainer tabWidget;
    /**
     * Both popup fields hold the same controller from the base helper.
     */
    public final PopupHelper popupManager;
    public final PopupHelper popupHelper;
    public final EditorTabWidget sheetTabs;
    /**
     * When true, setValue skips the toolbar refresh.
     */
    private boolean updating;

    public CalcSheetUtil(CalcEditorActivity activity) {
        super(activity);
        formulaBarHelper = new FormulaBarHelper(activity);
        sheetView = (EditorBookView) activity.findViewById(R.id.calc_main_view);
        // The tab container is the base helper's settingsHolder.
        tabWidget = settingsHolder;
        popupManager = popupHelper = popupController;
        sheetTabs = getTabWidget();
    }

    /**
     * Does nothing with either argument.
     */
    public static void applyShapeProperties(ShapeList shapes, CVBook book) {
    }

    public static void addShapes(ShapeList shapes, CVBook book) {
        // The shapes go to whichever sheet is active when this is called.
        book.getActiveSheet().getDrawingContainer().getShapeList().addAll(shapes);
    }

    public static void setNoSelectionIndex(int index) {
        // Static, so the value is shared by all instances.
        noSelectionIndex = index;
    }

    public FinderView getFinderView() {
        // Looked up on each call; every finder method below goes through it.
        return (FinderView) activity.findViewById(R.id.calc_finder);
    }

    public void prepareFinder() {
        // Only shows the finder bar; whether it is enabled is set apart.
        setFinderBarVisibility(View.VISIBLE);
    }

    public void setFinderEnabled(boolean enabled) {
        getFinderView().setEnabled(enabled);
    }

    public void setFinderBarVisibility(int visibility) {
        getFinderView().setVisibility(visibility);
    }

    public boolean isFinderVisible() {
        return getFinderView().getVisibility() == View.VISIBLE;
    }

    /** While updating, values set are not drawn yet. */
    public void setUpdating(boolean updating) {
        this.updating = updating;
    }

    /** What an action's item shows, such as the number format's name; text becomes its title. */
    public void setValue(int actionId, Object value) {
        // Only String values change the title; other values only lead to a refresh.
        if (value instanceof String) {
            setItemTitle(actionId, (String) value);
        }
        // E.g. with updating set, three setValue calls make no refresh; with it clear, each one
        // refreshes.
        if (!updating) {
            refreshToolbar();
        }
    }

    public void refresh() {
        refreshToolbar();
    }

    public void refreshToolbar() {
        editor.getActionbarManager().refresh();
    }

    public void setItemTitle(int id, String title) {
        editor.getActionbarManager().setItemTitle(id, title);
    }

    public void setMenuVisibility(int visibility) {
        // Hiding dismisses any open popup; making the menu visible does nothing here.
        if (visibility != View.VISIBLE) {
            popupHelper.dismiss();
        }
    }

    public EditorTabWidget getSheetTabBar() {
        return sheetTabs;
    }

    public void setVisible(boolean visible) {
        // Delegates to the base helper's panel flag.
        setPanelShown(visible);
    }

    public void setToolEnabled(int id, boolean enabled) {
        // Delegates to the base helper's action enabling.
        setActionEnabled(id, enabled);
    }
}

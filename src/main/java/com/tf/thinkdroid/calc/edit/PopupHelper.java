/*
 * Owns one Popup with a PopupLayer as its content, an SPopupManagerV2, and a data-range dialog
 * built lazily for the editor. init must run before the popup is shown so the layer becomes its
 * content. isShowing and dismissAll cover both the popup and the manager, while dismiss and
 * refresh touch only the popup.
 */
package com.tf.thinkdroid.calc.edit;

import android.app.AlertDialog;
import android.app.Dialog;
import android.view.WindowManager;

import com.estrong.office.document.editor.pro.R;
import com.tf.thinkdroid.spopup.v2.Popup;
import com.tf.thinkdroid.spopup.v2.PopupLayer;
import com.tf.thinkdroid.spopup.v2.SPopupManagerV2;

/**
 * The editor's popup: its window, the layer of item views and its pages, and the dialog of a chart's data range.
 */
public class PopupHelper {
    private final Popup popup;
    private final PopupLayer layer;
    private final SPopupManagerV2 manager = new SPopupManagerV2();
    private final CalcEditorActivity activity;
    private Dialog dataSelectionPopup;

    public PopupHelper(CalcEditorActivity activity) {
        this.activity = activity;
        popup = new Popup(activity);
        layer = new PopupLayer(activity);
    }

    public Popup getPopup() {
        return popup;
    }

    public PopupLayer getLayer() {
        return layer;
    }

    public SPopupManagerV2 getManager() {
        return manager;
    }

    /** Made when first asked for: OK applies the range selected on the sheet (the sheet takes touches meanwhile) to the chart. */
    public Dialog getDataSelectionPopup() {
        if (dataSelectionPopup == null) {
            // OK runs apply-data-to-chart. Cancel cancels the dialog, which fires the cancel
            // listener and so runs cancel-data-to-chart; a Back press also cancels and takes the
            // same path.
            dataSelectionPopup = new AlertDialog.Builder(activity).setTitle(R.string.chart_edit_data).setMessage(R.string.calc_chart_data_selection)
                    .setPositiveButton(android.R.string.ok, (d, w) -> activity.executeAction(R.id.calc_act_apply_data_to_chart, null))
                    .setNegativeButton(android.R.string.cancel, (d, w) -> d.cancel())
                    .setOnCancelListener(d -> activity.executeAction(R.id.calc_act_cancel_data_to_chart, null)).create();
            // Not touch modal: touches outside the dialog reach the sheet below, so a range can be
            // picked while it is open.
            dataSelectionPopup.getWindow().addFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL);
            // Dimming is removed so the sheet stays fully visible during the selection.
            dataSelectionPopup.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
        return dataSelectionPopup;
    }

    public boolean isShowing() {
        return popup.isShowing() || manager.isShowing();
    }

    /** No popup page holds the screen against Back yet. */
    public boolean isLocked() {
        return false;
    }

    public void init() {
        popup.setContentView(layer);
    }

    public void refresh() {
        // Only a showing popup is updated; a hidden one is left alone.
        if (popup.isShowing()) {
            popup.update();
        }
    }

    public void dismiss() {
        popup.dismiss();
    }

    public void hideAll() {
        dismissAll();
    }

    public void dismissAll() {
        popup.dismiss();
        manager.dismiss();
    }
}

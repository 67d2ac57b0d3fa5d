/*
 * Offers a fixed list of zoom levels and sets the slide view's scale to the chosen one. The labels
 * and the scale both come from PERCENTS, so a level added there appears everywhere.
 */
package com.fendavio.office.dislikeshow.action;

import android.app.AlertDialog;

import com.estrong.office.document.editor.pro.R;
import com.fendavio.office.dislikeshow.ShowActivity;
import com.tf.thinkdroid.common.app.Extras;

/**
 * Offers zoom levels for the slide; the chosen one is applied and its percent shown.
 */
public class ZoomAction extends ShowAction {
    static final int[] PERCENTS = {50, 75, 100, 150, 200, 300, 400};

    public ZoomAction(ShowActivity activity, int actionId) {
        super(activity, actionId);
    }

    @Override
    public void action(Extras extras) {
        String[] labels = new String[PERCENTS.length];
        for (int i = 0; i < labels.length; i++) {
            labels[i] = PERCENTS[i] + "%";
        }
        // Example: choosing the fourth item, 150%, calls setScale with 1.5.
        new AlertDialog.Builder(getActivity())
            .setTitle(R.string.zoom)
            .setItems(labels, (dialog, which) -> getActivity().getSlideViewController().setScale(PERCENTS[which] / 100f))
            .show();
    }
}

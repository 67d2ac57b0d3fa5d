/*
 * Lists the layouts that the current slide offers and applies the one the user picks.
 */
package com.fendavio.office.dislikeshow.action;

import com.estrong.office.document.editor.pro.R;
import com.fendavio.office.dislikeshow.ShowEditorActivity;

import java.util.List;

/**
 * Gives the current .pptx slide the layout picked from its master's layouts.
 */
public class FormatSlideLayoutAction extends ShapeAction {

    public FormatSlideLayoutAction(ShowEditorActivity activity, int actionId) {
        super(activity, actionId);
    }

    @Override
    protected void doIt(com.tf.thinkdroid.common.app.Extras extras) {
        List<String> names = slide().getLayoutNames();
        // With no layout names, the method returns and no list is shown.
        if (names.isEmpty()) {
            return;
        }
        choose(R.string.show_label_layout, names.toArray(new String[0]), which -> {
            // The picked position in the names list is passed to setLayout as is; for example, the
            // third name gives setLayout(2).
            slide().setLayout(which);
            changed();
        });
    }
}

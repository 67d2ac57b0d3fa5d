/*
 * A toolbar that also keeps, in insertion order, the action ids added to it as options menu items.
 */
package com.fendavio.office.dislikeshow;

import com.tf.thinkdroid.common.widget.TFActionbar;
import com.tf.thinkdroid.common.widget.TFToolbar;

import java.util.ArrayList;
import java.util.List;

/**
 * A toolbar kept as the action bar's options menu: the action ids it lists.
 */
public class OptionsMenuController extends TFToolbar {
    private final List<Integer> ids = new ArrayList<>();

    public OptionsMenuController(TFActionbar actionbar) {
        super(actionbar);
    }

    public void addItem(int actionId, TFActionbar actionbarManager) {
        // Ids are appended as given; adding the same id twice stores it twice.
        ids.add(actionId);
    }
}

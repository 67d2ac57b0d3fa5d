package com.fendavio.office.dislikeshow;

import com.tf.thinkdroid.common.widget.ab;
import com.tf.thinkdroid.common.widget.ad;

import java.util.ArrayList;
import java.util.List;

/**
 * A toolbar kept as the action bar's options menu: the action ids it lists.
 */
public class OptionsMenuController extends ad {
    private final List<Integer> ids = new ArrayList<>();

    public OptionsMenuController(ab actionbar) {
        super(actionbar);
    }

    public void addItem(int actionId, ab actionbarManager) {
        ids.add(actionId);
    }
}

/*
 * A toolbar built on the presentation's action bar, with no behaviour beyond the base toolbar.
 */
package com.fendavio.office.dislikeshow;

import com.tf.thinkdroid.common.widget.TFActionbar;
import com.tf.thinkdroid.common.widget.TFToolbar;

/**
 * The presentation's toolbar: the items of its action bar.
 */
public class ShowToolbarController extends TFToolbar {

    public ShowToolbarController(TFActionbar actionbar) {
        super(actionbar);
    }
}

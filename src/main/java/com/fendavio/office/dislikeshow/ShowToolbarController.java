package com.fendavio.office.dislikeshow;

import com.tf.thinkdroid.common.widget.ab;
import com.tf.thinkdroid.common.widget.ad;

/**
 * The presentation's toolbar: the items of its action bar.
 */
public class ShowToolbarController extends ad {

    public ShowToolbarController(ab actionbar) {
        super(actionbar);
    }
}

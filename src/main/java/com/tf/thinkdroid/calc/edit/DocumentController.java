/*
 * Binds the CalcController base to the editor by passing the activity to its constructor.
 */
package com.tf.thinkdroid.calc.edit;

import com.tf.thinkdroid.calc.CalcController;

/**
 * The editor's find controller.
 */
public class DocumentController extends CalcController {

    public DocumentController(CalcEditorActivity activity) {
        super(activity);
    }
}

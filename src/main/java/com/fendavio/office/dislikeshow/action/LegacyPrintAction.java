/*
 * Adds nothing to PrintAction; it only gives the same print behaviour another action class under
 * its own action id.
 */
package com.fendavio.office.dislikeshow.action;

import com.fendavio.office.dislikeshow.ShowEditorActivity;

/**
 * Printing on platforms before the print framework (API 19): the same print action.
 */
public class LegacyPrintAction extends PrintAction {

    public LegacyPrintAction(ShowEditorActivity activity, int actionId) {
        super(activity, actionId);
    }
}

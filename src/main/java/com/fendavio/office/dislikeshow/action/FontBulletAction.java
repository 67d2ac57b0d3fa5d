package com.fendavio.office.dislikeshow.action;

import com.fendavio.office.dislikeshow.ShowEditorActivity;

public class FontBulletAction extends ShowAction {

    public FontBulletAction(ShowEditorActivity activity, int actionId) {
        super(activity, actionId);
    }
}

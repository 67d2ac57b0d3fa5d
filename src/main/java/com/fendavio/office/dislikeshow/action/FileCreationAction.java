/*
 * Opens the new-document templates through NewDocumentMenu from the show editor. It ignores its
 * extras and changes nothing in the open presentation.
 */
package com.fendavio.office.dislikeshow.action;

import com.fendavio.office.dislikeshow.ShowEditorActivity;
import com.fendavio.office.namager.NewDocumentMenu;

/**
 * Opens the new-document templates, as the home screen's New does.
 */
public class FileCreationAction extends ShowAction {

    public FileCreationAction(ShowEditorActivity activity, int actionId) {
        super(activity, actionId);
    }

    @Override
    public void action(com.tf.thinkdroid.common.app.Extras extras) {
        NewDocumentMenu.showTemplates(getActivity());
    }
}

/*
 * Opens the new-document template chooser for the activity; the listener argument is not used
 * here.
 */
package com.tf.thinkdroid.calc.edit.action;

import com.fendavio.office.namager.NewDocumentMenu;
import com.tf.thinkdroid.calc.edit.CalcEditorActivity;
import com.tf.thinkdroid.common.app.Extras;

import java.beans.PropertyChangeListener;

/**
 * File creation: opens the new-document templates, as the home screen's New does.
 */
public class FileCreationAction extends EditAction {
    public FileCreationAction(CalcEditorActivity activity, int actionId, PropertyChangeListener listener) {
        super(activity, actionId);
    }

    @Override
    public void action(Extras extras) {
        NewDocumentMenu.showTemplates(getActivity());
    }
}

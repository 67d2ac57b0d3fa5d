/*
 * Sets comment visibility on every sheet of the book from the active sheet's state alone, then
 * reports the result to the activity.
 */
package com.tf.thinkdroid.calc.edit.action;

import com.tf.cvcalc.doc.CVBook;
import com.tf.thinkdroid.calc.edit.CalcEditorActivity;
import com.tf.thinkdroid.common.app.Extras;

import java.beans.PropertyChangeEvent;

/**
 * Hides all comments of the book when those of the active sheet all show, else shows them all.
 */
public class ShowHideAllCommentsAction extends EditAction {
    public ShowHideAllCommentsAction(CalcEditorActivity activity, int actionId) {
        super(activity, actionId);
    }

    @Override
    public void action(Extras extras) {
        CVBook book = getActivity().getDocument();
        // If the active sheet's comments show, hide is true and every sheet is set to hidden;
        // otherwise every sheet is set to shown, even sheets whose state differed.
        boolean hide = getSheet().areCommentsVisible();
        for (int i = 0; i < book.getSheetCount(); i++) {
            book.getSheet(i).setCommentsVisible(!hide);
        }
        // The new value is hide, so the activity gets true after hiding and false after showing.
        getActivity().propertyChange(new PropertyChangeEvent(getActivity(), "hideAllComments", null, hide));
    }
}

/*
 * Copies the selection, then removes it by replacing it with empty text. When nothing is selected,
 * the select-all action runs first, so the whole text is removed.
 */
package com.fendavio.office.dislikeshow.text.action;

import com.estrong.office.document.editor.pro.R;
import com.fendavio.office.dislikeshow.ShowEditorActivity;
import com.fendavio.office.dislikeshow.action.TextFormatAction;

public class TextCutAction extends TextFormatAction {

    public TextCutAction(ShowEditorActivity activity, int actionId) {
        super(activity, actionId);
    }

    @Override
    public void action(com.tf.thinkdroid.common.app.Extras extras) {
        copyToClipboard(selectedText());
        // The clipboard is filled before the select-all step runs.
        if (!editingView().getSelectionModel().getCaret().hasSelection()) {
            getEditorActivity().getAction(R.id.show_action_text_select_all).action(extras);
        }
        editingView().replaceSelection("");
    }
}

/*
 * Lets the user choose a new document type: the action shows a list dialog of word, spreadsheet
 * and presentation labels, maps the tapped position to a module number, passes it to the subclass
 * through putProperty, then finishes the activity.
 */
package com.tf.thinkdroid.common.action;

import android.app.AlertDialog;
import android.content.DialogInterface;

import com.estrong.office.document.editor.pro.R;
import com.tf.thinkdroid.common.app.ActionExtras;
import com.tf.thinkdroid.common.app.ActionFrameWorkActivity;
import com.tf.thinkdroid.common.app.BaseAction;

public abstract class NewDocumentAction extends BaseAction {

    public NewDocumentAction(ActionFrameWorkActivity activity, int actionNum) {
        super(activity, actionNum);
    }

    /**
     * Module 1 gives "xlsx", 3 gives "pptx", and any other value, including 0 or 2, gives "docx".
     */
    public static String getModuleDefaultExtension(int module) {
        return module == 1 ? "xlsx" : module == 3 ? "pptx" : "docx";
    }

    @Override
    protected void doIt(ActionExtras clientInfo) {
        showChooseModuleDlg();
    }

    public abstract void putProperty(int module);

    protected void showChooseModuleDlg() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        // Labels are looked up by resource name at run time; their order must match the position
        // mapping in onClick.
        CharSequence[] items = {
            getActivity().getString(getActivity().getResources().getIdentifier("word", "string", getActivity().getPackageName())),
            getActivity().getString(getActivity().getResources().getIdentifier("spreadsheet", "string", getActivity().getPackageName())),
            getActivity().getString(getActivity().getResources().getIdentifier("presentation", "string", getActivity().getPackageName()))
        };

        builder.setTitle(R.string.file_creation);
        builder.setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // List positions: word, spreadsheet, presentation; presentation is module 3
                int module = which == 2 ? 3 : which;
                // Tapping the third item gives which 2, so module 3, the "pptx" case.
                handleDocumentModified(module);
            }
        });
        builder.show();
    }

    /**
     * putProperty runs before finish, so the module is recorded before the activity closes.
     */
    protected void handleDocumentModified(int module) {
        putProperty(module);
        getActivity().finish();
    }

    public abstract boolean isDocumentModified();
}

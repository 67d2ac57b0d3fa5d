/*
 * Protects or unprotects the active sheet through a dialog. In mode 0 the dialog collects a
 * password and two selection permissions and passes them as "password" and "allowed" extras to the
 * protection done action. In mode 2, a sheet whose password is empty is unprotected at once;
 * otherwise the typed password is checked first. mode is public, so it can be changed after
 * construction to switch what the next run does.
 */
package com.tf.thinkdroid.calc.edit.action;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.text.InputType;
import android.widget.EditText;

import com.estrong.office.document.editor.pro.R;
import com.tf.cvcalc.doc.SheetProtection;
import com.tf.thinkdroid.calc.edit.CalcEditorActivity;
import com.tf.thinkdroid.calcchart.util.CVMutableEvent;
import com.tf.thinkdroid.common.app.Extras;

/**
 * Protects the active sheet (mode 0: asks for a password and what may still be selected, then runs the
 * protection done action) or ends its protection (mode 2; asks for its password, if it has one).
 */
public class SheetProtectionAction extends EditAction {
    /** 2 while the sheet is protected (the action unprotects), 0 while not. */
    public int mode;

    public SheetProtectionAction(CalcEditorActivity activity, int actionId, int mode) {
        super(activity, actionId);
        this.mode = mode;
    }

    @Override
    public void action(Extras extras) {
        // isPassword("") is taken as no password: protection ends with no dialog, followed by the
        // same activeSheet event the done action sends.
        if (mode == 2 && getSheet().isPassword("")) {
            getSheet().protect(null, 0);
            getActivity().propertyChange(CVMutableEvent.obtain(getActivity().getDocument(), "activeSheet", null, getSheet()));
            return;
        }
        final EditText password = new EditText(getActivity());
        password.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        password.setHint(R.string.calc_protection_password);
        // Both permissions start allowed; indexes 0 and 1 match the first two
        // calc_protection_options entries.
        final boolean[] allowed = {true, true};
        new AlertDialog.Builder(getActivity()).setTitle(mode == 2 ? R.string.calc_protection_unprotect_sheet : R.string.calc_protection_protect_sheet).setView(password)
                .setMultiChoiceItems(mode == 2 ? null : getActivity().getResources().getTextArray(R.array.calc_protection_options), allowed, new DialogInterface.OnMultiChoiceClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which, boolean isChecked) {
                        allowed[which] = isChecked;
                    }
                })
                .setNegativeButton(android.R.string.cancel, null)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // In mode 2, a wrong password shows a message and returns without running
                        // the done action, so the sheet stays protected.
                        if (mode == 2 && !getSheet().isPassword(password.getText().toString())) {
                            getActivity().showMessage(getActivity().getString(R.string.password_Incorrect), false);
                            return;
                        }
                        Extras done = new Extras(2);
                        // In mode 2 the done action gets a null password, as protect does in the
                        // empty-password path above.
                        done.put("password", mode == 2 ? null : password.getText().toString());
                        // For example, only the first box checked gives SELECT_LOCKED_CELLS alone,
                        // and neither checked gives 0.
                        done.put("allowed", (allowed[0] ? SheetProtection.SELECT_LOCKED_CELLS : 0)
                                | (allowed[1] ? SheetProtection.SELECT_UNLOCKED_CELLS : 0));
                        getActivity().executeAction(R.id.calc_act_sheet_protection_done, done);
                    }
                }).show();
    }
}

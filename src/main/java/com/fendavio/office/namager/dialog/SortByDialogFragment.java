/*
 * Single-choice dialog of the four sort orders. A tap dismisses it and reports the tapped
 * position, which equals the matching FileSource.SORT_BY_* value because the labels are listed in
 * that same order.
 */
package com.fendavio.office.namager.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.os.Bundle;

import com.estrong.office.document.editor.pro.R;

/**
 * Offers the sort orders (0 name, 1 date, 2 size, 3 type) with "selected_position" checked. A
 * choice goes to the listener and closes the dialog.
 */
public class SortByDialogFragment extends DialogFragment implements DialogInterface.OnClickListener {
    public interface Listener {
        void onSortBySelected(int sortBy);
    }

    public Listener listener;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        String[] items = {getString(R.string.sort_by_name), getString(R.string.sort_by_date),
                getString(R.string.sort_by_size), getString(R.string.sort_by_type)};
        // The arguments bundle must be set. A missing "selected_position" key reads as 0, so
        // "name" is checked. Cancel only closes the dialog and never calls the listener.
        return new AlertDialog.Builder(getActivity())
                .setTitle(R.string.sort)
                .setSingleChoiceItems(items, getArguments().getInt("selected_position"), this)
                .setNegativeButton(R.string.cancel, null)
                .create();
    }

    /**
     * which is the tapped row index, 0 to 3, and is passed on as it is.
     */
    @Override
    public void onClick(DialogInterface dialog, int which) {
        dismiss();
        if (listener != null) {
            listener.onSortBySelected(which);
        }
    }
}

/*
 * Runs the viewer's selection ActionMode, with its menu inflated from write_actionmode. Copy takes
 * the engine's selected text for the activity's document and puts it on the clipboard, labelled
 * with the file name, then finishes the mode. Finishing the mode by any route collapses the
 * engine's range and redraws the view.
 */
package com.tf.thinkdroid.write.ni.viewer;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;

import com.estrong.office.document.editor.pro.R;
import com.tf.thinkdroid.write.ni.WriteInterface;

/**
 * The viewer's selection action mode: copy puts the selected text on the clipboard. Ending the
 * mode leaves a caret at the selection's start.
 */
public class ExtendedViewerActionModeCallback implements ActionMode.Callback {
    private final WriteViewerActivity activity;

    public ExtendedViewerActionModeCallback(WriteViewerActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onCreateActionMode(ActionMode mode, Menu menu) {
        activity.getMenuInflater().inflate(R.menu.write_actionmode, menu);
        return true;
    }

    @Override
    public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
        // Returning false leaves the menu as it was created.
        return false;
    }

    @Override
    public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
        if (item.getItemId() != R.id.write_actionmode_copy) {
            // Other items return false, so they count as unhandled.
            return false;
        }
        String text = activity.getWriteInterface().getSelectedText(activity.getDocId());
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText(activity.getFileName(), text));
        // finish leads to onDestroyActionMode, which collapses the selection.
        mode.finish();
        return true;
    }

    @Override
    public void onDestroyActionMode(ActionMode mode) {
        WriteInterface ni = activity.getWriteInterface();
        // The range keeps its start and gets length 0. For example, start 12 and length 5 become
        // start 12 and length 0.
        ni.setRange(activity.getDocId(), ni.getRangeStart(activity.getDocId()), 0);
        activity.getWriteView().invalidate();
    }
}

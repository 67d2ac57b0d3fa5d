/*
 * Extends the viewer's actions with editing. onAction runs the matching hook and relays out the
 * document after any chart code. Key input and select-all go straight to the engine through the
 * native interface.
 */
package com.tf.thinkdroid.write.ni.action;

import android.content.Intent;
import android.view.KeyEvent;

import com.estrong.office.document.editor.pro.R;
import com.tf.thinkdroid.common.app.Extras;
import com.tf.thinkdroid.write.ni.WriteInterface;
import com.tf.thinkdroid.write.ni.viewer.AbstractWriteActivity;

/**
 * The editor's actions on top of the viewer's: chart insert, style, type, data and row/column,
 * select all, delete backward. onAction maps an action id to its chart action code and runs it;
 * the popups, choosers and context menu all come here.
 */
public class WriteEditorActionManager extends WriteViewerActionManager {
    protected final Extras mExtras = new Extras();

    public WriteEditorActionManager(AbstractWriteActivity activity, WriteInterface writeInterface) {
        super(activity, writeInterface);
    }

    /** Runs the action with this id; extras is the Intent of a chooser's result, or null. */
    public void onAction(int actionId, Object extras) {
        // Returns the id unchanged here; a subclass that overrides it must still pass non-chart
        // ids such as act_select_all through unchanged, because the same code drives every case
        // below.
        int code = convertChartActionID(actionId);
        switch (code) {
            case 8888225:
                insertChart(extras);
                break;
            case 8888226:
                changeChartType(extras);
                break;
            case 8888227:
                changeChartStyle(extras);
                break;
            case 8888229:
                editChartData();
                break;
            case 8888230:
                switchChartRowColumn();
                break;
            case R.id.act_select_all:
                selectAll();
                break;
            default:
                break;
        }
        // The range also takes 8888228, which has no case, so that code only relays out; for
        // example, 8888226 runs changeChartType and then chartChanged.
        if (code >= 8888225 && code <= 8888230) {
            chartChanged();
        }
    }

    /** The text flow changed with a chart: lay it out and show it again. */
    public void chartChanged() {
        // Order matters: layout is requested first, onLayoutEnded then reports the layout for this
        // document, and onPositionSelected runs last to refresh state that depends on the
        // selection, such as the editor's chart tab.
        mWriteActivity.getWriteView().requestLayout();
        mWriteActivity.onLayoutEnded(mWriteActivity.getDocType(), mWriteActivity.getDocId());
        mWriteActivity.onPositionSelected();
    }

    protected void insertChart(Object extras) {
    }

    protected void changeChartStyle(Object extras) {
    }

    protected void changeChartType(Object extras) {
    }

    protected void editChartData() {
    }

    /** The chart data editor came back with its result. */
    protected void editChartData(int resultCode, Intent data) {
    }

    protected void switchChartRowColumn() {
    }

    /** A key typed in the document: Del deletes backward. */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true marks the key as consumed, so the editor activity skips its superclass
        // handling; every other key returns false.
        if (keyCode == KeyEvent.KEYCODE_DEL) {
            deleteBackward();
            return true;
        }
        return false;
    }

    /** Deletes the character before the caret. */
    protected void deleteBackward() {
        mNativeInterface.deleteBackward(mWriteActivity.getDocType(), mWriteActivity.getDocId());
        // invalidate rather than postInvalidate, because key events arrive on the UI thread.
        mWriteActivity.getWriteView().invalidate();
    }

    /** Selects the whole text, with the selection's action mode. */
    protected void selectAll() {
        int docId = mWriteActivity.getDocId();
        // The range runs from 0 to the text length; an empty document gives the range 0 to 0.
        mNativeInterface.setRange(docId, 0, mNativeInterface.getText(docId).length());
        // Action mode starts after the range is set, so it opens over the full selection.
        mWriteActivity.startActionMode();
        mWriteActivity.onPositionSelected();
    }

    protected int convertChartActionID(int actionId) {
        return actionId;
    }
}

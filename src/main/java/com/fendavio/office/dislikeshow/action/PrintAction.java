/*
 * Prints the deck on landscape A4, saving it first when needed. action checks that there is a
 * session and no print task yet, records the file path and attributes, and shows progress. It then
 * either prints at once or starts a save whose listeners take over. print builds the task with its
 * completion listeners and stores it in printTask before running it.
 */
package com.fendavio.office.dislikeshow.action;

import android.print.PrintAttributes;

import com.fendavio.office.dislikeshow.ShowActivity;
import com.fendavio.office.dislikeshow.ShowEditorActivity;
import com.fendavio.office.dislikeshow.doc.DocumentSession;
import com.fendavio.office.dislikeshow.doc.PrintCompletionListener;
import com.fendavio.office.dislikeshow.doc.PrintTask;
import com.fendavio.office.dislikeshow.doc.SaveCompletionListener;
import com.fendavio.office.dislikeshow.doc.SaveDocumentTask;
import com.tf.thinkdroid.common.app.Extras;

/**
 * Prints the deck through the print framework; a modified, new or template deck is saved to its
 * file first.
 */
public class PrintAction extends ShowAction {
    /** Where the deck is saved before printing: its own file. */
    public String savePath;
    public PrintTask printTask;
    public PrintAttributes printRequest;

    public PrintAction(ShowEditorActivity activity, int actionId) {
        super(activity, actionId);
    }

    public ShowActivity getShowActivity() {
        return getActivity();
    }

    @Override
    public void action(Extras extras) {
        ShowActivity activity = getShowActivity();
        DocumentSession session = activity.getPresentation().getState().session;
        // A request is ignored when no session exists or while printTask is set, so a second
        // request cannot start another print.
        if (session == null || printTask != null) {
            return;
        }
        savePath = session.filePath;
        printRequest = new PrintAttributes.Builder().setMediaSize(PrintAttributes.MediaSize.ISO_A4.asLandscape()).build();
        activity.showPrintProgress();
        // A deck that is modified, new or opened as a template is saved to savePath first;
        // otherwise printing starts at once.
        if (activity.getPresentation().isModified() || activity.getDocumentContext().isNewFile()
                || activity.getIntent().getBooleanExtra("templatefile", false)) {
            session.saveTask = new SaveDocumentTask(session.taskContext, new PrintSaveListener(this, activity), activity, session);
            session.saveTask.addListener(new SaveCompletionListener(session, savePath));
            session.saveTask.execute(session.showDoc, savePath, Boolean.FALSE);
        } else {
            print();
        }
    }

    /** Starts the print task. */
    void print() {
        ShowActivity activity = getShowActivity();
        PrintTask task = new PrintTask();
        task.addListener(new PrintCompletionListener(activity.getPresentation().getState().session));
        task.addListener(new PrintTaskListener(this));
        // printTask is assigned before execute, so a request that arrives while this print runs is
        // already turned away by action.
        printTask = task;
        task.execute(activity, printRequest);
    }
}

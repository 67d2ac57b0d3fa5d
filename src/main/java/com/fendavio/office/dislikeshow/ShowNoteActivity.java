/*
 * Shows a single note in a text view, as an editor when started with ACTION_EDIT and as a viewer
 * otherwise, and hands the text back to the caller. onCreate picks the layout and wires the OK and
 * cancel buttons, onPostCreate queues the note loading on the text view, and onResume and
 * configuration changes raise the keyboard in edit mode. finish returns the text under the "note"
 * extra with RESULT_OK only when resultChanged is set, and RESULT_CANCELED otherwise.
 */
package com.fendavio.office.dislikeshow;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.estrong.office.document.editor.pro.R;

public class ShowNoteActivity extends Activity {
    private boolean editMode;
    /**
     * Package-private, so other classes in this package can set it; finish reads it to choose
     * between returning the text and cancelling.
     */
    boolean resultChanged;

    public ShowNoteActivity() {
        resultChanged = false;
    }

    private void showKeyboardDelayed(View view) {
        boolean flag = true;
        Configuration configuration = getResources().getConfiguration();
        // flag ends false when the device has no hardware keyboard or it is not exposed, e.g. a
        // phone without one reports KEYBOARD_NOKEYS; only in that case is NoteKeyboardShower
        // posted, 500 ms later.
        if(configuration.keyboard == Configuration.KEYBOARD_NOKEYS || configuration.hardKeyboardHidden != Configuration.HARDKEYBOARDHIDDEN_NO)
            flag = false;
        if(flag == false)
            view.postDelayed(new NoteKeyboardShower(this, view), 500L);
    }

    // Hides the soft keyboard shown for the given view
    static void hideKeyboard(ShowNoteActivity activity, TextView view) {
        ((InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE))
                .hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * Posts NoteCaretMover to the note view's queue, so it runs after pending layout work.
     */
    static void postCaretToEnd(ShowNoteActivity activity) {
        activity.findViewById(R.id.show_note_content).post(new NoteCaretMover(activity));
    }

    public void finish() {
        if(resultChanged) {
            CharSequence charsequence = ((TextView)findViewById(R.id.show_note_content)).getText();
            Intent intent = new Intent();
            intent.putExtra("note", charsequence);
            setResult(RESULT_OK, intent);
        } else {
            setResult(RESULT_CANCELED);
        }
        super.finish();
    }

    public void onConfigurationChanged(Configuration configuration) {
        super.onConfigurationChanged(configuration);
        if(editMode)
            showKeyboardDelayed(findViewById(R.id.show_note_content));
    }

    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        TextView textview;
        editMode = Intent.ACTION_EDIT.equals(getIntent().getAction());
        int i;
        if(editMode)
            i = R.layout.show_layout_note_editor;
        else
            i = R.layout.show_layout_note_viewer;
        // Both layouts must contain the show_note_content, show_note_ok and show_note_cancel
        // views, because the lookups below are used without null checks.
        setContentView(i);
        textview = (TextView)findViewById(R.id.show_note_content);
        textview.requestFocus();
        findViewById(R.id.show_note_ok).setOnClickListener(new NoteOkListener(this, textview));
        findViewById(R.id.show_note_cancel).setOnClickListener(new NoteCancelListener(this, textview));
        (new Handler()).postDelayed(new NoteCaretScheduler(this, textview), 500L);
        // The comparison is strict, so the Up arrow is enabled only on API level 12 and above.
        if(11 < android.os.Build.VERSION.SDK_INT && getActionBar() != null)
            getActionBar().setDisplayHomeAsUpEnabled(true);
    }

    public boolean onOptionsItemSelected(MenuItem menuitem) {
        boolean flag;
        // The Up button finishes the activity and sets its result.
        if(menuitem.getItemId() == android.R.id.home) {
            finish();
            flag = true;
        } else {
            flag = super.onOptionsItemSelected(menuitem);
        }
        return flag;
    }

    protected void onPostCreate(Bundle bundle) {
        super.onPostCreate(bundle);
        TextView textview = (TextView)findViewById(R.id.show_note_content);
        // Queued on the text view rather than run here, so NoteLoader runs after the work already
        // waiting on the view's message queue.
        textview.post(new NoteLoader(this, textview));
    }

    protected void onResume() {
        super.onResume();
        if(editMode)
            showKeyboardDelayed(findViewById(R.id.show_note_content));
    }
}

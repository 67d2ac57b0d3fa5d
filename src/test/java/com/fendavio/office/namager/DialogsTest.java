/*
 * Shows each dialog of the dialog library on a live activity and checks buttons, inputs and
 * callbacks. It also checks that the document saver shows progress and then reports success or
 * failure. Callbacks append to the shared heard list, so assertions on it check both which
 * callbacks ran and in what order. The saver test lets the save run on its own thread and waits
 * for that thread before idling the main looper to deliver the result.
 */
package com.fendavio.office.namager;

import static android.content.DialogInterface.BUTTON_NEGATIVE;
import static android.content.DialogInterface.BUTTON_POSITIVE;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.text.InputType;
import android.widget.CheckBox;
import android.widget.EditText;

import com.estrong.office.document.editor.pro.R;
import com.tf.thinkdroid.common.app.DocumentSaver;
import com.tf.thinkdroid.common.dialog.*;
import com.tf.thinkdroid.common.util.NetworkUtils;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.LinkedBlockingQueue;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The dialog library and the save progress, each shown as a caller would. */
public class DialogsTest extends AppTestCase {
    /**
     * Records callback events in the order they arrive within one test.
     */
    private final List<String> heard = new ArrayList<>();

    /**
     * The host activity is started with the "newfile" extra.
     */
    private static OpenDocumentTest.Launcher host() {
        return OpenDocumentTest.launch(new Intent().putExtra("newfile", true));
    }

    private static void type(Dialog dialog, int field, String text) {
        ((EditText) dialog.findViewById(field)).setText(text);
    }

    private static void press(AlertDialog dialog, int button) {
        dialog.getButton(button).performClick();
        idle();
    }

    @Test
    public void inputDialogsHandOverWhatWasTyped() {
        Activity host = host();
        InputDialog input = new InputDialog(host);
        input.setOnDismissListener(d -> heard.add("dismissed"));
        input.show();
        // OK starts disabled while the field is empty.
        assertFalse(input.getButton(BUTTON_POSITIVE).isEnabled());
        type(input, R.id.field_input, "Report");
        press(input, BUTTON_POSITIVE);
        assertEquals("Report", input.getLastInput());
        InputDialog password = new InputDialog(host);
        // Password mode is checked through the input type's variation bits only, since other flag
        // bits may be set as well.
        password.setPasswordMode(true);
        password.show();
        int variation = ((EditText) password.findViewById(R.id.field_input)).getInputType() & InputType.TYPE_MASK_VARIATION;
        assertEquals(InputType.TYPE_TEXT_VARIATION_PASSWORD, variation);
        type(password, R.id.field_input, "secret");
        press(password, BUTTON_NEGATIVE);
        // Cancel marks the dialog canceled and keeps no input, although "secret" was typed.
        assertTrue(password.isCanceled());
        assertNull(password.getLastInput());

        HyperlinkDialog link = new HyperlinkDialog(host);
        link.urlEditable = true;
        link.show();
        type(link, R.id.hyperlink_url_text, "http://");
        assertFalse(link.getButton(BUTTON_POSITIVE).isEnabled());
        type(link, R.id.hyperlink_url_text, "http://example.org");
        press(link, BUTTON_POSITIVE);
        // With no link text typed, the link text equals the URL.
        assertTrue(link.confirmed && link.url.equals("http://example.org") && link.linkText.equals(link.url));

        TextEditDialog edit = new TextEditDialog();
        edit.setContext(host);
        edit.setText("old");
        edit.setTextEditListener(heard::add);
        edit.show(host.getFragmentManager(), "edit");
        idle();
        type(edit.getDialog(), R.id.textedit_edit, "new");
        edit.getDialog().findViewById(R.id.textedit_done).performClick();
        idle();
        // Only the first input dialog has a dismiss listener, so heard holds its dismissal,
        // followed by the text the edit dialog passed on.
        assertEquals(List.of("dismissed", "new"), heard);
    }

    @Test
    public void messageNetworkAndPurchaseDialogsAnswerAsCoded() {
        var shown = Robolectric.buildActivity(OpenDocumentTest.Launcher.class, new Intent().putExtra("newfile", true)).setup();
        new MessageDialog(shown.get(), R.string.msg_failed_to_save).show(shown.get().getFragmentManager(), "message");
        idle();
        // The activity is recreated after the message dialog is shown, and the message must come
        // back in the recreated activity's alert dialog.
        Activity host = shown.recreate().get();
        idle();
        assertEquals(host.getString(R.string.msg_failed_to_save), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
        CheckboxMessageDialog ask = new CheckboxMessageDialog(host);
        ask.show();
        ((CheckBox) ask.findViewById(R.id.checkbox)).setChecked(true);
        press(ask, BUTTON_POSITIVE);
        assertTrue(ask.confirmed && ask.checked);

        // With the last argument true, OK runs the given action and stores the skip-network-dialog
        // preference as true.
        NetworkConnectionDialog.showDialog(host, "Net", "Offline", () -> heard.add("go"), true);
        idle();
        press(ShadowAlertDialog.getLatestAlertDialog(), BUTTON_POSITIVE);
        assertEquals(List.of("go"), heard);
        assertTrue(PreferenceManager.getDefaultSharedPreferences(host).getBoolean(NetworkUtils.PREF_SKIP_NETWORK_DIALOG, false));

        // OK here runs the given action and starts no other activity.
        PurchaseDialogFragment.showDialog(host, "Buy", "Pro", () -> heard.add("unpaid"));
        idle();
        press(ShadowAlertDialog.getLatestAlertDialog(), BUTTON_POSITIVE);
        assertEquals(List.of("go", "unpaid"), heard);
        assertNull(shadowOf(host).getNextStartedActivity());

        NetworkConnectionDialog.showDialog(host, "Net", "Offline", () -> heard.add("go"), true);
        idle();
        // Cancel finishes the host and does not run the action, so heard keeps its two entries.
        press(ShadowAlertDialog.getLatestAlertDialog(), BUTTON_NEGATIVE);
        assertTrue(host.isFinishing());
        assertEquals(2, heard.size());
    }

    @Test
    public void saverShowsProgressThenWhereItSavedOrThatItFailed() throws Exception {
        var host = host();
        LinkedBlockingQueue<Thread> saving = new LinkedBlockingQueue<>();
        File out = new File(storage, "a.docx");
        // The writer records the thread it runs on, so the test can wait for that thread to end
        // before checking the result.
        new DocumentSaver(host).save(path -> {
            saving.add(Thread.currentThread());
            Files.write(new File(path).toPath(), new byte[] {1});
        }, out.getPath(), out.getPath(), true, null, false);
        // Exactly one main-looper task is run, enough to show the progress dialog while the save
        // may still be going on.
        shadowOf(Looper.getMainLooper()).runOneTask();
        Dialog progress = ShadowDialog.getLatestDialog();
        assertTrue(shows(progress.getWindow().getDecorView(), host.getString(R.string.msg_saving, "a.docx")));
        assertTrue(shows(progress.getWindow().getDecorView(), host.getString(R.string.tfwrite)));
        // Back is refused while saving: the dialog stays open and a toast says the save cannot be
        // cancelled.
        progress.onBackPressed();
        assertTrue(progress.isShowing());
        assertEquals(host.getString(R.string.msg_cannot_cancel_save), ShadowToast.getTextOfLatestToast());
        // take() blocks until the writer has started, and join() waits until its thread is done;
        // idle() then delivers the result to the main thread.
        saving.take().join();
        idle();
        assertFalse(progress.isShowing());
        assertEquals(host.getString(R.string.msg_saved_to, out.getPath()), ShadowToast.getTextOfLatestToast());
        // The single byte written by the writer gives a file length of 1.
        assertEquals(1, out.length());

        new DocumentSaver(host).save(path -> {
            saving.add(Thread.currentThread());
            // A writer that throws closes the progress dialog and shows the failure message
            // instead of the saved path.
            throw new IOException("disk full");
        }, out.getPath(), out.getPath(), false, null, false);
        saving.take().join();
        idle();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(host.getString(R.string.msg_failed_to_save), ShadowToast.getTextOfLatestToast());
    }
}

/*
 * Drives the Storage list through its file menu on a storage folder the test fills, and checks
 * each operation's effect on disk, on the adapter's selection state and on the toast or dialog it
 * shows. Each test creates its files under storage before openStorage, so the list reads them when
 * it opens. chooseAfter plays the folder chooser by handing a result intent back to the home
 * activity. okAfter and press act on whichever alert dialog opened last, so each must follow the
 * click that opens its dialog.
 */
package com.fendavio.office.namager;

import static java.util.Arrays.asList;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.widget.EditText;

import com.estrong.office.document.editor.pro.R;
import com.fendavio.office.namager.local.ChooseDirectoryActivity;

import java.io.File;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** File operations on the Storage list, each telling what happened. */
public class FileOperationsTest extends StorageTestCase {
    /**
     * Shared by the move-into-a-child and copy-into-itself cases; both must be refused before
     * anything on disk changes.
     */
    private static final String INSIDE = "The destination is inside the selected folder.";

    @Test
    public void selectionModeAndSelectAllAtTheRoot() throws Exception {
        file(storage, "a.docx");
        file(storage, "b.pdf");
        // Folders are listed first, so the positions run Dir 0, a.docx 1, b.pdf 2, and the
        // position lists below rely on that order.
        new File(storage, "Dir").mkdir();
        openStorage();
        // The check button enters selection mode with nothing picked, so the tap on a.docx toggles
        // position 1 instead of opening the file.
        click(home, R.id.file_menu_check);
        tap("a.docx");
        assertEquals(asList(1), local.fileAdapter.selectedPositions);
        // The exit button shows how many items are picked.
        assertTrue(shows(home.findViewById(R.id.file_menu_exit), "1"));
        click(home, R.id.file_menu_allcheck);
        assertEquals(asList(0, 1, 2), local.fileAdapter.selectedPositions);
        assertTrue(home.findViewById(R.id.file_menu_allcheck).isSelected()); // now "deselect all"
        // A second press clears every pick but stays in selection mode.
        click(home, R.id.file_menu_allcheck);
        assertEquals(asList(), local.fileAdapter.selectedPositions);
        // In selection mode Back only leaves that mode; the folder shown is still the storage
        // root.
        home.onBackPressed();
        assertFalse(local.fileAdapter.selectable);
        assertEquals(storage.getPath(), local.currentPath.getPath());
        // A long press enters selection mode with its row already picked, and tapping that only
        // picked row again ends the mode once nothing is left.
        longPress("b.pdf");
        assertEquals(asList(2), local.fileAdapter.selectedPositions);
        tap("b.pdf");
        assertFalse(local.fileAdapter.selectable);
    }

    @Test
    public void newFolderAndRenameRefuseEmptyAndTakenNames() throws Exception {
        file(storage, "a.docx");
        new File(storage, "Old").mkdir();
        openStorage();
        // The OK button follows the typed text: blank text is refused, and so is a name that
        // matches an existing entry when case is ignored, as old does against Old.
        click(home, R.id.file_menu_new_folder);
        assertFalse(okAfter("  "));
        assertFalse(okAfter("old"));
        assertTrue(okAfter("New"));
        press(AlertDialog.BUTTON_POSITIVE);
        assertEquals("Folder created.", ShadowToast.getTextOfLatestToast());
        // After creation the list reloads, with folders first and then names in order.
        assertEquals(asList("New", "Old", "a.docx"), names());
        longPress("a.docx");
        click(home, R.id.file_menu_rename);
        // OLD is refused because it collides with the folder Old, so the case-insensitive check
        // covers folders when renaming a file.
        assertFalse(okAfter("OLD"));
        assertTrue(okAfter("b.docx"));
        press(AlertDialog.BUTTON_POSITIVE);
        assertEquals("Renamed.", ShadowToast.getTextOfLatestToast());
        assertEquals(asList("New", "Old", "b.docx"), names());
    }

    @Test
    public void copyAndMoveToTheChosenFolder() throws Exception {
        // Creating x.docx inside b also creates b. bc starts with the same letter, so the
        // inside-the-folder check must compare whole path parts rather than text prefixes.
        File b = new File(storage, "b");
        file(b, "x.docx");
        File bc = new File(storage, "bc");
        bc.mkdir();
        openStorage();
        // "bc" is not inside "b"
        longPress("b");
        assertEquals("Copy completed.", chooseAfter(R.id.file_menu_copy, bc));
        // A copy leaves the source in place and puts a folder of the same name in the destination.
        assertTrue(new File(b, "x.docx").exists() && new File(bc, "b/x.docx").exists());
        longPress("b");
        assertEquals("Move completed.", chooseAfter(R.id.file_menu_move, bc));
        // A move removes the source. bc already holds b from the copy, so the moved folder is
        // named b (1) instead of replacing it.
        assertTrue(!b.exists() && new File(bc, "b (1)/x.docx").exists());
    }

    @Test
    public void refusesTheSameFolderAndAFolderIntoItself() throws Exception {
        // a is both the folder that holds x.docx and the parent of b, which holds c.
        File c = new File(storage, "a/b/c");
        c.mkdirs();
        file(storage, "a/x.docx");
        openStorage();
        tap("a");
        longPress("x.docx");
        // Moving x.docx into a, the folder it is already in, is refused.
        assertEquals("The source and destination folders are the same.",
                chooseAfter(R.id.file_menu_move, new File(storage, "a")));
        // Back only leaves selection mode here, so the list is still inside a, where the row b is.
        home.onBackPressed();
        longPress("b");
        // The parent of c is b itself, so moving b there is refused, and so is copying b into its
        // own child c.
        assertEquals(INSIDE, chooseAfter(R.id.file_menu_move, c.getParentFile()));
        assertEquals(INSIDE, chooseAfter(R.id.file_menu_copy, c));
        // Neither refused operation moved or deleted anything.
        assertTrue(c.isDirectory() && new File(storage, "a/x.docx").exists());
    }

    @Test
    public void deleteAsksFirstWhenThePreferenceSays() throws Exception {
        File a = file(storage, "a.docx");
        File b = file(storage, "b.pdf");
        openStorage();
        longPress("a.docx");
        click(home, R.id.file_menu_delete);
        // With the default preference, delete asks first, and Cancel leaves the file where it is.
        assertEquals("Delete the selected items?", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
        press(AlertDialog.BUTTON_NEGATIVE);
        assertTrue(a.exists());
        // The pick survives the cancelled dialog, so delete can be pressed again without a new
        // long press.
        click(home, R.id.file_menu_delete);
        press(AlertDialog.BUTTON_POSITIVE);
        assertFalse(a.exists());
        assertEquals(asList("b.pdf"), names());
        // Turning KEY_CONFIRM_DELETE off and clearing the recorded dialogs makes the next delete
        // run at once, so the only dialog recorded afterwards is the progress dialog.
        prefs().putBoolean(ManagerPreferences.KEY_CONFIRM_DELETE, false).commit();
        ShadowAlertDialog.reset();
        longPress("b.pdf");
        click(home, R.id.file_menu_delete);
        assertFalse(b.exists());
        assertTrue(ShadowAlertDialog.getLatestAlertDialog() instanceof ProgressDialog); // asked nothing
    }

    @Test
    public void sendSharesTheSelectedFiles() throws Exception {
        File a = file(storage, "a.docx");
        File b = file(storage, "b.pdf");
        openStorage();
        longPress("a.docx");
        click(home, R.id.file_menu_send);
        // The share intent is wrapped in a chooser, so the test reads the real intent from
        // EXTRA_INTENT.
        Intent send = shadowOf(home).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals(Uri.fromFile(a), send.getParcelableExtra(Intent.EXTRA_STREAM));
        // Tapping b.pdf while in selection mode adds it to the picks. With two files the action
        // becomes ACTION_SEND_MULTIPLE, with a list of stream URIs in list order.
        tap("b.pdf");
        click(home, R.id.file_menu_send);
        send = shadowOf(home).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND_MULTIPLE, send.getAction());
        assertEquals(asList(Uri.fromFile(a), Uri.fromFile(b)), send.getParcelableArrayListExtra(Intent.EXTRA_STREAM));
    }

    /** Taps copy or move, picks dir in the folder chooser and returns the message shown. */
    private String chooseAfter(int button, File dir) {
        click(home, button);
        // The chooser must be started for a result. The test then answers as the chooser would,
        // with RESULT_OK (-1) and the picked path under selected_dir.
        IntentForResult started = shadowOf(home).getNextStartedActivityForResult();
        assertEquals(ChooseDirectoryActivity.class.getName(), started.intent.getComponent().getClassName());
        shadowOf(home).receiveResult(started.intent, -1, new Intent().putExtra("selected_dir", dir.getPath()));
        // Idling first lets the copy or move finish and post its toast, so the latest toast is the
        // one that operation showed.
        idle();
        return ShadowToast.getTextOfLatestToast();
    }

    /**
     * Types the name into the latest alert dialog and reports whether OK is enabled afterwards.
     * The dialog's view must be the EditText itself, or the cast fails.
     */
    private static boolean okAfter(String name) {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) shadowOf(dialog).getView()).setText(name);
        return dialog.getButton(AlertDialog.BUTTON_POSITIVE).isEnabled();
    }

    /**
     * Clicks a button on the latest alert dialog, then idles so the work that button starts, and
     * its toast, have finished.
     */
    private static void press(int button) {
        ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
        idle();
    }
}

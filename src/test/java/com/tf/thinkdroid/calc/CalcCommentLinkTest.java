/*
 * Adds, edits, shows, hides and deletes a comment on B2 and inserts, opens and removes a hyperlink
 * on A3, all through executeAction and the dialogs it opens. Results are read back from the sheet
 * model. A second test writes a visible comment with POI before opening and checks that comment
 * mode "2" hides it. menu runs an action and returns the latest AlertDialog; answer types into
 * that dialog's text field and confirms.
 */
package com.tf.thinkdroid.calc;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.EditText;

import com.estrong.office.document.editor.pro.R;
import com.tf.thinkdroid.common.dialog.HyperlinkDialog;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

/** A comment added, edited, deleted, all shown and hidden; a link inserted, opened, removed. */
public class CalcCommentLinkTest extends CalcTestCase {

    private AlertDialog menu(int id) {
        activity.executeAction(id, null);
        idle();
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    private void answer(AlertDialog dialog, String text) {
        editText(dialog.getWindow().getDecorView()).setText(text);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    @Test
    public void commentsAndLinks() throws Exception {
        open(book("costs.xlsx"));
        tap(1, 1);
        answer(menu(R.id.calc_act_comment), "Due on the 1st");
        assertEquals("Due on the 1st", sheet().getComment(1, 1));
        // In the manage list, item 0 edits the comment through a text dialog and item 1 deletes
        // it.
        shadowOf(menu(R.id.calc_act_manage_comment)).clickOnItem(0);
        idle();
        answer(ShadowAlertDialog.getLatestAlertDialog(), "Due on the 2nd");
        assertEquals("Due on the 2nd", sheet().getComment(1, 1));

        // Comments start hidden, and each show/hide-all action flips them.
        assertFalse(sheet().areCommentsVisible());
        menu(R.id.calc_act_show_hide_all_comments);
        assertTrue(sheet().areCommentsVisible());
        menu(R.id.calc_act_show_hide_all_comments);
        assertFalse(sheet().areCommentsVisible());
        shadowOf(menu(R.id.calc_act_manage_comment)).clickOnItem(1);
        idle();
        assertNull(sheet().getComment(1, 1));

        tap(2, 0);
        activity.executeAction(R.id.calc_act_insert_hyperlink, null);
        idle();
        HyperlinkDialog link = (HyperlinkDialog) ShadowDialog.getLatestDialog();
        ((EditText) link.findViewById(R.id.hyperlink_url_text)).setText("https://example.org/power");
        link.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals("https://example.org/power", sheet().getHyperlink(2, 0));
        activity.executeAction(R.id.calc_act_open_hyperlink, null);
        assertEquals("https://example.org/power", shadowOf(activity).getNextStartedActivity().getDataString());
        activity.executeAction(R.id.calc_act_remove_hyperlink, null);
        assertNull(sheet().getHyperlink(2, 0));
    }

    /** Comment mode "2" (the preference) hides the comments of the book that is opened. */
    @Test
    public void commentModeHidesAllComments() throws Exception {
        java.io.File file = book("costs.xlsx");
        // The book is read into memory, and then the same file is overwritten with a visible
        // comment on B2.
        try (org.apache.poi.ss.usermodel.Workbook wb = read(file); java.io.OutputStream out = new java.io.FileOutputStream(file)) {
            org.apache.poi.ss.usermodel.Sheet poi = wb.getSheetAt(0);
            org.apache.poi.ss.usermodel.Comment comment = poi.createDrawingPatriarch().createCellComment(wb.getCreationHelper().createClientAnchor());
            comment.setString(wb.getCreationHelper().createRichTextString("Shown"));
            comment.setVisible(true);
            poi.getRow(1).getCell(1).setCellComment(comment);
            wb.write(out);
        }
        // The mode is committed to the default shared preferences before open, so it applies as
        // the book loads. The comment text is kept, but its visibility is off.
        android.preference.PreferenceManager.getDefaultSharedPreferences(org.robolectric.RuntimeEnvironment.getApplication())
                .edit().putString("calc_comment_mode", "2").commit();
        open(file);
        assertEquals("Shown", sheet().getComment(1, 1));
        assertFalse(sheet().areCommentsVisible());
    }
}

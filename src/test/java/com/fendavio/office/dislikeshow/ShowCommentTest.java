/*
 * Exercises slide comments end to end. Comments are added through the insert popup and a text
 * dialog, then edited, copied and deleted through the Edit list. Their drawn mark is checked by
 * pixel colour. The show-all-comments preference is then switched off, and the activity is paused
 * and resumed before the view is sampled again. Finally the saved file is reread with POI to check
 * the text and author that were kept.
 */
package com.fendavio.office.dislikeshow;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.EditText;

import com.estrong.office.document.editor.pro.R;
import com.fendavio.office.dislikeshow.widget.SlideView;

import java.io.File;

import org.apache.poi.xslf.usermodel.XMLSlideShow;
import org.apache.poi.xslf.usermodel.XSLFComment;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

/** Comments inserted, edited, copied and deleted; their marks follow the preference. */
public class ShowCommentTest extends ShowEditTestCase {

    /**
     * Sets the text of the latest alert dialog's EditText and confirms with the positive button.
     * It needs a dialog whose view is a single EditText, as the comment entry opens.
     */
    private void write(String text) {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) shadowOf(dialog).getView()).setText(text);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
    }

    /** The colour of the slide view at the first comment's place. */
    private int markColor() {
        SlideView view = show.getCurrentSlideView();
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        // Scale maps slide points to view pixels: a 960-point wide slide in a 480-pixel view gives
        // 0.5.
        float scale = view.getWidth() / (float) show.getPresentation().getDocument().getSlideSize().width;
        java.awt.geom.Point2D at = show.getCurrentSlide().getCommentPlaces().get(0);
        // Samples 4 pixels right of and below the scaled place, a little in from its corner.
        return bitmap.getPixel((int) (at.getX() * scale) + 4, (int) (at.getY() * scale) + 4);
    }

    @Test
    public void commentsAreWrittenCopiedDeletedAndShownByPreference() throws Exception {
        File file = pptx("deck.pptx", "One|a");
        open(file);
        // Two comments are added so that picks 0 and 1 in the later lists address different
        // comments.
        insert(11);
        write("Check the title");
        insert(11);
        write("Second thought");
        assertEquals(SlideView.COMMENT_MARK, markColor());
        // Edit comment lists the comments; pick(0) chooses the first, and write replaces its text.
        edit("Edit comment");
        pick(0);
        write("Check the title twice");
        edit("Copy comment");
        pick(0);
        ClipboardManager clipboard = (ClipboardManager) show.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("Check the title twice", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        // Deleting the second comment leaves only the edited one, which the saved file must hold.
        edit("Delete comment");
        pick(1);
        assertEquals(1, show.getCurrentSlide().getComments().size());

        PreferenceManager.getDefaultSharedPreferences(show).edit()
            .putBoolean(show.getString(R.string.show_pref_show_all_comments), false).commit();
        // The pause and resume cycle is how the test gets the changed preference applied before
        // the view is sampled again.
        controller.pause().resume();
        idle();
        assertNotEquals(SlideView.COMMENT_MARK, markColor());

        try (XMLSlideShow saved = saveAndReopen(file)) {
            XSLFComment comment = saved.getSlides().get(0).getComments().get(0);
            assertEquals("Check the title twice", comment.getText());
            // The stored author is the app's configured author string.
            assertEquals(show.getString(R.string.show_comment_author), comment.getAuthor());
        }
    }
}

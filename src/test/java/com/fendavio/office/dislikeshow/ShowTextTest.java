/*
 * Checks text editing and text formatting in the presentation editor against the POI model and the
 * saved file. One test types into the title, moves the caret, bolds a word, saves and reopens the
 * deck to find the bold run. The others format the selected body shape through menu commands, pick
 * lists, a hyperlink dialog and keyboard shortcuts. They also check that undo and redo step
 * through those edits one at a time.
 */
package com.fendavio.office.dislikeshow;

import static org.junit.Assert.*;

import android.app.AlertDialog;
import android.view.KeyEvent;
import android.widget.EditText;

import com.estrong.office.document.editor.pro.R;
import com.fendavio.office.dislikeshow.text.CaretInfo;
import com.fendavio.office.dislikeshow.text.EditableRootView;
import com.tf.thinkdroid.common.app.Extras;
import com.tf.thinkdroid.common.dialog.HyperlinkDialog;

import java.awt.Color;
import java.io.File;
import java.io.FileInputStream;

import org.apache.poi.sl.usermodel.PaintStyle;
import org.apache.poi.sl.usermodel.TextParagraph;
import org.apache.poi.sl.usermodel.TextRun;
import org.apache.poi.xslf.usermodel.XMLSlideShow;
import org.apache.poi.xslf.usermodel.XSLFTextRun;
import org.apache.poi.xslf.usermodel.XSLFTextShape;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

/** Text typed into a shape, formatted by menu and shortcut, undone, saved. */
public class ShowTextTest extends ShowEditTestCase {

    @Test
    public void typedTextMadeBoldIsSavedAndReopened() throws Exception {
        File file = pptx("deck.pptx", "Title|Body");
        open(file);
        // The first tap only selects the title shape; the second tap on the selected shape enters
        // text editing.
        tapShape(0);
        assertEquals(1, show.getPresentation().getSelection().size());
        tapShape(0);
        assertTrue(show.getDisplayMode().isTextEditing());

        // Typing " onx" and deleting once leaves "Title on"; adding "e" makes "Title one" with the
        // caret at 9.
        type(" onx");
        press(KeyEvent.KEYCODE_DEL);
        type("e");
        press(KeyEvent.KEYCODE_DPAD_LEFT);
        press(KeyEvent.KEYCODE_DPAD_LEFT);
        CaretInfo caret = ((EditableRootView) show.getDisplayMode().getEditingView()).getSelectionModel().getCaret();
        // Two left presses move the caret from 9 to 7, which is inside "one".
        assertEquals(7, caret.dot);
        show.getAction(R.id.show_action_text_select_word).action(new Extras());
        // The word around the caret starts at 6, just after the space following "Title".
        assertEquals(6, caret.getStart());
        ctrl(KeyEvent.KEYCODE_B, 0);
        assertTrue(shownText().startsWith("Title one"));
        // Ctrl+S starts the save, and the modified flag must be cleared once the save finishes.
        ctrl(KeyEvent.KEYCODE_S, 0);
        waitForSave(file);
        assertFalse(show.getPresentation().isModified());

        try (XMLSlideShow deck = new XMLSlideShow(new FileInputStream(file))) {
            XSLFTextShape shape = (XSLFTextShape) deck.getSlides().get(0).getShapes().get(0);
            assertEquals("Title one", shape.getText());
            // Bolding only "one" splits the paragraph so that run 0 is "Title " and run 1 is the
            // bold word.
            XSLFTextRun run = shape.getTextParagraphs().get(0).getTextRuns().get(1);
            assertTrue(run.isBold() && run.getRawText().equals("one"));
        }
    }

    /**
     * Opens the list dialog of a menu action and clicks the list row at the given position.
     */
    private void choose(int action, int item) {
        menu(action);
        ShadowAlertDialog.getLatestAlertDialog().getListView().performItemClick(null, item, 0);
        idle();
    }

    @Test
    public void formatsOfTheSelectedShapeAreWrittenToTheDeck() throws Exception {
        open(pptx("deck.pptx", "Title|Body"));
        // A single tap selects the body shape as a whole, so each format command applies to the
        // shape's text rather than to a caret range.
        tapShape(1);
        for (int id : new int[] {R.id.show_action_format_text_font_italic, R.id.show_action_format_text_font_underline,
                R.id.show_action_format_text_font_super, R.id.show_action_format_text_align_center,
                R.id.show_action_format_text_vertical_align_bottom, R.id.show_action_edit_text_paragraph_increase_indent,
                R.id.show_action_edit_text_flow_vertical, R.id.show_action_format_text_font_numbering}) {
            menu(id);
        }
        // The size picked at position 3 followed by one Bigger step must give 20.0, and one
        // Smaller step later brings it to 18.0.
        choose(R.id.show_action_format_text_font_size, 3);
        choose(R.id.show_action_format_text_font_name, 2);
        choose(R.id.show_action_format_text_font_color, 2);
        menu(R.id.show_action_format_text_font_bigger);
        TextRun run = run(1);
        assertTrue(run.isItalic() && run.isUnderlined() && run.isSuperscript());
        // All the shape and paragraph settings are joined into one string, so a single failure
        // message shows every value at once.
        assertEquals("20.0 Courier New " + Color.RED + " CENTER BOTTOM VERTICAL 1 arabicPeriod", run.getFontSize() + " " + run.getFontFamily()
            + " " + ((PaintStyle.SolidPaint) run.getFontColor()).getSolidColor().getColor() + " " + paragraph(1).getTextAlign() + " "
            + poiShape(1).getVerticalAlignment() + " " + poiShape(1).getTextDirection() + " " + paragraph(1).getIndentLevel() + " "
            + paragraph(1).getBulletStyle().getAutoNumberingScheme());

        for (int id : new int[] {R.id.show_action_format_text_font_sub, R.id.show_action_format_text_font_smaller,
                R.id.show_action_edit_text_paragraph_decrease_indent, R.id.show_action_format_text_font_bullet}) {
            menu(id);
        }
        // Subscript must replace superscript rather than sit beside it, and one Decrease indent
        // undoes the single Increase indent.
        assertTrue(run(1).isSubscript() && !run(1).isSuperscript() && run(1).getFontSize() == 18.0 && paragraph(1).getIndentLevel() == 0);
        // Choosing bullets drops the auto-numbering scheme set earlier, so the two list kinds
        // never coexist.
        assertNull(paragraph(1).getBulletStyle().getAutoNumberingScheme());

        menu(R.id.show_action_edit_text_hyperlink);
        HyperlinkDialog link = (HyperlinkDialog) ShadowDialog.getLatestDialog();
        ((EditText) link.findViewById(R.id.hyperlink_url_text)).setText("https://example.org/");
        link.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        // The URL typed into the dialog becomes the run's hyperlink address once OK is pressed.
        assertEquals("https://example.org/", run(1).getHyperlink().getAddress());
        menu(R.id.show_action_edit_text_delete_hyperlink);
        assertNull(run(1).getHyperlink());
    }

    @Test
    public void shortcutsFormatAndUndoRedoTheirEdits() throws Exception {
        open(pptx("deck.pptx", "Title|Body"));
        tapShape(1);
        ctrl(KeyEvent.KEYCODE_I, 0);
        ctrl(KeyEvent.KEYCODE_R, 0);
        // Ctrl+Shift+Period is the third of four shortcut edits, and each of them must make its
        // own undo step.
        ctrl(KeyEvent.KEYCODE_PERIOD, KeyEvent.META_SHIFT_ON);
        ctrl(KeyEvent.KEYCODE_EQUALS, 0);
        assertTrue(run(1).isItalic() && run(1).isSubscript());
        assertEquals(TextParagraph.TextAlign.RIGHT, paragraph(1).getTextAlign());

        // Three undos take back the last three shortcuts, leaving only the italic from Ctrl+I.
        for (int i = 0; i < 3; i++) {
            ctrl(KeyEvent.KEYCODE_Z, 0);
        }
        assertFalse(run(1).isSubscript());
        assertTrue(run(1).isItalic());
        // The menu's Undo shares the shortcut history, so it removes the fourth and last edit, the
        // italic.
        menu(R.id.show_action_undo);
        assertFalse(run(1).isItalic());
        // One redo from Ctrl+Y and one from the menu bring back italic and then right alignment,
        // in the order they were first applied.
        ctrl(KeyEvent.KEYCODE_Y, 0);
        menu(R.id.show_action_redo);
        assertTrue(run(1).isItalic());
        assertEquals(TextParagraph.TextAlign.RIGHT, paragraph(1).getTextAlign());

        // Tapping the already selected shape enters text editing, and the typed "!" lands at the
        // end of the body.
        tapShape(1);
        type("!");
        assertEquals("Body!", poiShape(1).getText());
        // Typed text is one undo step too, so one undo restores "Body".
        menu(R.id.show_action_undo);
        assertEquals("Body", poiShape(1).getText());
    }
}

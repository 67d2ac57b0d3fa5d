/*
 * Drives the Edit list, context menus, the slide strip and the insert popup, and checks the
 * results mostly by saving and rereading the file with POI. The text and table case formats a
 * shape's text and types into one table cell. Other cases cut and paste a shape and duplicate one
 * in a legacy PPT file. One works the slide, comment and multi-selection popups, and another
 * checks a new slide, undo state, menu order, PDF export and new-file creation. The chart case
 * edits data, style and orientation.
 */
package com.fendavio.office.dislikeshow;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.view.ViewGroup;
import android.widget.EditText;

import com.estrong.office.document.editor.pro.R;
import com.fendavio.office.namager.template.TemplateActivity;

import java.io.File;
import java.io.FileInputStream;

import org.apache.poi.hslf.usermodel.HSLFSlideShow;
import org.apache.poi.hslf.usermodel.HSLFTextShape;
import org.apache.poi.xddf.usermodel.PresetColor;
import org.apache.poi.xddf.usermodel.XDDFSolidFillProperties;
import org.apache.poi.xddf.usermodel.chart.XDDFChartData;
import org.apache.poi.xslf.usermodel.XMLSlideShow;
import org.apache.poi.xslf.usermodel.XSLFGraphicFrame;
import org.apache.poi.xslf.usermodel.XSLFTable;
import org.apache.poi.xslf.usermodel.XSLFTextParagraph;
import org.apache.poi.xslf.usermodel.XSLFTextShape;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

/** Text formats and table cell text through the Edit list, cut and duplicate, context menus, new slides, charts, menu items. */
public class ShowEditListTest extends ShowEditTestCase {

    /**
     * Same dialog entry as in the comment test: sets the dialog's EditText and presses OK, then
     * idles so the change lands before the next step.
     */
    private void write(String text) {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) shadowOf(dialog).getView()).setText(text);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
    }

    @Test
    public void textFormatsFromTheEditListAndTableCellText() throws Exception {
        File file = pptx("deck.pptx", "Title|Body");
        open(file);
        // With the body shape selected but not in text editing, the Edit list formats all of its
        // text.
        tapShape(1);
        edit("Font size");
        pick(3); // 18
        edit("Numbering");
        // Sets the body's vertical alignment, which reads back as BOTTOM below.
        edit("Text to bottom");
        // The second tap on the already selected shape enters text editing, which the indent step
        // runs in. Editing is ended before the table is inserted.
        tapShape(1);
        assertTrue(show.getDisplayMode().isTextEditing());
        edit("Increase indent");
        show.getDisplayMode().endTextEditing();

        // The new 3 x 3 table becomes the selection. Tapping one and a half column widths and row
        // heights from its corner lands in cell (1, 1): with 100 by 40 cells the tap falls at x +
        // 150, y + 60.
        insert(2);
        pick(1); // 3 x 3
        XSLFTable table = (XSLFTable) selectedShape();
        tap(table.getAnchor().getX() + table.getColumnWidth(0) * 1.5, table.getAnchor().getY() + table.getRowHeight(0) * 1.5);
        context(R.id.show_action_edit_text);
        type("Hi");
        try (XMLSlideShow saved = saveAndReopen(file)) {
            XSLFTextShape body = (XSLFTextShape) saved.getSlides().get(0).getShapes().get(1);
            XSLFTextParagraph paragraph = body.getTextParagraphs().get(0);
            // Joins four properties into one string so a single assertion shows them all: size
            // 18.0, BOTTOM alignment, indent level 1 and the arabicPeriod numbering.
            assertEquals("18.0 BOTTOM 1 arabicPeriod", paragraph.getTextRuns().get(0).getFontSize() + " " + body.getVerticalAlignment() + " "
                + paragraph.getIndentLevel() + " " + paragraph.getBulletStyle().getAutoNumberingScheme());
            // The table follows the title and the body, so it is shape index 2.
            assertEquals("Hi", ((XSLFTable) saved.getSlides().get(0).getShapes().get(2)).getCell(1, 1).getText());
        }
    }

    @Test
    public void cutShapeIsPastedAndPptShapeDuplicated() throws Exception {
        File file = pptx("deck.pptx", "Title|Body");
        open(file);
        tapShape(1);
        // Cut then paste puts the body back at index 1 with its text kept.
        menu(R.id.show_action_cut);
        menu(R.id.show_action_paste);
        try (XMLSlideShow saved = saveAndReopen(file)) {
            assertEquals("Body", ((XSLFTextShape) saved.getSlides().get(0).getShapes().get(1)).getText());
        }

        // The second half uses the legacy binary format. The document saves in place, and HSLF
        // reads the file back.
        File ppt = ppt("old.ppt", "One|a");
        open(ppt);
        tapShape(0);
        edit("Duplicate");
        show.getPresentation().getDocument().save(ppt.getPath());
        try (HSLFSlideShow saved = new HSLFSlideShow(new FileInputStream(ppt))) {
            HSLFTextShape first = (HSLFTextShape) saved.getSlides().get(0).getShapes().get(0);
            HSLFTextShape copy = (HSLFTextShape) saved.getSlides().get(0).getShapes().get(1);
            assertEquals(first.getText(), copy.getText());
            // The duplicate sits 12 points to the right of the first shape; the 0.5 tolerance
            // absorbs rounding of the stored anchor.
            assertEquals(first.getAnchor().getX() + 12, copy.getAnchor().getX(), 0.5);
        }
    }

    @Test
    public void slideCommentAndMultiSelectionMenus() throws Exception {
        File file = boxes("deck.pptx");
        open(file);
        ((ViewGroup) show.findViewById(R.id.show_ui_slidesview)).getChildAt(0).performLongClick();
        idle();
        popup(R.id.show_action_duplicate_slide);
        assertEquals(2, show.getPresentation().getState().session.getSlideCount());

        // The comment, the selections and the deletion below act on the current slide, which the
        // saved file shows is the duplicate at index 1.
        insert(11);
        write("Note");
        java.awt.geom.Point2D mark = show.getCurrentSlide().getCommentPlaces().get(0);
        // Tapping just inside the comment's place opens the comment popup rather than selecting a
        // shape.
        tap(mark.getX() + 2, mark.getY() + 2);
        popup(R.id.show_action_delete_comment);
        assertTrue(show.getCurrentSlide().getComments().isEmpty());

        // Multi-selection mode from the context menu lets a second tap add to the selection.
        // Ending it leaves two shapes selected, and a plain tap afterwards replaces them with one.
        tap(shapes().get(0));
        context(R.id.show_action_format_multi_selection_by_context);
        tap(shapes().get(1));
        popup(R.id.show_action_format_end_multi_selection_by_context);
        assertEquals(2, show.getPresentation().getSelection().size());
        tap(shapes().get(2));
        assertEquals(1, show.getPresentation().getSelection().size());
        // After Deselect, the two taps select one shape each in turn, not both: the saved slide
        // keeps two of its three boxes.
        context(R.id.show_action_format_multi_selection_by_context);
        edit("Deselect");
        tap(shapes().get(0));
        tap(shapes().get(1));
        edit("Delete");
        try (XMLSlideShow saved = saveAndReopen(file)) {
            assertEquals(2, saved.getSlides().size());
            assertEquals(2, saved.getSlides().get(1).getShapes().size());
        }
    }

    @Test
    public void newSlideIsEmptyAndMenuItemsWork() throws Exception {
        File file = pptx("deck.pptx", "Title|Body");
        open(file);
        tapShape(1);
        // With a shape selected and nothing changed yet, undo and redo are present but disabled.
        assertFalse(optionsMenu().findItem(R.id.show_action_undo).isEnabled());
        assertFalse(optionsMenu().findItem(R.id.show_action_redo).isEnabled());
        // Entry 10 adds a new slide, whose first shape is saved with empty text.
        insert(10);
        try (XMLSlideShow saved = saveAndReopen(file)) {
            assertEquals("", ((XSLFTextShape) saved.getSlides().get(1).getShapes().get(0)).getText());
        }

        // Collects the item ids in menu order so the PDF entry can be asserted to sit right after
        // Save as.
        android.view.Menu menu = optionsMenu();
        java.util.List<Integer> ids = new java.util.ArrayList<>();
        for (int i = 0; i < menu.size(); i++) {
            ids.add(menu.getItem(i).getItemId());
        }
        assertEquals(ids.indexOf(R.id.show_action_save_as) + 1, ids.indexOf(R.id.show_action_save_as_pdf));
        menu(R.id.show_action_save_as_pdf);
        // The PDF goes next to the deck as deck.pdf, and its length is checked only once the saved
        // toast has appeared.
        File pdf = new File(storage, "deck.pdf");
        waitForSave(pdf);
        assertTrue(pdf.length() > 0);

        // External storage is reported as mounted before the new-file action, which is then
        // expected to start TemplateActivity for a result.
        org.robolectric.shadows.ShadowEnvironment.setExternalStorageState(android.os.Environment.MEDIA_MOUNTED);
        menu(R.id.show_action_file_creation);
        assertEquals(TemplateActivity.class.getName(), shadowOf(show).getNextStartedActivityForResult().intent.getComponent().getClassName());
    }

    @Test
    public void chartKeepsSeriesNamesAndStyleColours() throws Exception {
        File file = pptx("deck.pptx", "One|a");
        open(file);
        // The new chart follows the title and the body, so it is read back as shape index 2.
        insert(3);
        pick(0); // column
        edit("Edit data");
        // Comma-separated rows: after an empty corner cell the first row gives the headers Jan and
        // Feb; each later row gives a name and two values.
        write(",Jan,Feb\nNorth,1,2\nSouth,3,4");
        edit("Chart style");
        pick(1); // greens
        // After switching, the row names North and South become the categories, so point 1 of the
        // first series' categories is South.
        edit("Switch row and column");
        try (XMLSlideShow saved = saveAndReopen(file)) {
            XDDFChartData kept = ((XSLFGraphicFrame) saved.getSlides().get(0).getShapes().get(2)).getChart().getChartSeries().get(0);
            assertEquals("South", kept.getSeries(0).getCategoryData().getPointAt(1));
            // The greens style gives the first series a DARK_GREEN preset solid fill, read through
            // the XDDF fill properties.
            assertEquals(PresetColor.DARK_GREEN, ((org.apache.poi.xddf.usermodel.XDDFColorPreset)
                ((XDDFSolidFillProperties) kept.getSeries(0).getShapeProperties().getFillProperties()).getColor()).getValue());
        }
    }
}

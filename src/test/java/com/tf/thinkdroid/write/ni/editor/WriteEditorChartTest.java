/*
 * Robolectric tests of charts in the word processor editor on a phone-sized screen. docx writes a
 * report with an optional POI column chart, and open loads it with AsyncTask work run inline. The
 * editor shows each chart in its text as a bracketed title line followed by series and category
 * rows, which the tests use both to check changes and to find where to touch. touch moves the
 * caret and taps or long-presses there, and popup opens the chart tab dialog. find, click,
 * menuItems, clickMenuItem and editTexts walk dialogs and the context popup through their views.
 * Tests chain their steps, each acting on the state the last one left.
 */
package com.tf.thinkdroid.write.ni.editor;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.estrong.office.document.editor.pro.R;
import com.tf.ni.Bounds;
import com.tf.thinkdroid.write.ni.WriteInterface;
import com.tf.thinkdroid.write.ni.viewer.WriteViewerActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.apache.poi.ss.util.CellRangeAddress;
import org.apache.poi.xddf.usermodel.chart.AxisPosition;
import org.apache.poi.xddf.usermodel.chart.BarDirection;
import org.apache.poi.xddf.usermodel.chart.ChartTypes;
import org.apache.poi.xddf.usermodel.chart.XDDFBarChartData;
import org.apache.poi.xddf.usermodel.chart.XDDFChart;
import org.apache.poi.xddf.usermodel.chart.XDDFDataSource;
import org.apache.poi.xddf.usermodel.chart.XDDFDataSourcesFactory;
import org.apache.poi.xwpf.usermodel.XWPFChart;
import org.apache.poi.xwpf.usermodel.XWPFDocument;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/** The editor's charts: insert, type, style, data, row/column, the context menu and the popup's chart tab. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h731dp-xxhdpi")
public class WriteEditorChartTest {
    @Rule
    public TemporaryFolder temp = new TemporaryFolder();

    /** A .docx with a line, (when asked) a column chart of North and South over Q1-Q3, and a last line. */
    private File docx(boolean withChart) throws Exception {
        File file = temp.newFile("report.docx");
        try (XWPFDocument doc = new XWPFDocument(); FileOutputStream out = new FileOutputStream(file)) {
            doc.createParagraph().createRun().setText("Sales report");
            if (withChart) {
                // The chart goes in its own paragraph between "Sales report" and "End of report".
                XWPFChart chart = doc.createChart(doc.createParagraph().createRun(), XDDFChart.DEFAULT_WIDTH, XDDFChart.DEFAULT_HEIGHT);
                XDDFBarChartData bars = (XDDFBarChartData) chart.createData(ChartTypes.BAR,
                        chart.createCategoryAxis(AxisPosition.BOTTOM), chart.createValueAxis(AxisPosition.LEFT));
                bars.setBarDirection(BarDirection.COL);
                // Categories Q1 to Q3 sit in rows 1 to 3 of the chart sheet's first column. Series
                // i takes column i + 1, so North takes column 1 and South column 2.
                XDDFDataSource<String> quarters = XDDFDataSourcesFactory.fromArray(new String[] {"Q1", "Q2", "Q3"},
                        chart.formatRange(new CellRangeAddress(1, 3, 0, 0)), 0);
                String[] names = {"North", "South"};
                Double[][] values = {{10d, 20d, 30d}, {15d, 25d, 35d}};
                for (int i = 0; i < 2; i++) {
                    // Each series takes its name from a title cell set on the chart sheet in that
                    // series' own column.
                    bars.addSeries(quarters, XDDFDataSourcesFactory.fromArray(values[i], chart.formatRange(new CellRangeAddress(1, 3, i + 1, i + 1)), i + 1))
                            .setTitle(names[i], chart.setSheetTitle(names[i], i + 1));
                }
                chart.plot(bars);
            }
            doc.createParagraph().createRun().setText("End of report");
            doc.write(out);
        }
        return file;
    }

    private static TFMWriteEditorActivity open(File file) {
        // Set on every open, so loading runs on the calling thread even when a test opens a second
        // activity.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        TFMWriteEditorActivity editor = Robolectric.buildActivity(TFMWriteEditorActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.fromFile(file))).setup().get();
        idle();
        return editor;
    }

    private static void idle() {
        // Advances the clock one second while running due tasks, so delayed work such as a
        // long-press timeout fires.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    private static String text(TFMWriteEditorActivity editor) {
        return editor.getWriteInterface().getText(editor.getDocId());
    }

    /** A finger on the page where the text at shows, lifted at once or after a long press. */
    private static void touch(TFMWriteEditorActivity editor, String at, boolean longPress) {
        WriteInterface ni = editor.getWriteInterface();
        Bounds place = new Bounds();
        // Uses the first occurrence of at and leaves the caret there, unlike a plain tap. A caller
        // that needs the caret elsewhere sets it afterwards.
        ni.setRange(editor.getDocId(), text(editor).indexOf(at), 0);
        assertTrue(ni.modelToScreen(editor.getDocId(), true, place));
        View view = editor.getWriteView();
        long down = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, place.left + 2, place.top + 2, 0));
        // For a long press the finger stays down through a one-second idle before lifting.
        // Otherwise down and up together make a tap.
        if (longPress) {
            idle();
        }
        // The up event keeps the down time but carries the current time, so the length of the
        // press shows in the event.
        view.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, place.left + 2, place.top + 2, 0));
        idle();
    }

    /** Opens the chart tab from the action bar. */
    private static AlertDialog popup(TFMWriteEditorActivity editor) {
        shadowOf(editor).clickMenuItem(R.id.write_chart_spopup);
        idle();
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    private static void click(AlertDialog dialog, String text) {
        // The label is searched for across the whole dialog window. A missing label fails the
        // test, with the label as the message.
        View view = find(dialog.getWindow().getDecorView(), text);
        assertNotNull(text, view);
        view.performClick();
        idle();
    }

    private static View find(View view, String text) {
        // Searches depth-first for a TextView whose text matches exactly, and the first match in
        // child order wins.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The titles of the context menu shown last. */
    private static List<String> menuItems() {
        List<String> titles = new ArrayList<>();
        // The latest popup's content view is read as a list of TextView items, one per menu entry.
        ViewGroup list = (ViewGroup) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        for (int i = 0; i < list.getChildCount(); i++) {
            titles.add(((TextView) list.getChildAt(i)).getText().toString());
        }
        return titles;
    }

    private static void clickMenuItem(int index) {
        ((ViewGroup) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()).getChildAt(index).performClick();
        idle();
    }

    /**
     * Collects every EditText depth-first into found and returns that same list, so the order
     * follows the layout's child order.
     */
    private static List<EditText> editTexts(View view, List<EditText> found) {
        if (view instanceof EditText) {
            found.add((EditText) view);
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            editTexts(((ViewGroup) view).getChildAt(i), found);
        }
        return found;
    }

    @Test
    public void insertChartPutsTheChosenTypeAfterTheCaret() throws Exception {
        TFMWriteEditorActivity editor = open(docx(false));
        touch(editor, "Sales", false);
        AlertDialog popup = popup(editor);
        // With no chart selected, the style button is disabled.
        assertFalse(popup.findViewById(R.id.act_chart_style).isEnabled());
        popup.findViewById(R.id.insert_chart_view_id).performClick();
        click(popup, "Pie");

        assertFalse(popup.isShowing());
        // A new chart holds default data of two series over three categories and goes in right
        // after the caret's paragraph.
        assertEquals("Sales report\n[Pie chart]\n  Series 1 | Series 2\n  Category 1: 4.3 | 2.4\n"
                + "  Category 2: 2.5 | 4.4\n  Category 3: 3.5 | 1.8\nEnd of report", text(editor));
        assertEquals(3, editor.getActiveChart().type);
        // After insertion the new chart is selected, so the style button is now enabled.
        assertTrue(popup(editor).findViewById(R.id.act_chart_style).isEnabled());
    }

    @Test
    public void aChartInsertedSavedAndReopenedIsStillThere() throws Exception {
        File file = docx(false);
        TFMWriteEditorActivity editor = open(file);
        touch(editor, "Sales", false);
        AlertDialog popup = popup(editor);
        popup.findViewById(R.id.insert_chart_view_id).performClick();
        click(popup, "Bar");
        shadowOf(editor).clickMenuItem(R.id.write_save);
        idle();

        WriteViewerActivity viewer = Robolectric.buildActivity(WriteViewerActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.fromFile(file))).setup().get();
        idle();
        // The viewer reads the saved file, so this text shows the inserted chart was written.
        assertEquals("Sales report\n[Bar chart]\n  Series 1 | Series 2\n  Category 1: 4.3 | 2.4\n"
                + "  Category 2: 2.5 | 4.4\n  Category 3: 3.5 | 1.8\nEnd of report",
                viewer.getWriteInterface().getText(viewer.getDocId()));
    }

    @Test
    public void typeStyleDataAndRowColumnChangeTheSelectedChart() throws Exception {
        TFMWriteEditorActivity editor = open(docx(true));
        assertEquals("Sales report\n[Column chart]\n  North | South\n  Q1: 10 | 15\n  Q2: 20 | 25\n  Q3: 30 | 35\nEnd of report",
                text(editor));
        // Touching one of a chart's data rows selects that chart.
        touch(editor, "Q2", false);
        assertNotNull(editor.getActiveChart());

        AlertDialog popup = popup(editor);
        popup.findViewById(R.id.act_chart_type).performClick();
        click(popup, "Line");
        assertTrue(text(editor).contains("[Line chart]"));

        popup = popup(editor);
        popup.findViewById(R.id.act_chart_style).performClick();
        click(popup, "Style 2");
        // The style joins the title line, and the data rows stay as they were.
        assertTrue(text(editor).contains("[Line chart, style 2]\n  North | South\n  Q1: 10 | 15"));

        touch(editor, "Q3", true);
        // A long press on a chart gives this three-item menu, and index 1 switches rows and
        // columns.
        assertEquals(List.of("Edit data", "Switch row/column", "Select all"), menuItems());
        clickMenuItem(1);
        // After the switch the quarters are the series, and North and South are the categories.
        assertTrue(text(editor).contains("[Line chart, style 2]\n  Q1 | Q2 | Q3\n  North: 10 | 20 | 30\n  South: 15 | 25 | 35\nEnd"));

        touch(editor, "North", true);
        clickMenuItem(0);
        AlertDialog data = ShadowAlertDialog.getLatestAlertDialog();
        List<EditText> cells = editTexts(data.getWindow().getDecorView(), new ArrayList<>());
        // The data editor holds three rows of four cells: the heading row, then North, then South.
        // Cell 1 is the Q1 heading and cell 5 is North's Q1 value, which the text check below
        // confirms.
        assertEquals(12, cells.size());
        cells.get(1).setText("Spring");
        cells.get(5).setText("12.5");
        data.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertTrue(text(editor).contains("\n  Spring | Q2 | Q3\n  North: 12.5 | 20 | 30\n"));
    }

    @Test
    public void chartStyleAndChartItemsNeedASelectedChart() throws Exception {
        TFMWriteEditorActivity editor = open(docx(true));
        AlertDialog popup = popup(editor);
        View style = popup.findViewById(R.id.act_chart_style);
        assertFalse(style.isEnabled());
        // Clicking the disabled style button leaves the insert view in place.
        style.performClick();
        assertNotNull(popup.findViewById(R.id.insert_chart_view_id));
        popup.dismiss();

        touch(editor, "Q1", false);
        assertTrue(popup(editor).findViewById(R.id.act_chart_style).isEnabled());
        ShadowAlertDialog.getLatestAlertDialog().dismiss();
        // A tap in the last paragraph deselects the chart.
        touch(editor, "End", false);
        assertNull(editor.getActiveChart());
        assertFalse(popup(editor).findViewById(R.id.act_chart_style).isEnabled());

        // Off a chart a long press selects a word; Cancel in the data editor keeps the data.
        touch(editor, "report", true);
        // "report" is six characters long, so exactly that word is selected.
        assertEquals(6, editor.getWriteInterface().getRangeLength(editor.getDocId()));
        touch(editor, "Q1", true);
        clickMenuItem(0);
        // Cancel closes the data editor without applying any change.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        idle();
        assertTrue(text(editor).contains("  Q1: 10 | 15\n"));

        // Del deletes nothing in a chart's lines, and works in the paragraph after the chart.
        WriteInterface ni = editor.getWriteInterface();
        // Puts the caret just after the Q of Q1, inside the chart's lines.
        ni.setRange(editor.getDocId(), text(editor).indexOf("Q1") + 1, 0);
        editor.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL));
        assertTrue(text(editor).contains("  Q1: 10 | 15\n"));
        // Puts the caret after "End", so DEL removes the d and gives "En of report".
        ni.setRange(editor.getDocId(), text(editor).indexOf("End") + 3, 0);
        editor.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL));
        assertTrue(text(editor).endsWith("  Q3: 30 | 35\nEn of report"));
    }
}

/*
 * Checks which activity each document kind opens in, what happens when nothing can open a file,
 * and how blank documents and templates are created. The tests compare the class name and data URI
 * of the next started activity. Launcher is a word-processor activity that records the intent it
 * is handed, and launch builds it so the framework's own open checks run first. NewDocumentAction
 * is driven through an anonymous subclass that records the module it is given.
 */
package com.fendavio.office.namager;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.widget.ListView;

import com.estrong.office.document.editor.pro.R;
import com.fendavio.office.namager.template.TemplateActivity;
import com.fendavio.office.namager.template.TemplateFragment;
import com.tf.thinkdroid.common.action.NewDocumentAction;
import com.tf.thinkdroid.common.app.ActionFrameWorkActivity;

import java.io.File;
import java.io.FileInputStream;
import java.util.List;

import org.apache.poi.xslf.usermodel.XMLSlideShow;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.apache.poi.xwpf.usermodel.XWPFDocument;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** Jobs 7 and 8: opening documents, new documents. */
public class OpenDocumentTest extends AppTestCase {
    /**
     * Editor class names, compared as text against the started intents.
     */
    static final String WRITE = "com.tf.thinkdroid.write.ni.viewer.WriteViewerActivity";
    static final String WRITE_EDITOR = "com.tf.thinkdroid.write.ni.editor.TFMWriteEditorActivity";
    static final String CALC = "com.tf.thinkdroid.calc.edit.CalcEditorActivity";
    static final String SHOW = "com.fendavio.office.dislikeshow.ShowEditorActivity";

    /** A word-processor activity that records the intent it is handed. */
    public static class Launcher extends ActionFrameWorkActivity {
        Intent handled;

        @Override public void handleIntent(Intent intent) { handled = intent; }
        @Override public int getType() { return 2; }
    }

    static Launcher launch(Intent intent) {
        // setup runs the whole create-to-resume cycle, and idle then lets posted work such as a
        // finish or a toast take place.
        Launcher launcher = Robolectric.buildActivity(Launcher.class, intent).setup().get();
        idle();
        return launcher;
    }

    /**
     * Each call uses up one recorded start. newFile is read with a default of false, so an intent
     * without the extra counts as opening an existing file.
     */
    private void assertOpened(Activity activity, String editor, String name, boolean newFile) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(editor, intent.getComponent().getClassName());
        assertEquals(Uri.fromFile(new File(storage, name)), intent.getData());
        assertEquals(newFile, intent.getBooleanExtra("newfile", false));
    }

    @Test
    public void tapOpensEachKindInItsEditor() throws Exception {
        // The hwp file has no editor here. The loop uses up the other three starts in order, which
        // leaves its action intent as the next start.
        String[][] kinds = {{"a.docx", WRITE}, {"b.xlsx", CALC}, {"c.pptx", SHOW}, {"d.hwp", null}};
        for (String[] kind : kinds) {
            file(storage, kind[0]);
        }
        HomeActivity home = startHome();
        click(home, R.id.home_storage);
        for (String[] kind : kinds) {
            FavoritesRecentTest.tap(home, kind[0]);
            if (kind[1] != null) {
                assertOpened(home, kind[1], kind[0], false);
            }
        }
        Intent hwp = shadowOf(home).getNextStartedActivity();
        assertEquals("com.hancom.intent.action.OPENER", hwp.getAction());
        assertEquals(Uri.fromFile(new File(storage, "d.hwp")), hwp.getData());
    }

    @Test
    public void whatCannotBeOpenedSaysFailedToOpen() throws Exception {
        file(storage, "d.hwp");
        HomeActivity home = startHome();
        click(home, R.id.home_storage);
        // With activity checking on, starting an activity that nothing matches fails, so tapping
        // the hwp file shows the failed-to-open toast and starts nothing.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true); // no HWP app installed
        FavoritesRecentTest.tap(home, "d.hwp");
        String failed = home.getString(R.string.msg_failed_to_open);
        assertEquals(failed, ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(home).getNextStartedActivity());

        // A viewer handed a file that does not exist finishes without handling the intent and
        // shows the same toast.
        Launcher launcher = launch(new Intent(Intent.ACTION_VIEW, Uri.fromFile(new File(storage, "gone.docx"))));
        assertTrue(launcher.isFinishing());
        assertNull(launcher.handled);
        assertEquals(failed, ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void newMenuMakesBlankDocumentsAndOpensThem() throws Exception {
        HomeActivity home = startHome();
        // Each new item writes a blank file in storage and opens it with newfile set to true. A
        // second word document is named Document (2).docx because Document.docx already exists.
        shadowOf(home).clickMenuItem(R.id.menu_new_write);
        assertOpened(home, WRITE_EDITOR, "Document.docx", true);
        shadowOf(home).clickMenuItem(R.id.menu_new_calc);
        assertOpened(home, CALC, "Spreadsheet.xlsx", true);
        shadowOf(home).clickMenuItem(R.id.menu_new_show);
        assertOpened(home, SHOW, "Presentation.pptx", true);
        shadowOf(home).clickMenuItem(R.id.menu_new_write);
        assertOpened(home, WRITE_EDITOR, "Document (2).docx", true);
        // Apache POI throws while parsing any of these files that is not a valid package of its
        // kind.
        try (FileInputStream doc = new FileInputStream(new File(storage, "Document.docx"));
             FileInputStream sheet = new FileInputStream(new File(storage, "Spreadsheet.xlsx"));
             FileInputStream slides = new FileInputStream(new File(storage, "Presentation.pptx"))) {
            new XWPFDocument(doc);
            new XSSFWorkbook(sheet);
            new XMLSlideShow(slides);
        }
    }

    @Test
    public void templatesAndNewDocumentActionOfferTheThreeKinds() throws Exception {
        HomeActivity home = startHome();
        shadowOf(home).clickMenuItem(R.id.menu_new_template);
        // Templates start for a result, and the template activity is then built from that intent.
        Intent intent = shadowOf(home).getNextStartedActivityForResult().intent;
        TemplateActivity templates = Robolectric.buildActivity(TemplateActivity.class, intent).setup().get();
        ListView list = ((TemplateFragment) templates.getFragmentManager().findFragmentByTag("TemplateFragment")).getListView();
        List<String> kinds = List.of(home.getString(R.string.word), home.getString(R.string.spreadsheet),
                home.getString(R.string.presentation));
        assertEquals(kinds, List.of(list.getItemAtPosition(0), list.getItemAtPosition(1), list.getItemAtPosition(2)));
        // Picking the second row makes a spreadsheet, opens it, reports RESULT_OK and finishes.
        list.performItemClick(null, 1, 1);
        assertOpened(templates, CALC, "Spreadsheet.xlsx", true);
        assertEquals(Activity.RESULT_OK, shadowOf(templates).getResultCode());
        assertTrue(templates.isFinishing());

        // A Launcher started with newfile true acts as the action's host.
        Launcher host = launch(new Intent().putExtra("newfile", true));
        // The subclass records the module passed to putProperty and reports the document as
        // unmodified; run calls the protected doIt.
        var action = new NewDocumentAction(host, 0) {
            int chosen = -1;

            @Override public void putProperty(int module) { chosen = module; }
            @Override public boolean isDocumentModified() { return false; }
            void run() { doIt(null); }
        };
        action.run();
        AlertDialog chooser = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(kinds, List.of(shadowOf(chooser).getItems()));
        // Picking the third kind records module 3, and the host finishes after the choice.
        shadowOf(chooser).clickOnItem(2);
        assertEquals(3, action.chosen);
        assertTrue(host.isFinishing());
    }
}

/*
 * Checks what the Storage section lists and how it browses it: folder order, the parent row,
 * hidden files, sorting, type filters, thumbnails, grid view and a missing storage folder. Each
 * test writes files under storage, opens the section, then reads names or rows. Anything that
 * changes the list has to be followed by a refresh, a click or an idle before the rows are read.
 */
package com.fendavio.office.namager;

import static java.util.Arrays.asList;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;

import com.estrong.office.document.editor.pro.R;
import com.tf.thinkdroid.common.util.FileUtils;

import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;

import javax.imageio.ImageIO;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;

/** The Storage section lists the device storage and browses it. */
public class LocalBrowserTest extends StorageTestCase {
    @Test
    public void listsStorageOpensFoldersAndGoesBack() throws Exception {
        file(storage, "Docs/a.docx");
        file(storage, "b.pdf");
        // photo.png is not a document and .secret.docx is hidden, so neither is listed at first.
        file(storage, "photo.png");
        file(storage, ".secret.docx");
        openStorage();
        // folders first; no ".." at the storage root; no hidden files or non-documents
        assertEquals(asList("Docs", "b.pdf"), names());
        assertTrue(shows(list(), "b.pdf"));
        tap("Docs");
        // Inside a subfolder a .. row comes first and leads up, and the folder's path is shown
        // with a trailing slash.
        assertEquals(asList("..", "a.docx"), names());
        assertTrue(shows(local.getView(), new File(storage, "Docs") + "/"));
        tap("..");
        assertEquals(asList("Docs", "b.pdf"), names());
        // The preference change shows after a refresh, and the hidden file sorts between Docs and
        // b.pdf.
        prefs().putBoolean(ManagerPreferences.KEY_SHOW_HIDDEN_FILES, true).commit();
        click(home, R.id.file_menu_refresh);
        assertEquals(asList("Docs", ".secret.docx", "b.pdf"), names());
    }

    @Test
    public void opensWhenTheStorageIsMissing() throws Exception {
        // External storage is pointed at a path under a plain file, so the folder can never exist;
        // the section must still open, with an empty list.
        ShadowEnvironment.setExternalStorageDirectory(new File(file(storage, "x"), "sd").toPath());
        ShadowEnvironment.setExternalStorageState("unknown"); // no app files folder either
        openStorage();
        assertEquals(asList(), names());
    }

    @Test
    public void sortsAndFilters() throws Exception {
        new File(storage, "Dir").mkdir();
        file(storage, "a.docx");
        // b.pdf gets 100 bytes while the other files stay empty, so sorting by size moves it ahead
        // of them, and the folder still stays first.
        Files.write(file(storage, "b.pdf").toPath(), new byte[100]);
        file(storage, "c.hwp");
        openStorage();
        assertEquals(asList("Dir", "a.docx", "b.pdf", "c.hwp"), names());
        click(home, R.id.file_menu_sort);
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(2); // by size
        idle();
        assertEquals(asList("Dir", "b.pdf", "a.docx", "c.hwp"), names());
        // The filter tabs are the children of the filter menu's first child. The third tab is PDF,
        // and it keeps folders while hiding the other files.
        ViewGroup tabs = (ViewGroup) ((ViewGroup) home.findViewById(R.id.local_file_filter_menu)).getChildAt(0);
        assertTrue(shows(tabs.getChildAt(2), "PDF"));
        tabs.getChildAt(2).performClick();
        assertEquals(asList("Dir", "b.pdf"), names());
    }

    @Test
    public void thumbnailModeShowsTheSavedThumbnail() throws Exception {
        File doc = file(storage, "a.docx");
        // A 40x30 PNG is written where the app's cache for this document's URI holds its
        // thumbnail. The icon should switch from the doc resource to that bitmap in thumbnail mode
        // and back again in list mode.
        File png = new File(FileUtils.getCacheDirPath(RuntimeEnvironment.getApplication(), Uri.fromFile(doc)), "thumbnail.png");
        png.getParentFile().mkdirs();
        ImageIO.write(new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB), "png", png);
        openStorage();
        assertEquals(R.drawable.ic_file_doc, shadowOf(icon().getDrawable()).getCreatedFromResId());
        click(home, R.id.file_menu_viewmode_thumbnail);
        Bitmap shown = ((BitmapDrawable) icon().getDrawable()).getBitmap();
        assertEquals("40x30", shown.getWidth() + "x" + shown.getHeight());
        click(home, R.id.file_menu_viewmode_list);
        assertEquals(R.drawable.ic_file_doc, shadowOf(icon().getDrawable()).getCreatedFromResId());
    }

    @Test
    @Config(qualifiers = "sw800dp-w1280dp-h800dp-land-mdpi")
    public void tabletSwitchesBetweenGridAndList() throws Exception {
        file(storage, "a.docx");
        openStorage();
        // A tablet opens the list as a grid.
        assertTrue(list() instanceof GridView);
        assertTrue(shows(list(), "a.docx"));
        click(home, R.id.file_menu_viewmode_list);
        assertFalse(list() instanceof GridView);
        click(home, R.id.file_menu_viewmode_grid);
        assertTrue(list() instanceof GridView);
    }

    /**
     * The icon of the first row, which is a.docx when that is the only file at the root.
     */
    private ImageView icon() {
        return list().getChildAt(0).findViewById(R.id.filelist_item_icon);
    }
}

/*
 * Checks the home screen's favourites, all-documents and recent-documents views. Static helpers
 * find shown views in the current content fragment by walking its view tree. They also read list
 * entries as FileItem names and tap rows by name. Recent-document tests first open files from
 * storage so that they become recent. They then clear the recorded activity starts, so later
 * checks only see starts made from the recent view.
 */
package com.fendavio.office.namager;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;

import com.estrong.office.document.editor.pro.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** Jobs 5 and 6: favourites, all documents, recent documents. */
public class FavoritesRecentTest extends AppTestCase {
    /** The shown views below view that pass the test, in screen order. */
    static List<View> shown(View view, Predicate<View> test, List<View> found) {
        // isShown also checks every ancestor, so views under a hidden parent never pass, although
        // the walk still visits them.
        if (view.isShown() && test.test(view)) {
            found.add(view);
        }
        // Each parent comes before its children and children go in index order, which gives the
        // screen order of the results.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            shown(((ViewGroup) view).getChildAt(i), test, found);
        }
        return found;
    }

    static AbsListView list(Activity activity) {
        // Uses the first list found in the current content fragment's view.
        return (AbsListView) shown(content(activity).getView(), v -> v instanceof AbsListView, new ArrayList<>()).get(0);
    }

    static List<String> names(Activity activity) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list(activity).getCount(); i++) {
            names.add(((FileItem) list(activity).getItemAtPosition(i)).name);
        }
        return names;
    }

    static View row(Activity activity, String name) {
        // A new row view is built by the adapter for the name's position, not the one on screen. A
        // missing name gives position -1.
        return list(activity).getAdapter().getView(names(activity).indexOf(name), null, list(activity));
    }

    static void tap(Activity activity, String name) {
        int position = names(activity).indexOf(name);
        // The fresh row and the name's position are handed to performItemClick, as if that row had
        // been tapped.
        list(activity).performItemClick(row(activity, name), position, position);
        idle();
    }

    private static void back(Activity activity) {
        activity.onBackPressed();
        idle();
    }

    @Test
    public void starMarksFavoritesAndAllDocumentsListsOfficeFiles() throws Exception {
        file(storage, "a.docx");
        file(storage, "b.xlsx");
        file(storage, "deep/c.pptx");
        file(storage, "deep/photo.jpg");
        HomeActivity home = startHome();
        click(home, R.id.home_storage);
        // Tapping the star frame of a row in the storage list marks that file as a favourite.
        row(home, "a.docx").findViewById(R.id.filelist_item_favorite_frame).performClick();
        back(home);
        click(home, R.id.home_favorite);
        assertEquals(List.of("a.docx"), names(home));
        // Removing the star inside the favourites view takes the entry out of the list at once.
        row(home, "a.docx").findViewById(R.id.filelist_item_favorite_frame).performClick();
        idle();
        assertEquals(List.of(), names(home));
        back(home);
        click(home, R.id.home_alldocs);
        // All documents includes office files in subfolders and leaves out the photo.
        assertEquals(List.of("a.docx", "b.xlsx", "c.pptx"), names(home));
        // The row of a file in a subfolder shows that folder's path.
        assertTrue(shows(row(home, "c.pptx"), new File(storage, "deep").getPath()));
    }

    @Test
    public void recentListsOpenedDocumentsNewestFirstAndDropsMissingOnes() throws Exception {
        file(storage, "a.docx");
        File sheet = file(storage, "b.xlsx");
        HomeActivity home = startHome();
        click(home, R.id.home_storage);
        // Opening the two files from storage makes them recent, b.xlsx after a.docx.
        tap(home, "a.docx");
        tap(home, "b.xlsx");
        back(home);
        // The start requests from opening the two files are dropped, so the next started activity
        // can only come from the recent view.
        shadowOf(home).clearNextStartedActivities();
        click(home, R.id.home_recent);
        Predicate<View> icon = v -> v.getId() == R.id.recent_preview_item_icon;
        List<View> icons = shown(content(home).getView(), icon, new ArrayList<>());
        assertEquals(2, icons.size());
        // Newest first: b.xlsx, opened last, takes the first cell.
        assertEquals("b.xlsx", icons.get(0).getContentDescription());
        assertEquals("a.docx", icons.get(1).getContentDescription());
        icons.get(1).performClick();
        idle();
        assertEquals(Uri.fromFile(new File(storage, "a.docx")), shadowOf(home).getNextStartedActivity().getData());

        // The file is deleted after the recent list is shown, so opening it must fail.
        assertTrue(sheet.delete());
        icons.get(0).performClick();
        idle();
        assertEquals(home.getString(R.string.msg_failed_to_open_file, "b.xlsx"), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(home).getNextStartedActivity());
        // The failed entry is dropped, leaving one cell.
        assertEquals(1, shown(content(home).getView(), icon, new ArrayList<>()).size());
    }
    /** A cell's Send sends the document; long presses check previews and the menu deletes them. */
    @Test
    public void recentSendsAndDeletesTheCheckedDocuments() throws Exception {
        File letter = file(storage, "a.docx");
        File sheet = file(storage, "b.xlsx");
        HomeActivity home = startHome();
        click(home, R.id.home_storage);
        tap(home, "a.docx");
        tap(home, "b.xlsx");
        back(home);
        shadowOf(home).clearNextStartedActivities();
        click(home, R.id.home_recent);
        // The menu is opened on the second cell, a.docx. Only that cell's Send is then shown, so
        // the first Send found belongs to it.
        shown(content(home).getView(), v -> v.getId() == R.id.recent_preview_item_menu_open, new ArrayList<>()).get(1).performClick();
        shown(content(home).getView(), v -> v.getId() == R.id.recent_preview_item_menu_send, new ArrayList<>()).get(0).performClick();
        // The started intent wraps the real send intent as its EXTRA_INTENT, and that inner intent
        // carries the file's URI as its stream.
        Intent send = shadowOf(home).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Uri.fromFile(letter), send.getParcelableExtra(Intent.EXTRA_STREAM));

        Predicate<View> icon = v -> v.getId() == R.id.recent_preview_item_icon;
        // A long press on the first cell, b.xlsx, checks it and shows Delete in the options menu.
        shown(content(home).getView(), icon, new ArrayList<>()).get(0).performLongClick();
        idle();
        assertTrue(shadowOf(home).getOptionsMenu().findItem(R.id.file_menu_delete).isVisible());
        // A second long press unchecks it, and Delete leaves the menu.
        shown(content(home).getView(), icon, new ArrayList<>()).get(0).performLongClick();
        idle();
        assertNull(shadowOf(home).getOptionsMenu().findItem(R.id.file_menu_delete));
        shown(content(home).getView(), icon, new ArrayList<>()).get(0).performLongClick();
        idle();
        // Only the checked b.xlsx is deleted; a.docx remains on disk and in the list.
        shadowOf(home).clickMenuItem(R.id.file_menu_delete);
        idle();
        assertFalse(sheet.exists());
        assertTrue(letter.exists());
        assertEquals(List.of("a.docx"), shown(content(home).getView(), icon, new ArrayList<>()).stream().map(View::getContentDescription).toList());
        assertNull(shadowOf(home).getOptionsMenu().findItem(R.id.file_menu_delete));
    }
}

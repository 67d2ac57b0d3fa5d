/*
 * Checks the home activity's section buttons, Back handling and options menu on phone and tablet
 * layouts. Each test starts the activity, clicks a button or menu item, idles the main looper, and
 * reads the section fragment through content. FrameworkBack replaces Back for every test in the
 * class, so a section fragment on the back stack is popped before Back ever finishes the activity.
 * SearchProbe and Searchables stand in for the platform's search handling so that find can be
 * observed. The helpers share no state of their own beyond Robolectric's records of started
 * activities, dialogs and toasts.
 */
package com.fendavio.office.namager;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.SearchManager;
import android.app.SearchableInfo;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.net.ConnectivityManager;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.SearchView;

import com.estrong.office.document.editor.pro.R;
import com.fendavio.office.namager.content.FavoriteFragment;
import com.fendavio.office.namager.content.RecentFragment;
import com.fendavio.office.namager.help.HelpActivity;
import com.fendavio.office.namager.local.AllFilesFragment;
import com.fendavio.office.namager.local.LocalFragment;
import com.slidingmenu.lib.SlidingMenu;

import java.io.File;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.*;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

/** Jobs 1, 2 and 9: the home screen, its sections with Back, and the home menu. */
@Config(shadows = HomeActivityTest.FrameworkBack.class)
public class HomeActivityTest extends AppTestCase {
    /**
     * The four section labels, looked for as visible text in both layouts.
     */
    private static final String[] BUTTONS = {"Recent documents", "Storage", "All documents", "Favourites"};

    /** Back as the framework does it (Robolectric's only finishes): pop the back stack, else finish. */
    @Implements(Activity.class)
    public static class FrameworkBack extends ShadowActivity {
        /**
         * The activity this shadow stands for, injected by Robolectric.
         */
        @RealObject
        Activity activity;

        @Implementation
        protected void onBackPressed() {
            // popBackStackImmediate returns false only when the back stack is empty, and that is
            // the only case that finishes the activity.
            if (!this.activity.getFragmentManager().popBackStackImmediate()) {
                this.activity.finish();
            }
        }
    }

    /** Records the search that the find item asks for. */
    public static class SearchProbe extends HomeActivity {
        /**
         * Set once a search is requested, so a test can check it instead of looking for search UI.
         */
        boolean searched;

        @Override
        public boolean onSearchRequested() {
            // Assigns and returns true in one step, reporting the request as handled without
            // opening anything.
            return this.searched = true;
        }
    }

    /** Reads the searchable configuration from the manifest, as the platform's search service does. */
    @Implements(SearchManager.class)
    public static class Searchables {
        @Implementation
        protected SearchableInfo getSearchableInfo(ComponentName component) throws Exception {
            Context app = RuntimeEnvironment.getApplication();
            ActivityInfo activity = app.getPackageManager().getActivityInfo(component, PackageManager.GET_META_DATA);
            return ReflectionHelpers.callStaticMethod(SearchableInfo.class, "getActivityMetaData",
                    ClassParameter.from(Context.class, app), ClassParameter.from(ActivityInfo.class, activity), ClassParameter.from(int.class, 0));
        }
    }

    /**
     * Idling after Back lets fragment transactions finish before the next check.
     */
    private static void back(Activity activity) {
        activity.onBackPressed();
        idle();
    }

    /**
     * Fails unless the item is in the options menu already built for the activity, is visible, and
     * is reported handled; the idle lets whatever it starts run.
     */
    private static void pick(Activity activity, int id) {
        MenuItem item = shadowOf(activity).getOptionsMenu().findItem(id);
        assertTrue(item.isVisible());
        assertTrue(activity.onOptionsItemSelected(item));
        idle();
    }

    /** Taps the list row that shows the name. */
    private static boolean tapRow(View view, String name) {
        // Searches depth first. In a list, each attached child is checked for the name and clicked
        // at its adapter position, which is the first visible position plus the child index; for
        // example, child 2 with position 5 at the top is position 7. If no child matches, the
        // search goes into every ViewGroup child.
        for (int i = 0; view instanceof AbsListView && i < ((AbsListView) view).getChildCount(); i++) {
            AbsListView list = (AbsListView) view;
            if (shows(list.getChildAt(i), name)) {
                int position = list.getFirstVisiblePosition() + i;
                return list.performItemClick(list.getChildAt(i), position, list.getItemIdAtPosition(position));
            }
        }
        // This pass also covers the children of a list, so a list nested inside a row is still
        // reached. The method returns false when nothing shows the name.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            if (tapRow(((ViewGroup) view).getChildAt(i), name)) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void phoneShowsTheSectionButtons() {
        // On a phone the buttons fill the screen, no section fragment is shown, and online storage
        // is not offered.
        HomeActivity home = startHome();
        View screen = home.getWindow().getDecorView();
        for (String text : BUTTONS) {
            assertTrue(text, shows(screen, text));
        }
        assertFalse(shows(screen, "Online storage"));
        assertNull(content(home));
    }

    @Test
    @Config(qualifiers = "sw800dp-w1280dp-h800dp-land-mdpi")
    public void tabletShowsTheSideMenuWithRecentBesideIt() {
        HomeActivity home = startHome();
        // The tablet layout puts a SlidingMenu as the first child of the decor view, and Recent
        // opens straight away.
        View menu = ((ViewGroup) home.getWindow().getDecorView()).getChildAt(0);
        assertTrue(menu instanceof SlidingMenu);
        for (String text : BUTTONS) {
            assertTrue(text, shows(menu, text));
        }
        assertTrue(content(home) instanceof RecentFragment);
        View recent = home.findViewById(R.id.home_recent);
        // Recent is marked selected, and the content area's left edge in window coordinates is at
        // or past the button's right edge, so the section sits beside the menu and not under it.
        int[] section = new int[2];
        home.findViewById(R.id.home_content).getLocationInWindow(section);
        assertTrue(recent.isSelected() && section[0] >= recent.getRight());
    }

    @Test
    public void eachButtonOpensItsSectionAndBackReturnsToTheButtons() {
        // Buttons and their expected fragment classes pair by index.
        int[] buttons = {R.id.home_recent, R.id.home_storage, R.id.home_alldocs, R.id.home_favorite};
        Class<?>[] sections = {RecentFragment.class, LocalFragment.class, AllFilesFragment.class, FavoriteFragment.class};
        HomeActivity home = startHome();
        for (int i = 0; i < buttons.length; i++) {
            click(home, buttons[i]);
            assertEquals(sections[i], content(home).getClass());
            back(home);
            assertNull(content(home));
        }
        // Once the last section has been popped, Back finishes the activity.
        back(home);
        assertTrue(home.isFinishing());
    }

    @Test
    public void backInStorageGoesToTheParentFolderFirst() throws Exception {
        // Creating a.docx also creates the folder docs.
        file(this.storage, "docs/a.docx");
        HomeActivity home = startHome();
        click(home, R.id.home_storage);
        // Opening docs stays in the same LocalFragment. The first Back goes up to the storage root
        // and the second pops the section.
        assertTrue(tapRow(content(home).getView(), "docs"));
        idle();
        assertTrue(shows(content(home).getView(), "a.docx"));
        back(home);
        assertEquals(this.storage.getPath(), ((LocalFragment) content(home)).currentPath.getPath());
        back(home);
        assertNull(content(home));
    }

    @Test
    @Config(qualifiers = "sw800dp-w800dp-h1280dp-port-mdpi")
    public void tabletPortraitTapClosesTheMenuAndOpensTheSection() {
        HomeActivity home = startHome();
        // In portrait the side menu starts open and closes when a section is picked. That section
        // is not on the back stack, so a single Back finishes the activity.
        assertTrue(home.slidingMenu.isMenuShowing());
        click(home, R.id.home_storage);
        assertFalse(home.slidingMenu.isMenuShowing());
        assertTrue(content(home) instanceof LocalFragment);
        back(home);
        assertTrue(home.isFinishing());
    }

    @Test
    public void menuRoutesAboutHelpFindAndPreferences() {
        // SearchProbe turns find into a flag that can be checked.
        SearchProbe home = Robolectric.buildActivity(SearchProbe.class).setup().get();
        pick(home, R.id.menu_about);
        AlertDialog about = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Office Document Editor", shadowOf(about).getTitle());
        assertEquals("Version 1.0", shadowOf(about).getMessage());
        pick(home, R.id.menu_help);
        assertEquals(HelpActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        // With no active network, help shows a dialog with the network-unavailable message instead
        // of starting the help screen.
        shadowOf(home.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        pick(home, R.id.menu_help);
        assertTrue(shows(ShadowDialog.getLatestDialog().getWindow().getDecorView(), home.getString(R.string.msg_network_unavailable)));
        assertNull(shadowOf(home).getNextStartedActivity());
        pick(home, R.id.menu_find);
        assertTrue(home.searched);
        pick(home, R.id.menu_preference);
        ShadowActivity.IntentForResult started = shadowOf(home).getNextStartedActivityForResult();
        assertEquals(ManagerPreferenceActivity.class.getName(), started.intent.getComponent().getClassName());
        // Preferences start for a result with request code 107; the last test covers that result
        // coming back.
        assertEquals(107, started.requestCode);
    }

    /** Find opens the search box; a query lists the documents whose names hold it. */
    @Test
    @Config(shadows = Searchables.class)
    public void findListsTheDocumentsWhoseNamesHoldTheQuery() throws Exception {
        // Two names hold report, one of them nested under deep, and letter.docx matches nothing.
        file(this.storage, "report.docx");
        file(this.storage, "deep/Old report.xlsx");
        file(this.storage, "letter.docx");
        ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class).setup();
        HomeActivity home = controller.get();
        pick(home, R.id.menu_find);
        // Find shows a dialog, and its SearchView is found by the platform id search_view in the
        // android package.
        Dialog box = ShadowDialog.getLatestDialog();
        assertTrue(box.isShowing());
        SearchView search = (SearchView) box.findViewById(box.getContext().getResources().getIdentifier("search_view", "id", "android"));
        // Submitting starts an ACTION_SEARCH intent on the application. The test passes that
        // intent to the activity through newIntent.
        search.setQuery("report", true);
        idle();
        Intent submitted = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEARCH, submitted.getAction());
        controller.newIntent(submitted);
        idle();
        assertTrue(content(home) instanceof AllFilesFragment);
        // Both matches are listed, the nested one included, with Old report.xlsx ahead of
        // report.docx, and letter.docx is left out.
        assertEquals(List.of("Old report.xlsx", "report.docx"), FavoritesRecentTest.names(home));
        FavoritesRecentTest.tap(home, "report.docx");
        Intent opened = shadowOf(home).getNextStartedActivity();
        assertEquals(Uri.fromFile(new File(this.storage, "report.docx")), opened.getData());
        // Opening a result passes the query along under search-key.
        assertEquals("report", opened.getStringExtra("search-key"));

        back(home);
        // A search with an empty query after Back shows no section.
        controller.newIntent(new Intent(Intent.ACTION_SEARCH).putExtra(SearchManager.QUERY, ""));
        idle();
        assertNull(content(home));
    }

    /** On Android 14 every receiver the home screen registers says whether it is exported. */
    @Test
    public void homeStartsWhereReceiversMustSayWhetherTheyAreExported() {
        // This property makes Robolectric reject receiver registrations that lack an exported
        // flag, so opening Storage or Recent fails if either registers one without it. The finally
        // block clears it so other tests run without the check.
        System.setProperty("robolectric.validateReceiverExportFlags", "true");
        try {
            HomeActivity home = startHome();
            click(home, R.id.home_storage);
            back(home);
            click(home, R.id.home_recent);
            assertTrue(content(home) instanceof RecentFragment);
        } finally {
            System.clearProperty("robolectric.validateReceiverExportFlags");
        }
    }

    @Test
    public void preferencesShowHiddenFilesAndTurnOffDeleteConfirmation() throws Exception {
        // The file whose name starts with a dot stays hidden until the preference allows it.
        file(this.storage, ".hidden.txt");
        file(this.storage, "seen.txt");
        HomeActivity home = startHome();
        click(home, R.id.home_storage);
        assertTrue(shows(content(home).getView(), "seen.txt"));
        assertFalse(shows(content(home).getView(), ".hidden.txt"));
        pick(home, R.id.menu_preference);
        ShadowActivity.IntentForResult started = shadowOf(home).getNextStartedActivityForResult();
        ManagerPreferenceActivity settings = Robolectric.buildActivity(ManagerPreferenceActivity.class, started.intent).setup().get();
        ListView rows = settings.findViewById(android.R.id.list);
        // The checks below expect that clicking each row once turns hidden files on and delete
        // confirmation off.
        for (int i = 0; i < rows.getCount(); i++) {
            rows.performItemClick(null, i, rows.getItemIdAtPosition(i));
        }
        settings.finish();
        // The settings screen's own result code and intent are handed back to home, which has to
        // reload the list for the hidden file to appear.
        shadowOf(home).receiveResult(started.intent, shadowOf(settings).getResultCode(), shadowOf(settings).getResultIntent());
        idle();
        assertTrue(shows(content(home).getView(), ".hidden.txt"));
        assertFalse(ManagerPreferences.getInstance(home).isConfirmDeleteEnabled());
    }
}

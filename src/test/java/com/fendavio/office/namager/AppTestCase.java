/*
 * Base for app tests under Robolectric with a phone-sized configuration and a fresh temporary
 * storage folder. Before each test it points external storage at that folder and makes background
 * tasks run inline. It also clears the static state that would otherwise carry over from an
 * earlier test. Helpers start the home screen, click views, make files and search view trees for
 * text, and each interaction ends by advancing the main looper.
 */
package com.fendavio.office.namager;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Fragment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.estrong.office.document.editor.pro.R;

import java.io.File;
import java.lang.reflect.Field;
import java.time.Duration;

import org.junit.Before;
import org.junit.Rule;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/**
 * Runs the app under Robolectric on a phone screen with a fresh storage folder; taps are a second apart.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h731dp-xxhdpi")
public abstract class AppTestCase {
    /**
     * The folder is deleted after every test, so files made by one test never show up in another.
     */
    @Rule
    public TemporaryFolder temp = new TemporaryFolder();
    protected File storage;

    @Before
    public void setUpStorage() throws Exception {
        // Tests make their files under this folder, and the app sees it as external storage.
        this.storage = this.temp.newFolder("storage");
        ShadowEnvironment.setExternalStorageDirectory(this.storage.toPath());
        // AsyncTasks run on the calling thread, so their results are there when the following
        // idle() posts their completion.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        // the tap guard, the storage roots and the preferences are kept in static fields across tests
        StorageRoots.storageRoot = null;
        StorageRoots.extraRoots = null;
        // Clearing the private singleton makes preferences load again for this test.
        Field prefs = ManagerPreferences.class.getDeclaredField("instance");
        prefs.setAccessible(true);
        prefs.set(null, null);
        Field lastTap = ManagerUtils.class.getDeclaredField("lastTapTime");
        lastTap.setAccessible(true);
        // Half of Long.MIN_VALUE still puts the last tap far in the past. Any subtraction of it
        // from a non-negative clock value stays within long range, where Long.MIN_VALUE itself
        // would overflow.
        lastTap.setLong(null, Long.MIN_VALUE / 2);
    }

    /**
     * Moves the paused main looper's clock forward one second and runs all tasks due by then. Each
     * click or press therefore comes at least a second after the one before.
     */
    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    protected HomeActivity startHome() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        idle();
        return home;
    }

    protected static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        idle();
    }

    protected static Fragment content(Activity activity) {
        return activity.getFragmentManager().findFragmentById(R.id.home_content);
    }

    /**
     * Creates missing parent folders and writes the file's own name as its contents, so every file
     * is non-empty. For example "deep/c.pptx" gets 11 bytes.
     */
    protected static File file(File dir, String name) throws Exception {
        File f = new File(dir, name);
        f.getParentFile().mkdirs();
        java.nio.file.Files.write(f.toPath(), name.getBytes());
        return f;
    }

    /** Whether a shown TextView below the view holds the text. */
    protected static boolean shows(View view, String text) {
        // An invisible view hides its whole subtree, so its children are not searched.
        if (view.getVisibility() != View.VISIBLE) {
            return false;
        }
        if (view instanceof TextView) {
            // The whole text must match; a TextView that only contains the text as a part does not
            // count.
            return text.contentEquals(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }
}

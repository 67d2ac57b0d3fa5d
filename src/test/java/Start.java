/*
 * Runs the app in the JVM under Robolectric. It builds the home activity, runs the main looper,
 * and when a file is requested, clicks Storage and then the file's row in whatever list shows it.
 * The intent that click starts is only recorded, so it is printed and, when its class loads, built
 * as a second activity. The activity finally on screen is walked for visible texts and drawn into
 * a bitmap the size of its decor view.
 */
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.fendavio.office.namager.ActivityHelper;
import com.fendavio.office.namager.FileItem;
import com.fendavio.office.namager.HomeActivity;
import com.estrong.office.document.editor.pro.R;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/**
 * The start: launches the launcher under Robolectric, prints what the screen shows and saves target/screen.png.
 * -Dtablet=true gives a tablet screen (sw600dp); -Dstorage=DIR serves DIR as the device storage;
 * -Dopen=PATH opens that file with a tap on it in the Storage list.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {
    @Test
    public void start() throws Exception {
        // Background tasks run in turn on the calling thread, their results post to the main looper.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        boolean tablet = Boolean.getBoolean("tablet");
        // The tablet qualifiers give an 800dp smallest width in landscape; otherwise the screen is
        // 411 by 731 dp at xxhdpi.
        RuntimeEnvironment.setQualifiers(tablet ? "sw800dp-w1280dp-h800dp-land-mdpi" : "w411dp-h731dp-xxhdpi");
        String storage = System.getProperty("storage");
        String open = System.getProperty("open");
        if (storage != null) {
            // The path is made absolute and set before any activity is built.
            ShadowEnvironment.setExternalStorageDirectory(new File(storage).getAbsoluteFile().toPath());
        }
        File target = open == null ? null : new File(open).getAbsoluteFile();
        if (target != null) {
            // The file's parent folder is handed over before the home activity is built.
            ActivityHelper.get().setInitDirPath(RuntimeEnvironment.getApplication(), target.getParent());
        }
        // setup takes the activity through create, start, resume and visible.
        ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class).setup();
        HomeActivity home = controller.get();
        Activity screen = home;
        idle();
        if (target != null) {
            home.findViewById(R.id.home_storage).performClick();
            // The looper runs so the Storage listing is filled before the row is searched for.
            idle();
            tap(home.getWindow().getDecorView(), target.getName());
            idle();
            // Robolectric records started activities instead of launching them; this is null when
            // the tap started nothing.
            Intent started = shadowOf(home).getNextStartedActivity();
            System.out.println("started: " + (started == null ? "nothing" : started.toUri(0)));
            // When nothing started or the class cannot be built, the home activity stays the one
            // captured.
            Activity shown = started == null ? null : startIfHere(started);
            if (shown != null) {
                screen = shown;
            }
        }
        System.out.println("screen texts:");
        printTexts(screen.getWindow().getDecorView());
        View decor = screen.getWindow().getDecorView();
        // Bitmap.createBitmap throws on a zero width or height, so the decor view must have been
        // laid out by now.
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        // The NATIVE graphics mode on the class makes this draw produce real pixels.
        decor.draw(new Canvas(bitmap));
        new File("target").mkdirs();
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screenshot: target/screen.png");
    }

    /** Starts the activity when it is part of the build (a part not brought in yet has only its intent). */
    @SuppressWarnings("unchecked")
    private static Activity startIfHere(Intent intent) {
        try {
            // An intent with no component makes getComponent return null; the resulting
            // NullPointerException is caught along with a class that cannot be found.
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            // The intent is passed in so the new activity sees it through getIntent.
            Activity activity = Robolectric.buildActivity(type, intent).setup().get();
            idle();
            return activity;
        } catch (ClassNotFoundException | NullPointerException e) {
            return null;
        }
    }

    private static void idle() {
        // A second passes, as between a user's taps.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    private static boolean tap(View view, String name) {
        // The search is depth-first, and true stops it at the first click. A list with no matching
        // row returns false without looking at its children.
        if (view instanceof AbsListView) {
            AbsListView list = (AbsListView) view;
            ListAdapter adapter = list.getAdapter();
            for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
                Object item = adapter.getItem(i);
                if (item instanceof FileItem && name.equals(((FileItem) item).name)) {
                    // A fresh row view, built by getView with no recycled view, is passed as the
                    // clicked view.
                    return list.performItemClick(adapter.getView(i, null, list), i, adapter.getItemId(i));
                }
            }
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (tap(((ViewGroup) view).getChildAt(i), name)) {
                    return true;
                }
            }
        }
        return false;
    }

    private static void printTexts(View view) {
        // Views that are invisible or gone are skipped along with their whole subtree.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Empty TextViews, EditTexts included, print nothing.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        } else if (!(view instanceof android.widget.ImageView) && view.getContentDescription() != null) {
            // a drawn view (a slide) tells its text through its content description
            System.out.println("  " + view.getContentDescription());
        }
    }
}

/*
 * Tests the desktop-mode prompt, its store and editor offers, and the online storage and font
 * download paths of HomeActivity. The prompt test sets HomeActivity's static flags before the
 * activity is built, then installs and removes packages through the ShadowPackageManager. It
 * drives the prompt with desktop-mode broadcasts followed by a pause and resume. latestDialog
 * waits for HomeActivity's nested-class threads so that their posts are queued before idle runs
 * them. assertSame on the latest dialog is how the test shows that no new prompt appeared.
 */
package com.fendavio.office.namager;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.view.View;
import android.widget.CheckBox;

import com.estrong.office.document.editor.pro.R;
import com.fendavio.office.namager.font.FontDownloadActivity;
import com.fendavio.office.namager.online.SelectOnlineActivity;

import java.lang.reflect.Field;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowToast;

/** The desktop-mode prompt and its store, online storage and font download, on stand-ins. */
public class VendorPathsTest extends AppTestCase {
    /**
     * Package of the app store that the prompt's download button addresses; the store is installed
     * or removed per case.
     */
    private static final String STORE = "com.sec.android.app.samsungapps";
    /**
     * Package of the editor that the prompt offers; once it is installed, the prompt shows a
     * different message.
     */
    private static final String EDITOR = "com.editor.hancom.office.sec";

    /** Waits for the prompt's thread, runs what it posted, and returns the latest dialog. */
    private static AlertDialog latestDialog() throws InterruptedException {
        // Any live thread whose class name starts with HomeActivity followed by $ is taken to be
        // the prompt's check. Each such thread is joined for up to ten seconds before idle runs
        // what it posted.
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            if (thread.getClass().getName().startsWith(HomeActivity.class.getName() + "$")) {
                thread.join(10000);
            }
        }
        idle();
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    /** Sends the desktop-mode broadcasts, then resumes the activity. */
    private static void desktopMode(ActivityController<?> controller, String... actions) {
        for (String action : actions) {
            // Each action word is put into the broadcast action name, and the broadcast is idled
            // through before the next one is sent, so ENTER is handled before EXIT.
            controller.get().sendBroadcast(new Intent("android.app.action." + action + "_KNOX_DESKTOP_MODE"));
            idle();
        }
        // The activity is paused and resumed after the broadcasts so that its resume path runs in
        // the new mode.
        controller.pause().resume();
    }

    private static void tapDownload(AlertDialog dialog) {
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
    }

    @Test
    @Config(qualifiers = "+desk")
    public void desktopModePromptOffersTheEditorFromTheStore() throws Exception {
        // dexMessageCheckPending is private and static, so it is set through reflection, and
        // dexMessagePending is cleared; both are set before setup so that the first creation of
        // the activity runs the check.
        Field checkPending = HomeActivity.class.getDeclaredField("dexMessageCheckPending");
        checkPending.setAccessible(true);
        checkPending.set(null, true);
        HomeActivity.dexMessagePending = false;
        // At first only the store is installed and the editor is not, which selects the "not
        // installed" message.
        ShadowPackageManager packages = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        PackageInfo app = new PackageInfo();
        app.packageName = STORE;
        packages.installPackage(app);
        ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class).setup();
        HomeActivity home = controller.get();
        AlertDialog offer = latestDialog();
        assertEquals(home.getString(R.string.dex_on_message_not_installed_apc), shadowOf(offer).getMessage());
        tapDownload(offer);
        Intent opened = shadowOf(home).getNextStartedActivity();
        // The download button opens the store's product page for the editor package, addressed to
        // the store package.
        assertEquals("samsungapps://ProductDetail/" + EDITOR, opened.getDataString());
        assertEquals(STORE, opened.getPackage());

        // With the prompt already answered, entering and then leaving desktop mode brings no new
        // dialog.
        desktopMode(controller, "ENTER", "EXIT");
        assertSame(offer, latestDialog());

        // With the store removed, entering desktop mode gives a new prompt. Its checkbox is ticked
        // before download, the download can only toast that the store is missing, and the next
        // entry shows no new prompt.
        packages.deletePackage(STORE);
        desktopMode(controller, "ENTER");
        offer = latestDialog();
        ((CheckBox) offer.findViewById(R.id.checkbox)).setChecked(true);
        tapDownload(offer);
        assertEquals(home.getString(R.string.msg_not_installed_samsungApps), ShadowToast.getTextOfLatestToast());
        desktopMode(controller, "ENTER");
        assertSame(offer, latestDialog());

        // Once the editor itself is installed, entering desktop mode shows the installed message,
        // which is checked by its start.
        app = new PackageInfo();
        app.packageName = EDITOR;
        packages.installPackage(app);
        desktopMode(controller, "ENTER");
        assertTrue(shadowOf(latestDialog()).getMessage().toString().startsWith("Office Editor for DeX is installed"));
    }

    @Test
    public void onlineAndFontDownloadEndOnTheirStandIns() {
        HomeActivity home = startHome();
        // online storage: the button is hidden; its picker's tag opens the online storage stand-in
        View online = home.findViewById(R.id.home_online);
        // The button is GONE, yet performClick still runs its listener.
        assertEquals(View.GONE, online.getVisibility());
        online.performClick();
        // The picker is SelectOnlineActivity, started for a result in mode 0. The onlineTag it
        // returns is passed to a second SelectOnlineActivity start.
        IntentForResult picker = shadowOf(home).getNextStartedActivityForResult();
        assertEquals(SelectOnlineActivity.class.getName(), picker.intent.getComponent().getClassName());
        assertEquals(112, picker.requestCode);
        assertEquals(0, picker.intent.getIntExtra("mode", -1));
        shadowOf(home).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().putExtra("onlineTag", "drive"));
        idle();
        Intent storage = shadowOf(home).getNextStartedActivity();
        assertEquals(SelectOnlineActivity.class.getName(), storage.getComponent().getClassName());
        assertEquals("drive", storage.getStringExtra("onlineTag"));

        // The font item is handled, so the call returns true, and it starts FontDownloadActivity
        // for a result.
        assertTrue(home.onOptionsItemSelected(shadowOf(home).getOptionsMenu().findItem(R.id.menu_font_download)));
        IntentForResult font = shadowOf(home).getNextStartedActivityForResult();
        assertEquals(FontDownloadActivity.class.getName(), font.intent.getComponent().getClassName());
        assertEquals(122, font.requestCode);
    }
}

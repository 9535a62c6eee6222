/*
 * Walks the whole start-up as one run. It begins with the launcher entry resolved from the
 * manifest, then builds each next screen from the intent the previous one started, until
 * AppActivity is reached. next reads the next started intent, checks its target class and sets up
 * that activity, so every step needs the previous screen to have started exactly the expected one.
 * Progress is printed to standard output.
 */
package org.cocos2dx.javascript;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * The start: runs the app as Android would, from its manifest's launcher activity, and follows
 * the screens as a new player would. Run it with: mvn test -Dtest=StartExample
 */
@RunWith(RobolectricTestRunner.class)
public class StartExample {
    @Test
    public void start() {
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        ResolveInfo launcher = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(launch, 0);
        Activity screen = Robolectric.buildActivity(loadActivity.class, launch).setup().get();
        // The screen built from the launch intent must be the class the manifest names as
        // launcher.
        assertEquals(launcher.activityInfo.name, screen.getClass().getName());
        // getDisplayName throws if sign-in during setup stored no account, which ends the run
        // here.
        System.out.println("launcher: " + launcher.activityInfo.name + ", signed in as "
                + SignInCenter.get().authAccount.getDisplayName());

        screen = next(screen, PrivacyActivity.class);
        AlertDialog consent = ShadowAlertDialog.getLatestAlertDialog();
        assertNotNull(consent);
        System.out.println("privacy consent: " + shadowOf(consent).getTitle() + ", agree");
        consent.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Idling runs the work posted by the click, so the splash has been started before next
        // looks for it.
        shadowOf(Looper.getMainLooper()).idle();

        screen = next(screen, SplashImageActivity.class);
        // 3100 ms is enough for the splash to start AppActivity, while 3000 ms is not.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3100));

        next(screen, AppActivity.class);
    }

    /** Starts the screen that the current one asked for, and checks that it is the expected one. */
    private static Activity next(Activity current, Class<? extends Activity> expected) {
        // getNextStartedActivity removes the intent it returns, so each started screen is read
        // once, and null means the previous screen started nothing.
        Intent intent = shadowOf(current).getNextStartedActivity();
        assertNotNull(intent);
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        // Building the screen from the received intent gives it the same extras that Android would
        // deliver.
        Activity screen = Robolectric.buildActivity(expected, intent).setup().get();
        System.out.println("screen: " + expected.getSimpleName());
        return screen;
    }
}

/*
 * Robolectric tests for the two screens between sign-in and the game: PrivacyActivity's consent
 * dialog and SplashImageActivity's timed hand-off. After each button press or time step, the main
 * looper is idled so that posted work runs before the started activity and the finishing state are
 * read.
 */
package org.cocos2dx.javascript;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class PrivacyAndSplashTest {
    @Test
    public void agreeingOpensTheSplashAndDisagreeingCloses() {
        PrivacyActivity agreed = Robolectric.buildActivity(PrivacyActivity.class).setup().get();
        AlertDialog consent = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("隐私政策", shadowOf(consent).getTitle());
        consent.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(SplashImageActivity.class.getName(), Support.started(agreed));
        assertTrue(agreed.isFinishing());

        PrivacyActivity refused = Robolectric.buildActivity(PrivacyActivity.class).setup().get();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(Support.started(refused));
        assertTrue(refused.isFinishing());
    }

    @Test
    public void splashOpensTheGameAfter3100ms() {
        SplashImageActivity splash = Robolectric.buildActivity(SplashImageActivity.class).setup().get();
        ViewGroup layout = (ViewGroup) ((ViewGroup) splash.findViewById(android.R.id.content)).getChildAt(0);
        // The first child of the splash layout is a text view showing the game's title.
        assertEquals("美妆游戏", ((TextView) layout.getChildAt(0)).getText());

        // Nothing has started at 3000 ms. After another 100 ms, 3100 in all, AppActivity is
        // started and the splash finishes, so the delay falls after 3000 ms and by 3100 ms.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000));
        assertNull(Support.started(splash));
        assertFalse(splash.isFinishing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(AppActivity.class.getName(), Support.started(splash));
        assertTrue(splash.isFinishing());
    }
}

/*
 * Robolectric tests for loadActivity, the launcher screen that sets up the game services, signs
 * the player in and moves on to PrivacyActivity. Failure paths are created by writing the next
 * error or offer into static fields on the service classes before launch. Afterwards, loginFlag
 * shows where the flow stopped. Support.started gives the class name of the activity a screen
 * started, or null when it started none.
 */
package org.cocos2dx.javascript;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.view.KeyEvent;
import android.widget.Button;
import android.widget.TextView;

import com.huawei.hms.jos.AppUpdateClient;
import com.huawei.hms.jos.JosAppsClient;
import com.huawei.hms.jos.games.player.PlayersClientImpl;
import com.huawei.hms.support.account.AccountAuthService;
import com.huawei.updatesdk.service.appmgr.bean.ApkUpgradeInfo;
import com.melemoe.meizhuangww.huawei.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LoadActivityTest {
    @Before
    public void setUp() {
        Support.reset();
    }

    @Test
    public void launcherSignsInAndOpensPrivacy() {
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        ResolveInfo launcher = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(launch, 0);
        // The manifest's launcher entry must resolve to loadActivity, since that is the screen
        // Android starts.
        assertEquals(loadActivity.class.getName(), launcher.activityInfo.name);

        loadActivity activity = Robolectric.buildActivity(loadActivity.class, launch).setup().get();

        assertEquals("游戏加载中", ((TextView) activity.findViewById(R.id.titleTextView)).getText());
        assertEquals("登录", ((Button) activity.findViewById(R.id.loginButton)).getText());
        assertEquals("退出", ((Button) activity.findViewById(R.id.exitButton)).getText());
        // With no errors set, sign-in completes during setup: a toast is shown, an account is
        // stored, PrivacyActivity is started and the loading screen finishes.
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
        assertNotNull(SignInCenter.get().authAccount);
        assertEquals(PrivacyActivity.class.getName(), Support.started(activity));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void signInPageResultKeepsTheAccountAndOpensPrivacy() {
        // With 2001 as the next sign-in error, loadActivity falls back to a sign-in page started
        // for a result and keeps the loading screen open.
        AccountAuthService.nextSignInError = 2001;
        loadActivity activity = launch();
        ShadowActivity.IntentForResult page = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(AccountAuthService.ACTION_SIGN_IN, page.intent.getAction());
        assertFalse(activity.isFinishing());

        // A result whose JSON has statusCode 0 and a displayName counts as signed in, and the name
        // reaches SignInCenter.
        shadowOf(activity).receiveResult(page.intent, Activity.RESULT_OK, signInResult("{\"statusCode\":0,\"displayName\":\"小美\"}"));
        assertEquals("小美", SignInCenter.get().authAccount.getDisplayName());
        assertEquals(PrivacyActivity.class.getName(), Support.started(activity));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void failedEmptyMissingOrUnreadableSignInResultsStayOnTheLoadingScreen() {
        AccountAuthService.nextSignInError = 2001;
        loadActivity activity = launch();
        // The four bad results are a non-zero statusCode, an empty string, no intent at all, and
        // text that is not JSON.
        Intent[] results = {signInResult("{\"statusCode\":2012}"), signInResult(""), null, signInResult("登录失败")};
        for (Intent result : results) {
            // loginFlag is set to 3 before each result and must read 5 afterwards with the screen
            // still open, so every bad result ends the same way.
            loadActivity.loginFlag = 3;
            activity.onActivityResult(3000, Activity.RESULT_OK, result);
            assertEquals(5, loadActivity.loginFlag);
            assertFalse(activity.isFinishing());
        }
    }

    @Test
    public void initAndPlayerLookupErrorsTryInitAgain() {
        // These init statuses, and the player-lookup statuses below, still lead to
        // PrivacyActivity, so the flow recovers from each one.
        for (int status : new int[] {7401, 907135003, -10}) {
            JosAppsClient.nextInitError = status;
            assertEquals(PrivacyActivity.class.getName(), Support.started(launch()));
        }
        for (int status : new int[] {7400, 7018}) {
            PlayersClientImpl.nextPlayerError = status;
            assertEquals(PrivacyActivity.class.getName(), Support.started(launch()));
        }
        // Status 7002 is not recovered from: loginFlag stays at 2 and nothing is started.
        JosAppsClient.nextInitError = 7002;
        loadActivity stopped = launch();
        assertEquals(2, loadActivity.loginFlag);
        assertNull(Support.started(stopped));
    }

    @Test
    public void aPendingInitOrSignInBlocksASecondCall() {
        JosAppsClient.nextInitError = 7002;
        loadActivity activity = launch();
        // With loginFlag at 1, GameInit does nothing, and with loginFlag at 3, signIn does
        // nothing, so no screen is started and the activity stays open.
        loadActivity.loginFlag = 1;
        loadActivity.GameInit();
        loadActivity.loginFlag = 3;
        loadActivity.signIn();
        assertNull(Support.started(activity));
        assertFalse(activity.isFinishing());
    }

    @Test
    public void updateOnOfferOpensTheUpdateDialog() {
        launch();
        // The first launch, with no update offered, shows no dialog. Setting updateOnOffer before
        // the second launch makes the update dialog appear.
        assertNull(ShadowDialog.getLatestDialog());
        AppUpdateClient.updateOnOffer = new ApkUpgradeInfo();
        launch();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void loginRetriesExitFinishesAndBackAsksFirst() {
        JosAppsClient.nextInitError = 7002;
        loadActivity activity = launch();
        // After init has stopped, the login button runs the flow again, and this time it reaches
        // PrivacyActivity.
        activity.findViewById(R.id.loginButton).performClick();
        assertEquals(PrivacyActivity.class.getName(), Support.started(activity));

        JosAppsClient.nextInitError = 7002;
        loadActivity loading = launch();
        Activity game = Robolectric.buildActivity(AppActivity.class).setup().get();
        for (Activity screen : new Activity[] {loading, game}) {
            // Back arrives as an ACTION_UP key event. Both the loading screen and the game answer
            // with an exit question, and its positive button only closes the dialog.
            screen.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
            AlertDialog exit = ShadowAlertDialog.getLatestAlertDialog();
            assertEquals("是否退出", shadowOf(exit).getMessage());
            exit.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertFalse(exit.isShowing());
            assertFalse(screen.isFinishing());
        }
        // Only the exit button finishes the loading screen.
        loading.findViewById(R.id.exitButton).performClick();
        assertTrue(loading.isFinishing());
    }

    private static loadActivity launch() {
        return Robolectric.buildActivity(loadActivity.class).setup().get();
    }

    /**
     * The sign-in result travels as a JSON string in the HUAWEIID_SIGNIN_RESULT extra.
     */
    private static Intent signInResult(String json) {
        return new Intent().putExtra("HUAWEIID_SIGNIN_RESULT", json);
    }
}

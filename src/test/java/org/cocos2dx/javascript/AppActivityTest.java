/*
 * Robolectric tests that drive AppActivity through its static entry points and check what the
 * player would see. They cover the ad overlay, banner timing, interstitial and reward ads,
 * clearing data, the privacy page, saving pictures and storage permission. AppActivity keeps its
 * state in static fields that every test shares, so each test calls Support.reset() before
 * building a fresh activity. Ads are placed in ServedAds before the call that shows them, and
 * calls back into the game's script are checked through Support.scripts().
 */
package org.cocos2dx.javascript;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.huawei.hms.jos.games.BuoyClient;
import com.huawei.openalliance.ad.inter.ServedAds;
import com.huawei.openalliance.ad.inter.data.NativeAd;
import com.huawei.openalliance.ad.inter.data.RewardAd;
import com.huawei.openalliance.ad.views.PPSBannerView;
import com.melemoe.meizhuangww.huawei.R;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowConnectivityManager;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AppActivityTest {
    private ActivityController<AppActivity> controller;
    private AppActivity game;

    @Before
    public void setUp() {
        // This runs before the activity is built, so the reset comes before AppActivity's onCreate
        // uses any shared state.
        Support.reset();
        // setup() drives create, start and resume, so the views, the native ad loader and the
        // resume-time log all exist before a test body runs.
        controller = Robolectric.buildActivity(AppActivity.class).setup();
        game = controller.get();
    }

    @Test
    public void gameScreenLaysTheAdOverlayOverTheGlView() {
        ViewGroup content = game.findViewById(android.R.id.content);
        // The GL view is the content frame's first child, so the ad views checked below are drawn
        // above it.
        assertTrue(content.getChildAt(0) instanceof Cocos2dxGLSurfaceView);
        assertEquals(View.GONE, game.findViewById(R.id.native_ad_container).getVisibility());
        assertEquals(View.GONE, game.findViewById(R.id.description_text).getVisibility());
        assertTrue(game.findViewById(R.id.banner_view) instanceof PPSBannerView);
        assertNotNull(AppActivity.adLoaderNative);
        // Resume and pause are checked through the newest message logged under BuoyClient.TAG.
        // Resume shows the float window and pause hides it.
        assertEquals("showFloatWindow AppActivity", lastLog(BuoyClient.TAG));
        controller.pause();
        assertEquals("hideFloatWindow AppActivity", lastLog(BuoyClient.TAG));
    }

    @Test
    public void bannerShowsHidesAndComesBack30sAfterThePlayerClosesIt() {
        // The banner id is registered in ServedAds before AddBannerAds is first called.
        ServedAds.bannerAdIds.add(AppActivity.bannerAdIds);
        PPSBannerView banner = game.findViewById(R.id.banner_view);
        AppActivity.AddBannerAds();
        assertEquals(View.VISIBLE, banner.getVisibility());
        assertTrue(AppActivity.isShowBanner);
        AppActivity.HideBanner();
        assertEquals(View.GONE, banner.getVisibility());
        assertFalse(AppActivity.isShowBanner);

        AppActivity.AddBannerAds();
        // A click on the banner counts as the player closing it: the view goes and isShowBanner
        // becomes false.
        banner.performClick();
        assertEquals(View.GONE, banner.getVisibility());
        assertFalse(AppActivity.isShowBanner);
        // Idling the main looper for 30 seconds runs the delayed work that makes the banner
        // visible again and sets isShowBanner back to true.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        assertEquals(View.VISIBLE, banner.getVisibility());
        assertTrue(AppActivity.isShowBanner);
    }

    @Test
    public void interstitialShowsTheServedAdAndItsCloseCallsOffIntBack() throws Exception {
        // The ad is served under AppActivity.curNativeAdId, the id ShowInt shows from, and its
        // title and label are the strings asserted below.
        ServedAds.nativeAds.put(AppActivity.curNativeAdId, Collections.singletonList(Support.ad(null)));
        AppActivity.ShowInt();
        FrameLayout container = game.findViewById(R.id.native_ad_container);
        assertEquals(View.VISIBLE, container.getVisibility());
        assertEquals("美妆大赛", ((TextView) container.findViewById(R.id.ad_title_tv)).getText());
        assertEquals("广告", ((TextView) container.findViewById(R.id.ad_label_tv)).getText());
        assertTrue(Support.imageShown((ImageView) container.findViewById(R.id.ad_img_iv)));

        // Closing must empty the container and send exactly one script call, offIntBack();.
        container.findViewById(R.id.close_layout).performClick();
        assertEquals(0, container.getChildCount());
        assertEquals(Collections.singletonList("offIntBack();"), Support.scripts());
    }

    @Test
    public void expiredInvalidOrImagelessAdShowsNothing() throws Exception {
        NativeAd expired = Support.ad(null);
        expired.expired = true;
        NativeAd invalid = Support.ad(null);
        invalid.valid = false;
        NativeAd imageless = new NativeAd("美妆大赛", "广告", "查看详情", null, Collections.emptyList());
        FrameLayout container = game.findViewById(R.id.native_ad_container);
        // Each faulty ad is served alone under the same id, and ShowInt must leave the container
        // hidden and empty every time, so an ad that cannot be shown never leaves a blank overlay.
        for (NativeAd ad : Arrays.asList(expired, invalid, imageless)) {
            ServedAds.nativeAds.put(AppActivity.curNativeAdId, Collections.singletonList(ad));
            AppActivity.ShowInt();
            assertEquals(View.GONE, container.getVisibility());
            assertEquals(0, container.getChildCount());
        }
    }

    @Test
    public void rewardVideoIsShownMutedAndRewardsOnlyWhenWatched() throws Exception {
        // The flag passed to RewardAd decides the outcome. With true, the show ends with one
        // RewardVideoCall() script call. With false, it adds none.
        RewardAd watched = new RewardAd(true);
        ServedAds.rewardAds.put(AppActivity.VideoID, Collections.singletonList(watched));
        // The 500 ms sleep before each show gets past the guard, checked in the next test, that
        // skips a second show within 500 ms.
        Thread.sleep(500);
        AppActivity.ShowRewardVideo();
        assertEquals(1, watched.shows);
        // The video must be started muted.
        assertTrue(watched.muted);
        assertEquals(Collections.singletonList("RewardVideoCall()"), Support.scripts());

        RewardAd closedEarly = new RewardAd(false);
        ServedAds.rewardAds.put(AppActivity.VideoID, Collections.singletonList(closedEarly));
        Thread.sleep(500);
        AppActivity.ShowRewardVideo();
        assertEquals(1, closedEarly.shows);
        // The list still holds only the first call, so an ad closed early is shown but grants no
        // reward.
        assertEquals(Collections.singletonList("RewardVideoCall()"), Support.scripts());
    }

    @Test
    public void aSecondRewardShowWithin500msIsSkipped() throws Exception {
        RewardAd ad = new RewardAd(true);
        ServedAds.rewardAds.put(AppActivity.VideoID, Collections.singletonList(ad));
        Thread.sleep(500);
        AppActivity.ShowRewardVideo();
        // The second call comes inside the 500 ms window and is dropped, so the ad is shown once.
        AppActivity.ShowRewardVideo();
        assertEquals(1, ad.shows);
    }

    @Test
    public void clearDataAsksThenClearsPreferencesAndStorage() {
        // commit() writes synchronously, so the value is stored before the dialog opens.
        AppActivity.setting.edit().putInt("level", 3).commit();
        AppActivity.ClearData();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("是否清除游戏数据？", shadowOf(dialog).getMessage());
        // The positive button leaves both the saved level and the activity untouched.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // idle() runs whatever the click posted to the main looper before the checks.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(3, AppActivity.setting.getInt("level", 0));
        assertFalse(game.isFinishing());

        AppActivity.ClearData();
        // The negative button is the one that clears: the preference is removed, the script
        // receives clearStorage(); once, and the activity finishes.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(AppActivity.setting.contains("level"));
        assertEquals(Collections.singletonList("clearStorage();"), Support.scripts());
        assertTrue(game.isFinishing());
    }

    @Test
    public void privacyPageOpensOfflineOrOnlineAndClosesAgain() {
        ShadowConnectivityManager network = shadowOf(game.getSystemService(ConnectivityManager.class));
        // With no active network, GoPrivacy loads the policy page bundled in the app's assets.
        network.setActiveNetworkInfo(null);
        ViewGroup content = game.findViewById(android.R.id.content);
        int children = content.getChildCount();
        AppActivity.GoPrivacy();
        WebView page = game.findViewById(R.id.obd_webview1);
        assertEquals("file:///android_asset/PrivacyPolicy_Melemoe.html", shadowOf(page).getLastLoadedUrl());
        game.findViewById(R.id.obd_close1).performClick();
        // The close control removes the page overlay and returns the content frame to its earlier
        // child count.
        assertEquals(children, content.getChildCount());

        // A connected Wi-Fi network makes GoPrivacy load the online policy page instead of the
        // bundled one.
        network.setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        AppActivity.GoPrivacy();
        page = game.findViewById(R.id.obd_webview1);
        assertEquals("https://static.example/privacy/policy_c.html", shadowOf(page).getLastLoadedUrl());
    }

    /**
     * Native graphics mode makes Bitmap.compress and decoding produce real image bytes, which the
     * header check below depends on.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void pictureIsSavedAsPngToTheGalleryUnderItsFileName() throws Exception {
        String folder = AppActivity.GetMediaPath();
        assertTrue(folder.endsWith("/") && new File(folder).isDirectory());
        File picture = new File(folder + "shot.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            // The file is written as JPEG under a .png name, so finding a PNG header afterwards
            // shows that saveTextureToLocal re-encoded it.
            Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        AppActivity.saveTextureToLocal(picture.getPath());
        byte[] head = Arrays.copyOf(Files.readAllBytes(picture.toPath()), 4);
        // The first four bytes must be the PNG file signature.
        assertArrayEquals(new byte[] {(byte) 0x89, 'P', 'N', 'G'}, head);
        // The first insert into the content resolver is the gallery entry, and it must carry the
        // file's own name.
        ContentValues entry = shadowOf(game.getApplicationContext().getContentResolver()).getInsertStatements().get(0).getContentValues();
        assertEquals("shot.png", entry.getAsString(MediaStore.Images.Media.DISPLAY_NAME));

        File notes = new File(folder + "notes.png");
        Files.write(notes.toPath(), "not a picture".getBytes());
        // A file that does not decode as an image must be left byte for byte as it was.
        AppActivity.saveTextureToLocal(notes.getPath());
        assertEquals("not a picture", new String(Files.readAllBytes(notes.toPath())));

        // Only the newest broadcast is read, and it must be a media-scanner request for exactly
        // this file's URI.
        AppActivity.RefreshGalleryFolder(picture.getPath());
        List<Intent> broadcasts = shadowOf(game.getApplication()).getBroadcastIntents();
        Intent scan = broadcasts.get(broadcasts.size() - 1);
        assertEquals(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, scan.getAction());
        assertEquals(Uri.fromFile(picture), scan.getData());
    }

    @Test
    public void storagePermissionIsCheckedRequestedAndOpenedInSettings() {
        // Robolectric starts with the permission denied, so CheckPermission gives 0 and
        // requestPermission shows the reason text and asks under request code 0.
        assertEquals(0, AppActivity.CheckPermission());
        AppActivity.requestPermission();
        TextView reason = game.findViewById(R.id.description_text);
        assertEquals(View.VISIBLE, reason.getVisibility());
        ShadowActivity.PermissionsRequest request = shadowOf(game).getLastRequestedPermission();
        assertEquals(0, request.requestCode);
        assertArrayEquals(new String[] {Manifest.permission.WRITE_EXTERNAL_STORAGE}, request.requestedPermissions);
        // A denial hides the reason text and shows a toast.
        game.onRequestPermissionsResult(0, request.requestedPermissions, new int[] {PackageManager.PERMISSION_DENIED});
        assertEquals("您没有授予此权限！", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, reason.getVisibility());

        shadowOf(game.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        assertEquals(1, AppActivity.CheckPermission());
        // Once the permission is granted, requestPermission leaves the reason text hidden.
        AppActivity.requestPermission();
        assertEquals(View.GONE, reason.getVisibility());
        // OpenSetting must start the app-details settings page for this package.
        AppActivity.OpenSetting();
        Intent settings = shadowOf(game).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        assertEquals("package:" + game.getPackageName(), settings.getDataString());
    }

    @Test
    public void permissionAnswersUnderCodes0And1HideTheReasonAndToastOnlyOnDenial() {
        TextView reason = game.findViewById(R.id.description_text);
        String[] storage = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
        // Request codes 0 and 1 are handled alike. Either answer hides the reason, and only a
        // denial adds a toast, counted against the total taken at the start of each round.
        for (int requestCode : new int[] {0, 1}) {
            int toasts = ShadowToast.shownToastCount();
            reason.setVisibility(View.VISIBLE);
            game.onRequestPermissionsResult(requestCode, storage, new int[] {PackageManager.PERMISSION_GRANTED});
            assertEquals(View.GONE, reason.getVisibility());
            assertEquals(toasts, ShadowToast.shownToastCount());
            reason.setVisibility(View.VISIBLE);
            game.onRequestPermissionsResult(requestCode, storage, new int[] {PackageManager.PERMISSION_DENIED});
            assertEquals(View.GONE, reason.getVisibility());
            assertEquals(toasts + 1, ShadowToast.shownToastCount());
        }
    }

    /**
     * Returns the message of the newest entry logged under the tag. With no entry, get(-1) throws
     * and the test fails.
     */
    private static String lastLog(String tag) {
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag(tag);
        return logs.get(logs.size() - 1).msg;
    }
}

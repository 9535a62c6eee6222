/*
 * Gives the Robolectric tests a common starting point and ways to read back what the app did.
 * reset clears the one-shot failure codes, the offered update and the served ads that the stubs
 * keep in static fields. It also puts static fields of loadActivity and AppActivity back. Those
 * values outlive any single test, so reset has to run before each one. started, scripts and
 * imageShown read results through Robolectric's shadows: the activity that an activity launched,
 * the log lines that the bridge stub wrote, and a drawable once the main looper has run. ad builds
 * a NativeAd whose images point at a real PNG file, so loading them has something to decode.
 */
package org.cocos2dx.javascript;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.widget.ImageView;

import com.huawei.hms.jos.AppUpdateClient;
import com.huawei.hms.jos.JosAppsClient;
import com.huawei.hms.jos.games.player.PlayersClientImpl;
import com.huawei.hms.support.account.AccountAuthService;
import com.huawei.openalliance.ad.inter.ServedAds;
import com.huawei.openalliance.ad.inter.data.AppInfo;
import com.huawei.openalliance.ad.inter.data.ImageInfo;
import com.huawei.openalliance.ad.inter.data.NativeAd;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;
import org.robolectric.shadows.ShadowLog;

/** What the tests share: a clean start, and what the player or the scripts got. */
final class Support {
    /** Puts back the stand-ins' default answers and the program's start state. */
    static void reset() {
        // Each stub client clears its own code after one use. A test that sets a code but never
        // makes the call would still leave it set for the next test.
        JosAppsClient.nextInitError = null;
        PlayersClientImpl.nextPlayerError = null;
        AccountAuthService.nextSignInError = null;
        AppUpdateClient.updateOnOffer = null;
        // These maps and this set are static and final, so they are emptied in place rather than
        // replaced.
        ServedAds.nativeAds.clear();
        ServedAds.rewardAds.clear();
        ServedAds.bannerAdIds.clear();
        loadActivity.loginFlag = 0;
        AppActivity.isShowBanner = false;
        AppActivity.mWebView = null;
    }

    /** The class name of the activity that this one started last, or null. */
    static String started(Activity activity) {
        // getNextStartedActivity takes the intent off Robolectric's record, unlike
        // peekNextStartedActivity, so two calls to started never report the same launch.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        // An intent with no component also gives null, for example the sign-in intent, which is
        // built from an action alone.
        return intent == null || intent.getComponent() == null ? null : intent.getComponent().getClassName();
    }

    /** The scripts that the Java side evaluated through the engine's bridge. */
    static List<String> scripts() {
        List<String> scripts = new ArrayList<>();
        // ShadowLog keeps every Log call, and the bridge stub logs each evaluated script at info
        // under this tag, so the list holds the scripts in the order they were evaluated.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(Cocos2dxJavascriptJavaBridge.TAG)) {
            scripts.add(item.msg);
        }
        return scripts;
    }

    /** A served ad with three images, and an app to download when appName is not null. */
    static NativeAd ad(String appName) throws IOException {
        // The image goes to a real temporary file so that the ad's URL points at a decodable PNG;
        // 4x4 pixels keeps it small.
        File png = File.createTempFile("adimage", ".png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ImageInfo image = new ImageInfo(png.toURI().toString());
        // All three image slots share one ImageInfo. A null appName gives an ad with no AppInfo,
        // so PPSNativeView.register(AppDownloadButton) returns false for it.
        return new NativeAd("美妆大赛", "广告", "查看详情", appName == null ? null : new AppInfo(appName),
                Collections.nCopies(3, image));
    }

    /** Waits until the image that UiHelper loads off the UI thread is on the view. */
    static boolean imageShown(ImageView view) throws InterruptedException {
        // Polls at most 200 times, 10 ms apart, about two seconds in all. Each pass idles the main
        // looper so that work posted back to the UI thread can run. The result is false if no
        // drawable has appeared by then.
        for (int i = 0; i < 200 && view.getDrawable() == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return view.getDrawable() != null;
    }
}

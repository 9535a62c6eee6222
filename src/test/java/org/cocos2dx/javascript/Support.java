package org.cocos2dx.javascript;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.huawei.hms.jos.AppUpdateClient;
import com.huawei.hms.jos.JosAppsClient;
import com.huawei.hms.jos.games.player.PlayersClientImpl;
import com.huawei.hms.support.account.AccountAuthService;
import com.huawei.openalliance.ad.inter.ServedAds;

import java.util.ArrayList;
import java.util.List;

import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;
import org.robolectric.shadows.ShadowLog;

/** What the tests share: a clean start, and what the player or the scripts got. */
final class Support {
    /** Puts back the stand-ins' default answers and the program's start state. */
    static void reset() {
        JosAppsClient.nextInitError = null;
        PlayersClientImpl.nextPlayerError = null;
        AccountAuthService.nextSignInError = null;
        AppUpdateClient.updateOnOffer = null;
        ServedAds.nativeAds.clear();
        ServedAds.rewardAds.clear();
        ServedAds.bannerAdIds.clear();
        loadActivity.loginFlag = 0;
        AppActivity.isShowBanner = false;
        AppActivity.mWebView = null;
    }

    /** The class name of the activity that this one started last, or null. */
    static String started(Activity activity) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        return intent == null || intent.getComponent() == null ? null : intent.getComponent().getClassName();
    }

    /** The scripts that the Java side evaluated through the engine's bridge. */
    static List<String> scripts() {
        List<String> scripts = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(Cocos2dxJavascriptJavaBridge.TAG)) {
            scripts.add(item.msg);
        }
        return scripts;
    }
}

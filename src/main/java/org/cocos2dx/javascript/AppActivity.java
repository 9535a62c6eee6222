/*
 * The main game activity: it hosts the Cocos2d-x GL view, passes lifecycle events to SDKWrapper,
 * and offers static methods that the game scripts call. These methods show banner, native
 * interstitial and rewarded ads, open the privacy page, request storage permission, save images to
 * the gallery and clear saved data. onCreate stores this instance in static fields and looks up
 * the views the static methods use, so every static entry point depends on onCreate having run
 * first. UI work is posted with runOnUiThread. Results for the scripts go back through
 * runOnGLThread and Cocos2dxJavascriptJavaBridge.evalString. Ad loaders are set up in onCreate;
 * the Show methods start loads, and the listeners display the first usable ad.
 */
package org.cocos2dx.javascript;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.huawei.hms.jos.games.Games;
import com.huawei.openalliance.ad.inter.HiAd;
import com.huawei.openalliance.ad.inter.IRewardAdLoader;
import com.huawei.openalliance.ad.inter.NativeAdLoader;
import com.huawei.openalliance.ad.inter.RewardAdLoader;
import com.huawei.openalliance.ad.inter.data.BannerSize;
import com.huawei.openalliance.ad.inter.data.INativeAd;
import com.huawei.openalliance.ad.inter.data.IRewardAd;
import com.huawei.openalliance.ad.inter.listeners.BannerAdListener;
import com.huawei.openalliance.ad.inter.listeners.IRewardAdStatusListener;
import com.huawei.openalliance.ad.inter.listeners.NativeAdListener;
import com.huawei.openalliance.ad.inter.listeners.RewardAdListener;
import com.huawei.openalliance.ad.views.PPSBannerView;
import com.melemoe.meizhuangww.huawei.R;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;
import java.util.Map;

import org.cocos2dx.javascript.util.NativeViewFactory;
import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;

public class AppActivity extends Cocos2dxActivity {
    public static String TAG = "jsw-rapper";

    /**
     * Set together in onCreate. The static methods called from scripts have no instance of their
     * own and reach the activity, its context and its GL thread through these fields.
     */
    static AppActivity appActivity;
    static Activity ac;
    public static Cocos2dxActivity cocos;
    static Context context;
    static String path = "";

    public static NativeAdLoader adLoaderNative;
    private INativeAd nativeAd;
    /**
     * Passed as the first argument to every loadAds call, with IS_TEST as the second.
     */
    public static int DeviceType = 4;
    /**
     * Decides whether LoadAdBanner, LoadAdNative and LoadingVideo use the test slot ids or the
     * release ones.
     */
    static boolean IS_TEST = false;
    private static AppActivity appInstance;

    static String VideoID = "";

    /**
     * MFrameLayout is the window's content root. The privacy overlay is added to it and removed
     * again, and while that overlay is showing, mWebView is non-null.
     */
    static FrameLayout MFrameLayout;
    static WebView mWebView;
    static View privacyView;

    static TextView textView;
    /**
     * Holds the native interstitial view. onCreate hides it, and addNativeAdView shows it again
     * with a fresh child.
     */
    private static FrameLayout container;

    // 是否显示中
    public static boolean isShowBanner = false;
    private static PPSBannerView bannerView;
    /**
     * Reassigned on every LoadAdBanner call before the isShowBanner check, so it always holds the
     * id for the current IS_TEST setting.
     */
    public static String bannerAdIds = "";

    static String curNativeAdId = "";
    private static IRewardAdLoader adLoader;
    /**
     * isFastClick uses these two to drop a reward-ad show that comes less than 500 ms after the
     * last accepted one.
     */
    private static long mLastClickTime = 0;
    private static final long CLICK_INTERVAL = 500;
    /**
     * The package-named private preferences file opened in onCreate, which ClearData wipes.
     */
    static SharedPreferences setting;


    /**
     * Makes the banner visible and starts a load, then calls LoadAdBanner to re-apply the
     * listener, id, size and refresh. The banner's close handler also calls this 30000 ms after a
     * close.
     */
    public static void AddBannerAds() {
        ac.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                bannerView.setVisibility(View.VISIBLE);
                Log.i(TAG,"显示banner");
                bannerView.loadAd();
                LoadAdBanner();
            }
        });
    }

    public static int CheckPermission(){
        Log.i(TAG, "调用过来保存相册！！！！！！！！");
        int flag = b.f.a.a_2.a(context);
        Log.i(TAG, "flag:" + flag);
        return flag;
    }
    /**
     * Asks for confirmation first, because confirming wipes both the native preferences and the
     * script storage and then closes the activity.
     */
    public static void ClearData() {
        ac.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                AlertDialog.Builder builder = new AlertDialog.Builder(ac);
                builder.setTitle(R.string.prompt);
                builder.setMessage(R.string.message1);
                // The negative button carries the yes label, so it is the one that confirms. The
                // positive no button has no listener and only dismisses the dialog.
                builder.setNegativeButton(R.string.yes, new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // commit writes synchronously, so the preferences are empty before finish
                        // runs below.
                        setting.edit().clear().commit();
                        // evalString has to run on the GL thread, so clearStorage() is queued
                        // there instead of being called from the dialog's UI-thread callback.
                        cocos.runOnGLThread(new Runnable(){
                            @Override
                            public void run() {
                                Log.i(TAG, "run: 清缓存");
                                Cocos2dxJavascriptJavaBridge.evalString("clearStorage();");
                            }});
                        ac.finish();
                    }
                });
                builder.setPositiveButton(R.string.no, null);
                builder.show();
            }
        });
    }

    /**
     * Keeps the result in the static path as well as returning it.
     */
    public static String GetMediaPath() {
        path = b.e.a.a_2.a().b();
        Log.i(TAG, "GetMediaPath: " + path);
        return path;
    }

    /**
     * 显示隐私政策页面
     */
    public static void GoPrivacy() {
        ac.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Checked on the UI thread, where mWebView is set, so a second quick call adds no
                // second overlay.
                if (mWebView != null) {
                    return;
                }
                // Inflated without a parent so that it can be attached to MFrameLayout at the end,
                // on top of the game view.
                privacyView = LayoutInflater.from(context).inflate(R.layout.dialog_privacy_show1, null);
                mWebView = privacyView.findViewById(R.id.obd_webview1);
                int privacyCompany = PrivacyActivity.privacyCompany;
                // Each of the three privacyCompany values picks a hosted page, or a bundled asset
                // when offline. Any other value leaves the WebView blank.
                if (privacyCompany == 0) {
                    if (appInstance.isNetworkAvailable())
                        mWebView.loadUrl("https://static.example/privacy/policy_a.html");
                    else
                        mWebView.loadUrl("file:///android_asset/PrivacyPolicy_Melestudio.html");
                } else if (privacyCompany == 1) {
                    if (appInstance.isNetworkAvailable())
                        mWebView.loadUrl("https://static.example/privacy/policy_b.html");
                    else
                        mWebView.loadUrl("file:///android_asset/PrivacyPolicy_clovercat.html");
                } else if (privacyCompany == 2) {
                    if (appInstance.isNetworkAvailable())
                        mWebView.loadUrl("https://static.example/privacy/policy_c.html");
                    else {
                        mWebView.loadUrl("file:///android_asset/PrivacyPolicy_Melemoe.html");
                    }
                }
                // Links clicked inside the policy page load in the same WebView, because the
                // override returns true after loading the url itself.
                mWebView.setWebViewClient(new WebViewClient() {
                    @Override
                    public boolean shouldOverrideUrlLoading(WebView view, String url) {
                        view.loadUrl(url);
                        return true;
                    }
                });
                // The overlay stays until onClickClose removes it and clears mWebView.
                MFrameLayout.addView(privacyView);
            }
        });
    }

    /**
     * 隐藏banner
     */
    public static void HideBanner() {
        ac.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The banner is destroyed as well as hidden. Clearing isShowBanner lets the next
                // LoadAdBanner call configure it again instead of returning early.
                if (bannerView != null) {
                    bannerView.setVisibility(View.GONE);
                    bannerView.destroy();
                    Log.i(TAG, "banner隐藏");
                }
                isShowBanner = false;
            }
        });
    }

    /**
     * Does no work while isShowBanner is true. Otherwise it sets the banner's listener, id, size
     * and refresh on the UI thread. The listener keeps isShowBanner in step with the outcome: true
     * on load, false on failure or close.
     */
    private static void LoadAdBanner() {
        if (IS_TEST)
            bannerAdIds = "j1pcnpx5tu";
        else
            bannerAdIds = "YOUR_BANNER_AD_ID";
        // The id is updated even when the method returns here.
        if (isShowBanner) {
            return;
        }

        HiAd.getInstance(context).enableUserInfo(true);
        ac.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                bannerView.setAdListener(new BannerAdListener() {
                    @Override
                    public void onAdFailedToLoad(int errorCode) {
                        Log.i(TAG, "获取广告失败" + errorCode);
                        isShowBanner = false;
                    }

                    @Override
                    public void onAdLoaded() {
                        Log.i(TAG, "获取广告成功");
                        isShowBanner = true;
                    }

                    @Override
                    public void onAdClosed() {
                        isShowBanner = false;
                        // After a user closes the banner, a new one is requested 30000 ms (30 s)
                        // later through AddBannerAds.
                        new Handler().postDelayed(new Runnable() {
                            public void run() {
                                AddBannerAds();
                            }
                        }, 30000);
                    }
                });
                bannerView.setAdId(bannerAdIds);
                bannerView.setBannerSize(BannerSize.BANNER);
                bannerView.setBannerRefresh(60);
            }
        });
    }

    /**
     * Only builds and wires the loader; loads start in ShowInt. The loader is created on the UI
     * thread, so adLoaderNative stays null until that posted runnable has run.
     */
    private void LoadAdNative() {
        HiAd.getInstance(this).enableUserInfo(true);
        if (IS_TEST)
            curNativeAdId = "u7m3hc4gvm";
        else
            curNativeAdId = "YOUR_NATIVE_AD_ID";

        ac.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                adLoaderNative = new NativeAdLoader(context, new String[] {curNativeAdId});
                adLoaderNative.enableDirectReturnVideoAd(true);
                adLoaderNative.setListener(new NativeAdListener() {
                    @Override
                    public void onAdsLoaded(Map<String, List<INativeAd>> map) {
                        Log.i(TAG, "onAdsLoaded");
                        // Only the list filed under the current slot id is passed on.
                        addNativeAdView(map.get(curNativeAdId));
                    }
                    @Override
                    public void onAdFailed(int errorCode) {
                        Log.e(TAG, "NativeAdListener.onAdFailed, errorCode:" + errorCode);
                    }
                });
            }
        });
    }

    /**
     * Builds a new loader on each call and replaces the previous one in adLoader. Unlike the other
     * two setup methods, it runs on the caller's thread. Loaded ads for VideoID go to
     * addRewardAdView.
     */
    public static void LoadingVideo() {
        HiAd.getInstance(context).enableUserInfo(true);
        if (IS_TEST)
            VideoID = "testx9dtjwj8hp";
        else
            VideoID = "YOUR_REWARD_AD_ID";
        Log.i(TAG, "泡沫-" + VideoID + "-" + IS_TEST);
        adLoader = new RewardAdLoader(context, new String[] {VideoID});
        adLoader.setListener(new RewardAdListener() {
            @Override
            public void onAdsLoaded(Map<String, List<IRewardAd>> map) {
                Log.d(TAG, "onAdsLoaded, ad.size:" + (map == null ? null : map.size()));
                addRewardAdView(map.get(VideoID));
            }

            @Override
            public void onAdFailed(int errorCode) {
                Log.e(TAG, "fail to load ad, errorCode is:" + errorCode);
            }
        });
    }

    public static void OpenSetting() {
        b.f.a.a_2.c(context);
    }

    /**
     * Sends a media-scanner broadcast for the file's URI so that the gallery picks up the image at
     * that path.
     */
    public static void RefreshGalleryFolder(String imageAbsolutePath){
        Log.i(TAG, "RefreshGalleryFolder:123 " + imageAbsolutePath);
        File imageFile = new File(imageAbsolutePath);
        Intent scannerIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        Uri contentUri = Uri.fromFile(imageFile);
        Log.i(TAG, "" + contentUri);
        scannerIntent.setData(contentUri);
        context.sendBroadcast(scannerIntent);
    }

    /**
     * Needs adLoaderNative from LoadAdNative; a loaded ad reaches addNativeAdView through its
     * listener. It also sets isShowBanner, so later LoadAdBanner calls return early until
     * HideBanner or a banner failure or close clears it.
     */
    public static void ShowInt() {
        ac.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Log.i(TAG, "显示原生插屏");
                adLoaderNative.loadAds(DeviceType, IS_TEST);
                isShowBanner = true;
            }
        });
    }

    public static void ShowRewardVideo() {
        ac.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Log.i(TAG, "显示激励广告");
                // This load uses the current loader and its listener. LoadingVideo then puts a
                // fresh loader in adLoader for the next call.
                adLoader.loadAds(DeviceType, IS_TEST);
                LoadingVideo();
            }
        });
    }

    /**
     * Only the first ad in the list is used. It is dropped if it is null, has no image infos, is
     * expired or is invalid.
     */
    private void addNativeAdView(List<INativeAd> nativeAdList) {
        if (nativeAdList == null || nativeAdList.isEmpty()) {
            Log.d(TAG, "addNativeAdView, nativeAdList is empty");
            return;
        }
        nativeAd = nativeAdList.get(0);
        Log.d(TAG, "addNativeAdView, ad.id:" + curNativeAdId + ", ad.size:" + nativeAdList.size());
        if (nativeAd == null || nativeAd.getImageInfos() == null || nativeAd.getImageInfos().isEmpty()) {
            Log.e(TAG, "nativeAd为空");
            return;
        }
        if (nativeAd.isExpired() || (!nativeAd.isValid())) {
            Log.e(TAG, "广告失效");
            return;
        }
        final View view = createNativeView(nativeAd);
        if (view != null) {
            container.setVisibility(View.VISIBLE);
            // The container is emptied before the add, so it never holds more than one native ad
            // view.
            container.removeAllViews();
            container.addView(view);
        }
    }

    /**
     * Shows the first ad in the list, muted, unless it is null, expired or invalid, or the
     * throttle rejects it. Only onRewarded calls back into the script; closing without a reward
     * just logs.
     */
    private static void addRewardAdView(List<IRewardAd> rewardAdList) {
        if (rewardAdList == null || rewardAdList.isEmpty()) {
            Log.d(TAG, "addRewardAdView, rewardAdList is empty");
            return;
        }
        IRewardAd rewardAd = rewardAdList.get(0);
        Log.d(TAG, "addRewardAdView, ad.id:, ad.size:" + rewardAdList.size());
        if (rewardAd == null) {
            return;
        }
        if (rewardAd.isExpired() || (!rewardAd.isValid())) {
            return;
        }

        rewardAd.setMute(true);
        // A second ad list arriving within 500 ms of the last accepted show is skipped and not
        // retried.
        if (isFastClick()) {
            // 跳过本次点击事件。
            return;
        }
        rewardAd.show(context, new IRewardAdStatusListener() {
            @Override
            public void onAdClicked() {
            }

            @Override
            public void onAdCompleted() {
            }

            @Override
            public void onAdClosed() {
                Log.i(TAG, "激励广告任务未完成，不发放奖励");
            }

            @Override
            public void onAdError(int errorCode, int type) {
            }

            @Override
            public void onAdShown() {
            }

            @Override
            public void onRewarded() {
                // RewardVideoCall() runs on the GL thread, the same as other script calls.
                cocos.runOnGLThread(new Runnable(){
                    @Override
                    public void run() {
                        Log.i(TAG, "激励广告任务完成，发放奖励");

                        Cocos2dxJavascriptJavaBridge.evalString("RewardVideoCall()");
                    }});
            }
        });
    }

    /**
     * The container is passed to the factory along with the ad. The result can be null, and
     * addNativeAdView checks for that before adding it.
     */
    private View createNativeView(INativeAd nativeAd) {
        return NativeViewFactory.createBigImg4InterstitialAdView(nativeAd, container);
    }

    /**
     * Called from onPause; onResume shows the floating window again.
     */
    private void hideFloatWindowNewWay() {
        Games.getBuoyClient(this).hideFloatWindow();
    }

    /**
     * The timestamp only moves when a call passes. With calls at 1000, 1300 and 1600 ms: 1000
     * passes and is stored, 1300 is blocked (300 < 500), and 1600 passes (600 ≥ 500) and becomes
     * the new mark.
     */
    protected static boolean isFastClick() {
        long currentClickTime = System.currentTimeMillis();
        if (currentClickTime - mLastClickTime < CLICK_INTERVAL) {
            return true;
        }
        mLastClickTime = currentClickTime;
        return false;
    }

    /**
     * True only when an active network exists and reports itself connected. GoPrivacy uses this to
     * choose between the hosted page and the bundled asset.
     */
    private boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

    public static void requestPermission() {
        // The scripts call this off the UI thread, and the text is a view.
        ac.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The result is compared with PERMISSION_GRANTED. If it is not granted, the
                // explanation text is shown and a request is made with code 0, which
                // onRequestPermissionsResult handles by hiding the text again.
                int permissionExternalStorage = a.d.d.a_2.a(context, android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
                if (permissionExternalStorage != PackageManager.PERMISSION_GRANTED) {
                    textView.setVisibility(View.VISIBLE);
                    androidx.core.app.a_2.e(ac, new String[]{android.Manifest.permission.WRITE_EXTERNAL_STORAGE}, 0);
                }
            }
        });
    }

    /**
     * Rewrites the decoded image over its own path as a PNG at quality 100, inserts it into
     * MediaStore images titled with its file name, and broadcasts a media scan. A failed write is
     * only logged, and the insert and broadcast still run.
     */
    public static void saveTextureToLocal(String texturePath) {
        Bitmap bitmap = BitmapFactory.decodeFile(texturePath);
        // A file that can't be decoded is left as it is.
        if (bitmap == null) {
            return;
        }
        // Everything after the last slash: "/a/b/shot.png" gives "shot.png". With no slash,
        // lastIndexOf gives -1, and -1 + 1 = 0 keeps the whole string.
        String fileName = texturePath.substring(texturePath.lastIndexOf("/") + 1);
        Log.i(TAG, "saveTextureToLocal: fileName=" + fileName);
        File file = new File(texturePath);
        try {
            FileOutputStream out = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            out.flush();
            out.close();
            Log.d(TAG, "保存成功" + texturePath);
        } catch (FileNotFoundException e) {
            Log.d(TAG, "保存错误1" + e.toString());
            e.printStackTrace();
        } catch (IOException e) {
            Log.d(TAG, "保存错误2" + e.toString());
            e.printStackTrace();
        }
        try {
            MediaStore.Images.Media.insertImage(Cocos2dxActivity.getContext().getApplicationContext()
                    .getContentResolver(), file.getAbsolutePath(), fileName, null);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        Cocos2dxActivity.getContext().getApplicationContext().sendBroadcast(new Intent(
                Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
    }

    private static void showFloatWindowNewWay() {
        Log.i(TAG,"--------------------------------");
        Games.getBuoyClient(ac).showFloatWindow();
    }

    /**
     * The negative button is the one that confirms. It finishes the activity and then ends the
     * process with System.exit(0). The positive button only dismisses the dialog.
     */
    public void DoExit()
    {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Log.e("doExit", "click");
                AlertDialog.Builder builder = new AlertDialog.Builder(ac);
                builder.setTitle("提示");
                builder.setMessage("是否退出");
                builder.setNegativeButton("好的", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Log.e("doExit", "click3");
                        ac.finish();
                        System.exit(0);
                    }
                });
                builder.setPositiveButton("取消", null);
                builder.show();
            }
        });
    }

    /**
     * Consumes both the down and the up event of the back key, but acts only on ACTION_UP, so one
     * press opens one dialog. All other keys go to the default handling.
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            if(event.getAction() == KeyEvent.ACTION_UP){
                onBackPressed();
            }

            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    public void onBackPressed() {
        // Back never finishes the activity directly; it always goes through the exit dialog.
        DoExit();
    }

    /**
     * Removes the privacy overlay and destroys its WebView. Setting mWebView to null lets
     * GoPrivacy open the page again.
     */
    public void onClickClose(View view) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                MFrameLayout.removeView(privacyView);
                mWebView.destroy();
                mWebView = null;
            }
        });
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        SDKWrapper.getInstance().onConfigurationChanged(newConfig);
        super.onConfigurationChanged(newConfig);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The static fields are filled before any view lookup or ad setup that uses them. The
        // native ad layout is inflated into the content root so that container, textView and
        // bannerView can be found here. The three ad setups come last because they rely on those
        // fields and views.
        super.onCreate(savedInstanceState);
        SDKWrapper.getInstance().init(this);

        cocos = this;
        context = this;
        ac = this;
        appActivity = this;
        appInstance = this;
        // Named after the package and private to the app; ClearData clears it.
        setting = getSharedPreferences(getPackageName(), MODE_PRIVATE);
        HiAd.getInstance(context).initLog(true, Log.INFO);

        MFrameLayout = getWindow().getDecorView().findViewById(android.R.id.content);
        LayoutInflater.from(context).inflate(R.layout.ad_item_native_init, MFrameLayout);
        container = findViewById(R.id.native_ad_container);
        if (container != null) {
            container.setVisibility(View.GONE);
        }

        textView = findViewById(R.id.description_text);
        textView.setVisibility(View.GONE);
        bannerView = findViewById(R.id.banner_view);

        LoadingVideo();
        LoadAdNative();
        LoadAdBanner();
    }

    @Override
    public Cocos2dxGLSurfaceView onCreateView() {

        // The view is set to 5-6-5 RGB with no alpha, a 16-bit depth buffer and an 8-bit stencil
        // buffer, then handed to SDKWrapper along with this activity.
        Cocos2dxGLSurfaceView glSurfaceView = new Cocos2dxGLSurfaceView(this);
        // request a stencil buffer
        glSurfaceView.setEGLConfigChooser(5, 6, 5, 0, 16, 8);
        SDKWrapper.getInstance().setGLSurfaceView(glSurfaceView,this);

        return glSurfaceView;
    }



    @Override
    protected void onDestroy() {
        super.onDestroy();
        // SDKWrapper is torn down only when this activity is the root of its task. Otherwise it is
        // skipped.
        if (!isTaskRoot()) {
            return;
        }
        SDKWrapper.getInstance().onDestroy();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        SDKWrapper.getInstance().onNewIntent(intent);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The floating game window is hidden while paused and shown again in onResume.
        SDKWrapper.getInstance().onPause();
        hideFloatWindowNewWay();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch(requestCode){
            case 0:
                // An empty results array counts as a denial here, so it also shows the toast.
                // Either way, the text shown by requestPermission is hidden again.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    Log.i("jsw", "android 13以下权限被允许");
                } else {
                    Log.i("jsw", "权限被拒绝");
                    Toast.makeText(ac, "您没有授予此权限！", Toast.LENGTH_SHORT).show();
                }
                textView.setVisibility(View.GONE);
                break;
            case 1:
                // Code 1 is handled the same way as code 0. Any other code goes straight to the
                // super call.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    Log.i("jsw", "android 13或以上权限被允许");
                } else {
                    Log.i("jsw", "权限被拒绝");
                    Toast.makeText(ac, "您没有授予此权限！", Toast.LENGTH_SHORT).show();
                }
                textView.setVisibility(View.GONE);
                break;
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        SDKWrapper.getInstance().onRestart();
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        SDKWrapper.getInstance().onRestoreInstanceState(savedInstanceState);
        super.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    protected void onResume() {
        super.onResume();
        SDKWrapper.getInstance().onResume();
        showFloatWindowNewWay();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        SDKWrapper.getInstance().onSaveInstanceState(outState);
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onStart() {
        SDKWrapper.getInstance().onStart();
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
        SDKWrapper.getInstance().onStop();
    }

}

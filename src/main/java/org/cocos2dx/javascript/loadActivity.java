/*
 * Runs the startup sign-in flow of a loading screen. onCreate stores this activity in static
 * fields, then GameInit initialises the games SDK; on success it checks for an app update, shows
 * the floating buoy and calls signIn. signIn tries a silent sign-in, and if that fails,
 * signInNewWay opens the authorization page, whose result onActivityResult passes to
 * handleSignInResult. Both sign-in paths end in getCurrentPlayer, whose success calls jump to open
 * PrivacyActivity and finish this screen. The static loginFlag is shared by all these steps and
 * guards GameInit and signIn against re-entry, so every static method needs onCreate to have run
 * first.
 */
package org.cocos2dx.javascript;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import b.c.e.a.d;
import b.c.e.a.e;

import com.huawei.hms.common.ApiException;
import com.huawei.hms.jos.AntiAddictionCallback;
import com.huawei.hms.jos.AppParams;
import com.huawei.hms.jos.JosApps;
import com.huawei.hms.jos.games.Games;
import com.huawei.hms.jos.games.player.Player;
import com.huawei.hms.support.account.AccountAuthManager;
import com.huawei.hms.support.account.request.AccountAuthParams;
import com.huawei.hms.support.account.request.AccountAuthParamsHelper;
import com.huawei.hms.support.account.result.AccountAuthResult;
import com.huawei.hms.support.account.result.AuthAccount;
import com.huawei.updatesdk.service.appmgr.bean.ApkUpgradeInfo;
import com.huawei.updatesdk.service.otaupdate.CheckUpdateCallBack;
import com.melemoe.meizhuangww.huawei.R;

import java.io.Serializable;

import org.json.JSONException;

public class loadActivity extends Activity {
    /**
     * Static handles to the current instance, all assigned in onCreate; the static methods reach
     * the activity only through these, so calling them before onCreate dereferences null.
     */
    static loadActivity updateActivity;
    static Context context;static Activity ac;
    /**
     * Login progress as set in this class: 1 init running, 2 init failed, 6 before a 7401 retry, 7
     * init succeeded, 3 sign-in running, 4 player loaded, 5 sign-in or player lookup failed. Only
     * 1 and 3 block a repeated call.
     */
    static int loginFlag =0;
    static boolean underAge = false;
    /**
     * Set to true synchronously by GameInit right after the init request is issued, not only on
     * success; showFloatWindowNewWay reads it to decide whether to start init first.
     */
    private static boolean hasInit = false;
    public static String TAG = "jsw-loadActivity";
    private Handler handler;private static final int HEARTBEAT_TIME = 900 * 1000; // 900s
    private String sessionId = null;
    /**
     * SIGN_IN_INTENT is the request code signInNewWay passes to startActivityForResult, and
     * onActivityResult handles only results with it; appInstance is the most recently created
     * instance, used by getCurrentPlayer to call jump.
     */
    private static final int SIGN_IN_INTENT = 3000; private static loadActivity appInstance;
    private static Button loginButton;private static Button exitButton;
    private static TextView titleTextView;private static String playerId;
    /**
     * handleSignInResult retries signIn for two status codes only when isForceLogin is true; first
     * lets jump navigate only once per instance.
     */
    boolean isForceLogin = false;public boolean first = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        ac = this;
        updateActivity = this;
        appInstance = this;
        setContentView(R.layout.loading);
        initUI();

    }

    @Override
    protected void onPause() {
        super.onPause();
        hideFloatWindowNewWay();
    }
    @Override
    protected void onResume() {
        super.onResume();
        showFloatWindowNewWay(); // 重新显示浮标
    }

    /**
     * Wires the two buttons and starts init once. The login button reruns GameInit, which proceeds
     * whenever loginFlag is not 1, so it acts as a manual retry after any failure. The exit button
     * only finishes the activity, while the back-key dialog also calls System.exit.
     */
    public void initUI(){
        titleTextView=findViewById(R.id.titleTextView);
        loginButton=findViewById(R.id.loginButton);
        loginButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GameInit();
            }
        });
        exitButton= findViewById(R.id.exitButton);
        exitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        GameInit();
    } public static void GameInit(){
        ShowRemind("游戏初始化中，请稍等...");

        if(loginFlag==1)return; // 进入初始化中，已经点过登陆 不再重复初始化
        loginFlag=1;

        AccountAuthParams authParams = AccountAuthParams.DEFAULT_AUTH_REQUEST_PARAM_GAME;
        JosApps.getJosAppsClient(ac).init(new AppParams(authParams,  new AntiAddictionCallback() {
            @Override
            public void onExit() {
                System.exit(0);
            }
        })).c(new e<Void>() {
            @Override
            public void onSuccess(Void aVoid) {
                Log.i(TAG, "onSuccess: init success");
                hasInit=true;
                loginFlag=7;
                checkUpdate(); // 检测更新
                showFloatWindowNewWay();
                signIn();
            }
        }).b(new d() {
            @Override
            public void onFailure(Exception e) {
                // Moving the flag off 1 first lets the GameInit retries below pass the re-entry
                // guard; left at 1, they would return immediately.
                loginFlag=2;
                if (e instanceof ApiException) {

                    ApiException apiException = (ApiException) e;
                    int status=apiException.getStatusCode();
                    Log.i(TAG, "onFailure: code="+status);
                    // 获取用户隐私声明状态，如果用户已拒绝游戏隐私声明，重新尝试获取隐私信息一次
                    if (status == 7401) {
                        Log.i(TAG, "onFailure: has reject the protocol");
                        // Written before the retry, which sets the flag to 1 while it is pending.
                        loginFlag=6;
                        GameInit();  // 重新拉起隐私协议
                    }else if(status==907135003){
                        GameInit();
                    }else if(status==-10){
                        GameInit();
                    }
                    if(status==7002) {
                        Log.i(TAG, "网络初始化出现问题，请检查网络");
                    }
                }
            }
        });
        hasInit=true;
        checkUpdate(); // 检测更新
    }
    /**
     * Posts the toast to ac's UI thread so SDK callbacks can call it from any thread; it relies on
     * ac and context set in onCreate.
     */
    public static void ShowRemind(final String s) {
        ac.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(context,s,Toast.LENGTH_SHORT).show();
            }
        });
    }







    /**
     * Asks the update client for update info; results arrive in UpdateCallback, bound to
     * updateActivity so a found update can show its dialog over this screen.
     */
    public static void checkUpdate()
    {
        JosApps.getAppUpdateClient(ac).checkAppUpdate(context, new UpdateCallback(updateActivity));
    }
    private static class UpdateCallback implements CheckUpdateCallBack {
        private loadActivity activity;private UpdateCallback(loadActivity activity)
        {
            this.activity = activity;
        }
        @Override
        public void onUpdateInfo(Intent intent)
        {
            // A null intent is ignored without logging; otherwise the dialog opens only when the
            // extra holds an ApkUpgradeInfo, and any other value is logged as a failure.
            if (intent != null)
            {
                Serializable info = intent.getSerializableExtra("updatesdk_update_info");
                if (info instanceof ApkUpgradeInfo) {
                    Log.i(TAG, "onUpdateInfo: check update success"); // 检查更新成功
                    JosApps.getAppUpdateClient(activity).showUpdateDialog(activity, (ApkUpgradeInfo) info, false);// 检查更新成功 显示更新弹框
                }
                else Log.i(TAG, "onUpdateInfo: check update failed");
            }
        }
        @Override
        public void onMarketInstallInfo(Intent intent){Log.w("AppUpdateManager", "info not instanceof ApkUpgradeInfo");
            Log.i(TAG, "onMarketInstallInfo: check update failed");
        }
        @Override
        public void onMarketStoreError(int responseCode)
        {
            Log.i(TAG, "onMarketStoreError: check update failed");
        }
        @Override
        public void onUpdateStoreError(int responseCode)
        {
            Log.i(TAG, "onUpdateStoreError: check update failed");
        }
    }
    /**
     * Final step of both sign-in paths. On success the Player object is not read: the flag becomes
     * 4 and jump leaves the screen. On failure the flag becomes 5; two status codes restart the
     * whole init, and any other failure stops here, leaving the login button as the way to retry.
     */
    public static void getCurrentPlayer() // 获取用户信息
    {
        // 通过Player服务调用 getCurrentPlayer接口获取用户信息
        Games.getPlayersClient(ac).getCurrentPlayer().c(new e<Player>()
        {
            @Override
            public void onSuccess(Player player)
            {
                Log.i(TAG, "getCurrentPlayer onSuccess: ");

                loginFlag=4;
                ShowRemind("登录成功");
                // Goes through appInstance because this runs from a static method; it is the
                // instance most recently created.
                appInstance.jump();
            }
        }).b(new d()
        {
            @Override
            public void onFailure(Exception e) // 异常情况下接口回调返回
            {
                loginFlag=5;
                if (e instanceof ApiException)
                {
                    ApiException apiException = (ApiException) e;
                    String message = "rtnCode:" + apiException.getStatusCode();
                    Log.i(TAG, "onFailure: " + message);
                    if(7400==apiException.getStatusCode()||7018==apiException.getStatusCode())
                        GameInit();
                }
            }
        });
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            if (event.getAction() == KeyEvent.ACTION_UP) onBackPressed();
            return true;// 标识事件被处理过了，不会继续分发
        }
        return super.dispatchKeyEvent(event);
    }
    @Override
    public void onBackPressed()
    {
        DoExit();
    }
    /**
     * Builds the dialog on the UI thread with ac as its context. The confirming label sits on the
     * negative button, which finishes ac and ends the process; the cancel label on the positive
     * button has no listener and only closes the dialog.
     */
    public void DoExit() {
        this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Log.e("doExit", "click");
                AlertDialog.Builder builder = new AlertDialog.Builder(loadActivity.ac);
                builder.setTitle("提示");
                builder.setMessage("是否退出");
                builder.setNegativeButton("好的", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Log.e("doExit", "click3");
                        loadActivity.ac.finish();
                        System.exit(0);
                    }
                });
                builder.setPositiveButton("取消", null);
                builder.show();
            }
        });
    }
    /**
     * Builds a new params object from the game default on each call; signIn and signInNewWay both
     * use it, so the silent and the interactive sign-in send the same request parameters.
     */
    public static AccountAuthParams getHuaweiIdParams()
    {
        return new AccountAuthParamsHelper(AccountAuthParams.DEFAULT_AUTH_REQUEST_PARAM_GAME).createParams();
    }
    /**
     * first is cleared before startActivity so a second player lookup success on the same instance
     * cannot open PrivacyActivity twice; finish then removes this screen from the back stack.
     */
    private void jump()
    {
        if (first)
        {
            first = false;
            Log.d(TAG, "jump into PrivacyActivity");
            Intent intent = new Intent(this, PrivacyActivity.class);
            startActivity(intent);
            finish();
        }
    }
    /**
     * The guard blocks only while a sign-in is already running (3). On silent success the account
     * is stored in SignInCenter before getCurrentPlayer runs; on an ApiException it falls back to
     * the interactive page, with loginFlag still 3 until handleSignInResult or getCurrentPlayer
     * moves it on. A failure that is not an ApiException does nothing further and also leaves the
     * flag at 3.
     */
    public static void signIn() { ShowRemind("登录中，请稍等...");
        if(loginFlag==3)return; // 进入登录中，防止重复登录
        loginFlag=3;

        AccountAuthManager.getService(ac, getHuaweiIdParams()).silentSignIn().c(new e<AuthAccount>()
        {
            @Override
            public void onSuccess(AuthAccount authAccount)
            {
                Log.i(TAG, "onSuccess: signIn success");
                Log.i(TAG, "onSuccess: display:" + authAccount.getDisplayName());
                SignInCenter.get().updateAuthAccount(authAccount);
                getCurrentPlayer();
                showFloatWindowNewWay();
            }
        }).b(new d()
        {
            @Override
            public void onFailure(Exception e)
            {
                if (e instanceof ApiException)
                {
                    ApiException apiException = (ApiException) e;
                    Log.i(TAG, "onFailure: signIn failed:" + apiException.getStatusCode());
                    //没有登录过 调用用户登录接口 或 自动登录失败
                    // start getSignInIntent = show authorization page
                    // In this result, if the sign-in is successful, the login information is obtained.
                    // if the sign-in fails, the failure information is obtained.
                    Log.i(TAG, "onFailure: start getSignInIntent");
                    signInNewWay();
                }
            }
        });
    }
    public static void signInNewWay()
    {
        // Launches from ac so the result returns to that activity's onActivityResult carrying
        // SIGN_IN_INTENT.
        Intent intent = AccountAuthManager.getService(ac, getHuaweiIdParams()).getSignInIntent();
        ac.startActivityForResult(intent, SIGN_IN_INTENT);
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        if (SIGN_IN_INTENT == requestCode) handleSignInResult(data);
        else Log.i(TAG, "onActivityResult: unknown requestCode in onActivityResult");
    }
    /**
     * Parses the JSON stored under the HUAWEIID_SIGNIN_RESULT extra. Status 0 takes the same path
     * as a silent success: store the account, fetch the player, show the buoy. A null intent, an
     * empty string, a nonzero status or unparsable JSON each set loginFlag to 5, which releases
     * signIn's guard for a later attempt.
     */
    private void handleSignInResult(Intent data) {
        if (null == data)
        {
            Log.i(TAG, "handleSignInResult: signIn inetnt is null");
            loginFlag=5;
            return;
        }
        String jsonSignInResult = data.getStringExtra("HUAWEIID_SIGNIN_RESULT");
        if (TextUtils.isEmpty(jsonSignInResult))
        {
            Log.i(TAG, "handleSignInResult: SignIn result is empty");
            loginFlag=5;
            return;
        }
        try
        {
            AccountAuthResult signInResult = new AccountAuthResult().fromJson(jsonSignInResult);
            if (0 == signInResult.getStatus().getStatusCode())
            {
                Log.i(TAG, "handleSignInResult: Sign in success.");
                Log.i(TAG, "handleSignInResult: Sign in result: " + signInResult.getStatus().getStatusCode());
                SignInCenter.get().updateAuthAccount(signInResult.getAccount());
                getCurrentPlayer();
                showFloatWindowNewWay();
            }
            else
            {
                Log.i(TAG, "handleSignInResult: Sign in failed: " + signInResult.getStatus().getStatusCode());
                loginFlag=5;
                // Retries only when isForceLogin is true and the status is one of these two codes;
                // for example, status 2012 with isForceLogin false ends with loginFlag 5 and no
                // retry.
                if (isForceLogin && (signInResult.getStatus().getStatusCode() == 2012
                        || signInResult.getStatus().getStatusCode() == 7021))
                {
                    signIn();
                }
            }
        }
        catch (JSONException e)
        {
            Log.i(TAG, "handleSignInResult: Failed to convert json from signInResult.");
            loginFlag=5;
        }
    }
    /**
     * hasInit is never set back to false, so this starts init only if no GameInit has run yet; the
     * buoy is shown in either case.
     */
    private static void showFloatWindowNewWay() {
        if(!hasInit)GameInit();
        Log.i(TAG, "--------------------------------");
        Games.getBuoyClient(ac).showFloatWindow();
    }
    private void hideFloatWindowNewWay() {
        Games.getBuoyClient(this).hideFloatWindow();
    }


}

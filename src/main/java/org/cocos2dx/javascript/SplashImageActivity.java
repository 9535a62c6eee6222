/*
 * Shows the splash layout for 3100 ms, then starts AppActivity and finishes itself, so back from
 * the game does not return here. The delayed start is a Runnable on this activity's Handler, which
 * onDestroy clears.
 */
package org.cocos2dx.javascript;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;

import com.melemoe.meizhuangww.huawei.R;

public class SplashImageActivity extends Activity {
    private static final String TAG = "jsw-SplashImageActivity";
    /**
     * Created with the activity on the main thread, so the delayed Runnable runs on the UI thread.
     */
    private final Handler handler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.active_splash);
        handler.postDelayed(new Runnable() {
            public void run() {
                Log.i(TAG, "闪屏跳转咯");
                Intent mainIntent = new Intent(SplashImageActivity.this,AppActivity.class);
                SplashImageActivity.this.startActivity(mainIntent);
                // Finishing right after the start removes the splash from the back stack.
                SplashImageActivity.this.finish();
            }
        }, 3100);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Leaving before the delay ends cancels the start of AppActivity.
        handler.removeCallbacksAndMessages(null);
    }
}

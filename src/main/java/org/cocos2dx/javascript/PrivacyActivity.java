/*
 * As soon as the activity is created, it shows a consent dialog in place of a layout of its own,
 * and the player's answer decides what follows. Agreeing starts SplashImageActivity and finishes
 * this screen. Refusing only finishes it.
 */
package org.cocos2dx.javascript;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.melemoe.meizhuangww.huawei.R;

/**
 * Privacy consent screen opened by loadActivity. Agreeing opens SplashImageActivity; disagreeing
 * closes this screen.
 */
public class PrivacyActivity extends Activity {
    private static final String TAG = "jsw-PrivacyActivity";
    /**
     * Whose privacy policy the game shows (AppActivity.GoPrivacy): 0 Melestudio, 1 clovercat,
     * 2 Melemoe. This game is Melemoe's.
     */
    public static int privacyCompany = 2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.privacy_title);
        builder.setMessage(R.string.privacy_message);
        // Because the dialog cannot be cancelled, neither back nor an outside tap can dismiss it
        // and leave the player on an empty activity, so one of the two buttons must be pressed.
        builder.setCancelable(false);
        builder.setPositiveButton(R.string.agree, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Log.i(TAG, "privacy agreed");
                startActivity(new Intent(PrivacyActivity.this, SplashImageActivity.class));
                // Finishing right after starting the splash keeps this screen off the back stack,
                // so back from the splash does not return to the consent dialog.
                finish();
            }
        });
        builder.setNegativeButton(R.string.disagree, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Log.i(TAG, "privacy refused");
                // Refusing starts no other screen.
                finish();
            }
        });
        builder.show();
    }
}

/*
 * Two static helpers for the storage permission. a reports WRITE_EXTERNAL_STORAGE as an int that
 * script callers can read, and c sends the user to this app's page in system settings.
 */
package b.f.a;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;

/**
 * Storage permission helpers for the game scripts.
 */
public class a_2 {
    /**
     * 1 when WRITE_EXTERNAL_STORAGE is granted, 0 when it is not.
     */
    public static int a(Context context) {
        // The value returned by a.d.d.a_2.a is compared with PERMISSION_GRANTED, so any other
        // value gives 0.
        return a.d.d.a_2.a(context, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_GRANTED ? 1 : 0;
    }

    /**
     * Opens this app's page in the system settings.
     */
    public static void c(Context context) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.parse("package:" + context.getPackageName()));
        // A non-Activity context needs FLAG_ACTIVITY_NEW_TASK, or startActivity throws. From an
        // Activity, the settings page joins the current task.
        if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}

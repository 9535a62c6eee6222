// Stand-in for AndroidX core's permission request (ActivityCompat), under the name the code calls it by.
package androidx.core.app;

import android.app.Activity;

public class a_2 {
    public static void e(Activity activity, String[] permissions, int requestCode) {
        activity.requestPermissions(permissions, requestCode);
    }
}

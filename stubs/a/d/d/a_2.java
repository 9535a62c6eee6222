// Stand-in for AndroidX core's permission check (ContextCompat), under the name the code calls it by.
package a.d.d;

import android.content.Context;

public class a_2 {
    public static int a(Context context, String permission) {
        return context.checkSelfPermission(permission);
    }
}

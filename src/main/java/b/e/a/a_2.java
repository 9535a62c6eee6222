/*
 * Keeps one shared instance whose b() returns the absolute path of the public Pictures directory.
 * The directory is created first, and a trailing slash is added so callers can append a file name
 * directly.
 */
package b.e.a;

import android.os.Environment;

import java.io.File;

/**
 * Where the game saves pictures.
 */
public class a_2 {
    private static final a_2 INSTANCE = new a_2();

    public static a_2 a() {
        return INSTANCE;
    }

    /**
     * The shared Pictures folder, made when missing, ending with "/".
     */
    public String b() {
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        dir.mkdirs();
        return dir.getAbsolutePath() + "/";
    }
}

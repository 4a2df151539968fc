package b.a.a.a.d;

import android.util.Log;

/**
 * Replacement for a library's logger: b() logs at debug level, c() at info level.
 */
public class a_2 {

    public static void b(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void c(String tag, String msg) {
        Log.i(tag, msg);
    }
}

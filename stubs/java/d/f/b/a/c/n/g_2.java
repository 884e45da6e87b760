// Stand-in for the ads logger.
package d.f.b.a.c.n;

import android.util.Log;

public class g_2 {
    public static void W2(String msg, Throwable t) {
        Log.w("Ads", msg, t);
    }

    public static void O2(String msg) {
        Log.i("Ads", msg);
    }

    public static void l3(String msg, Throwable t) {
        Log.e("Ads", msg, t);
    }
}

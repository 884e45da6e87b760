// Stand-in for the ads main-thread handler.
package d.f.b.a.f.a;

import android.os.Handler;
import android.os.Looper;

public class zm {
    public static final Handler b = new Handler(Looper.getMainLooper());
}

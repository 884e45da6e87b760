// Stand-in for the ads initializer.
package d.f.b.a.f.a;

import android.content.Context;

public class gd {
    public static gd b;

    public void a(Context ctx, String appId) {}
}

// Stand-in for the ads flag registry.
package d.f.b.a.f.a;

import android.content.Context;

public class d3 {
    public static final v2<Boolean> c3 = new v2<>(Boolean.FALSE);

    public static void a(Context ctx) {}
}

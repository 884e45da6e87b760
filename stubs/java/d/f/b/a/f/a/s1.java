// Stand-in for the mobile-ads settings manager: no ad network is contacted.
package d.f.b.a.f.a;

import android.content.Context;
import java.util.ArrayList;

public class s1 {
    private static final s1 INSTANCE = new s1();
    public final Object b_4 = new Object();
    public boolean d_4;
    public boolean e;
    public final ArrayList<d.f.b.a.a.w.c_2> a = new ArrayList<>();
    public final Manager c = new Manager();
    public final d.f.b.a.a.o f = new d.f.b.a.a.o();
    public q1 g;

    public static s1 a() {
        return INSTANCE;
    }

    public void c() {
        for (d.f.b.a.a.w.c_2 l : a) {
            l.a(new d.f.b.a.a.w.b_2());
        }
    }

    public void d(Context ctx) {
        // Nothing to set up.
    }

    public String b() {
        return "stand-in-1";
    }

    public static class Manager {
        public void H1(r1 x) {}
        public void u1(kd x) {}
        public void b() {}
        public void F2(String s, d.f.b.a.d.b_2<?> w) {}
        public void N3(com.google.android.gms.internal.ads.zzads z) {}
    }
}

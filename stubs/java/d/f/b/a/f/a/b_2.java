// Stand-in for the ads flag reader.
package d.f.b.a.f.a;

public class b_2 {
    public static final b_2 d = new b_2();
    public final Flags c = new Flags();

    public static class Flags {
        public <T> T a(v2<T> flag) {
            return flag.a;
        }
    }
}

// Stand-in for an ads settings callback.
package d.f.b.a.f.a;

public class r1 {
    public final s1 a;

    public r1(s1 settings) {
        a = settings;
    }
}

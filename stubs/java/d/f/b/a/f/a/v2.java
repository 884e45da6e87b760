// Stand-in for an ads feature flag.
package d.f.b.a.f.a;

public class v2<T> {
    public final T a;

    public v2(T value) {
        a = value;
    }
}

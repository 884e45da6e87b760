// Stand-in for the ads object wrapper.
package d.f.b.a.d;

public class b_2<T> {
    public final T a;

    public b_2(T value) {
        a = value;
    }
}

// Stand-in for the ads initialization listener.
package d.f.b.a.a.w;

public interface c_2 {
    void a(b_2 status);
}

// Stand-in for the billing state listener.
package d.c.a.a;

public interface c_2 {
    void a(e_2 result);
    void b();
}

// Stand-in for the ads init-complete task.
package d.f.b.a.f.a;

public class p1 implements Runnable {
    private final d.f.b.a.a.w.c_2 listener;

    public p1(s1 settings, d.f.b.a.a.w.c_2 listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.a(new d.f.b.a.a.w.b_2());
    }
}

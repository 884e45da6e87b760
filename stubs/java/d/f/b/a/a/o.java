// Stand-in for the ads request configuration.
package d.f.b.a.a;

public class o {
    public int a = -1;
    public int b = -1;
}

// Stand-in for the ads initialization status.
package d.f.b.a.a.w;

public class b_2 {}

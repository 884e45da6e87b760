// Stand-in for the ads adapter creator.
package d.f.b.a.f.a;

public class kd {}

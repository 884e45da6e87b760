// Stand-in for the billing result.
package d.c.a.a;

public class e_2 {
    public final int a;

    public e_2(int responseCode) {
        a = responseCode;
    }
}

// Stand-in for the billing purchase listener.
package d.c.a.a;

import java.util.List;

public interface g_2 {
    void l(e_2 result, List<f_2> purchases);
}

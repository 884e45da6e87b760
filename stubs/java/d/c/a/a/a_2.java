// Stand-in for the billing client.
package d.c.a.a;

import android.app.Activity;

public abstract class a_2 {
    public abstract void b(c_2 listener);
    public abstract f_2.a_2 a(String skuType);
    public abstract e_2 c(Activity activity, String sku);
}

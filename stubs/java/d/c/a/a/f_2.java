// Stand-in for a billing purchase.
package d.c.a.a;

import java.util.List;

public class f_2 {
    private final String sku;

    public f_2(String sku) {
        this.sku = sku;
    }

    public String a() {
        // JSON holds only productId, unlike real purchases.
        return "{\"productId\":\"" + sku + "\"}";
    }

    public static class a_2 {
        public final List<f_2> a;

        public a_2(List<f_2> purchases) {
            a = purchases;
        }
    }
}

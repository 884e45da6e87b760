// Stand-in for the billing client: answers unpaid.
package d.c.a.a;

import android.app.Activity;
import android.content.Context;
import java.util.ArrayList;
import java.util.List;

public class b_2 extends a_2 {
    // Only a test's own call may add to this.
    public static final List<String> owned = new ArrayList<>();
    private final g_2 listener;

    public b_2(String unused, boolean enablePendingPurchases, Context context, g_2 listener) {
        this.listener = listener;
    }

    @Override
    public void b(c_2 l) {
        l.a(new e_2(0));
    }

    @Override
    public f_2.a_2 a(String type) {
        List<f_2> list = new ArrayList<>();
        for (String id : owned) {
            list.add(new f_2(id));
        }
        return new f_2.a_2(list);
    }

    @Override
    public e_2 c(Activity activity, String sku) {
        // Answers at once with no purchases; a real client shows its purchase screen first.
        e_2 r = new e_2(owned.contains(sku) ? 7 : 1);
        listener.l(r, new ArrayList<>());
        return r;
    }
}

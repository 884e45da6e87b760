// Stand-in for the second ad network: logs only.
package d.b.a;

import android.content.Context;
import android.util.Log;

public class b_2 {
    public static void b(Context ctx, String s, String appId, String bannerPlacement, String placementId) {
        Log.i("Ads", "Second ad network not contacted.");
    }
}

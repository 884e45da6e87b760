/*
 * Checks past purchases for the splash screen and turns on ad-free mode when one matches. When a
 * receives a result whose a field is 0, it calls a on the billing field with "inapp" and scans
 * each entry of the returned list. Any entry whose a() string contains "gif_gmn_en_remove_ads"
 * sets adFree in the activity's prefs and sets AppConfig.isLoggedIn.
 */
package app.gifs.ui;

import com.CalbeRio.English.Gifs.GoodMorningWishes.SplashActivity;

import app.config.AppConfig;

import d.c.a.a.a_2;
import d.c.a.a.c_2;
import d.c.a.a.e_2;
import d.c.a.a.f_2;

import java.util.List;

public class PurchaseCheckCallback implements c_2 {

    public final SplashActivity activity;
    public final a_2 billing;

    public PurchaseCheckCallback(SplashActivity activity, a_2 billing) {
        this.activity = activity;
        this.billing = billing;
    }

    @Override
    public void a(e_2 billingResult) {
        if (billingResult.a == 0) {
            f_2.a_2 purchase = billing.a("inapp");
            if (purchase != null) {
                List<f_2> purchaseList = purchase.a;
                // A null list ends the scan with nothing changed.
                if (purchaseList == null) return;

                if (!purchaseList.isEmpty()) {
                    for (f_2 p : purchaseList) {
                        if (p.a().contains("gif_gmn_en_remove_ads")) {
                            activity.prefs.edit().putBoolean("adFree", true).apply();
                            AppConfig.isLoggedIn = true;
                            if (AppConfig.isTablet) {
                            }
                        }
                    }
                }
            }
        }
    }

    @Override
    public void b() {
        if (AppConfig.isTablet) {
        }
    }
}

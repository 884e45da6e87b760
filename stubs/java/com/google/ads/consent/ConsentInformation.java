// Stand-in for the consent SDK: no request is sent.
package com.google.ads.consent;

import android.content.Context;
import android.provider.Settings;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.util.List;

public class ConsentInformation {
    private static final ConsentInformation INSTANCE = new ConsentInformation();
    private Context context;
    public DebugGeography debugGeography = DebugGeography.DEBUG_GEOGRAPHY_DISABLED;

    public static ConsentInformation d(Context ctx) {
        INSTANCE.context = ctx.getApplicationContext();
        return INSTANCE;
    }

    public ConsentStatus b() {
        return ConsentStatus.valueOf(context.getSharedPreferences("consent_info", Context.MODE_PRIVATE).getString("status", "UNKNOWN"));
    }

    public void i(ConsentStatus status, String source) {
        context.getSharedPreferences("consent_info", Context.MODE_PRIVATE).edit().putString("status", status.name()).apply();
    }

    public boolean f() {
        return false;
    }

    public String c() {
        String id = String.valueOf(Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID));
        try {
            return String.format("%032X", new BigInteger(1, MessageDigest.getInstance("MD5").digest(id.getBytes())));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    public static class ConsentInfoUpdateTask {
        private final ConsentInformation info;
        private final ConsentInfoUpdateListener l;

        public ConsentInfoUpdateTask(String url, ConsentInformation info, List<String> ids, ConsentInfoUpdateListener l) {
            this.info = info;
            this.l = l;
        }

        public void execute() {
            l.onConsentInfoUpdated(info.b());
        }
    }
}

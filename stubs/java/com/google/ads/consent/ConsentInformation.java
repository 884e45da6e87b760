// Stand-in for the consent SDK: no request is sent.
package com.google.ads.consent;

import android.content.Context;

public class ConsentInformation {
    private static final ConsentInformation INSTANCE = new ConsentInformation();
    private Context context;
    private DebugGeography debugGeography = DebugGeography.DEBUG_GEOGRAPHY_DISABLED;

    public static ConsentInformation getInstance(Context ctx) {
        INSTANCE.context = ctx.getApplicationContext();
        return INSTANCE;
    }

    public DebugGeography getDebugGeography() {
        return debugGeography;
    }

    public void setDebugGeography(DebugGeography geography) {
        debugGeography = geography;
    }

    public ConsentStatus getConsentStatus() {
        return ConsentStatus.valueOf(context.getSharedPreferences("consent_info", Context.MODE_PRIVATE).getString("status", "UNKNOWN"));
    }

    public void setConsentStatus(ConsentStatus status) {
        context.getSharedPreferences("consent_info", Context.MODE_PRIVATE).edit().putString("status", status.name()).apply();
    }

    // The stored status is reported as the update's answer.
    public void requestConsentInfoUpdate(String[] publisherIds, ConsentInfoUpdateListener listener) {
        // The listener runs at once, inside this call; the real SDK calls it back later, when its
        // request completes.
        listener.onConsentInfoUpdated(getConsentStatus());
    }
}

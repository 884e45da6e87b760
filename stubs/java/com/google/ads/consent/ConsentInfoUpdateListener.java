// Stand-in for the consent SDK update listener.
package com.google.ads.consent;

public interface ConsentInfoUpdateListener {
    void onConsentInfoUpdated(ConsentStatus status);
    void onFailedToUpdateConsentInfo(String reason);
}

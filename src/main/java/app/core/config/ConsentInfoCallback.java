/*
 * Handles the consent library's update result for a ConsentForm, using the form's context and
 * listener. Every path ends in onComplete, either right away or after the dialog's choice.
 */
package app.core.config;

import com.google.ads.consent.ConsentInfoUpdateListener;
import com.google.ads.consent.ConsentInformation;
import com.google.ads.consent.ConsentStatus;

import app.config.AppConfig;

// Shows the consent form while no choice is stored; otherwise, or on failure, completes with the stored choice.
public class ConsentInfoCallback implements ConsentInfoUpdateListener {
    public final ConsentForm form;

    public ConsentInfoCallback(ConsentForm form) {
        this.form = form;
    }

    @Override
    public void onConsentInfoUpdated(ConsentStatus status) {
        if (status == ConsentStatus.UNKNOWN) {
            form.show();
        } else {
            AppConfig.adPersonalizationSetting = status.name();
            form.listener.onComplete();
        }
    }

    @Override
    public void onFailedToUpdateConsentInfo(String reason) {
        // The stored status may still be UNKNOWN here; its name is recorded and no dialog is
        // shown.
        AppConfig.adPersonalizationSetting = ConsentInformation.getInstance(form.context).getConsentStatus().name();
        form.listener.onComplete();
    }
}

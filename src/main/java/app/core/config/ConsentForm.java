/*
 * Shows a two-button dialog about ad consent. Either button goes through choose, which records the
 * status's enum name in AppConfig, saves the status with the consent library's ConsentInformation,
 * and then calls the listener. That order means the listener runs only after both places hold the
 * choice. ConsentInfoCallback uses this object's context and listener.
 */
package app.core.config;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.CalbeRio.English.Gifs.GoodMorningWishes.R;
import com.google.ads.consent.ConsentInformation;
import com.google.ads.consent.ConsentStatus;

import app.config.ActionHandler;
import app.config.AppConfig;

// Asks whether ads may be personalized; the choice goes to AppConfig and the consent store, then onComplete.
public class ConsentForm {
    public final Context context;
    public final ConsentFormListener listener;
    public ActionHandler actionHandler;

    public ConsentForm(Context context, ConsentFormListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public void show() {
        // The dialog can't be cancelled, so back or a touch outside can't close it without a
        // choice.
        new AlertDialog.Builder(context).setTitle(R.string.consent_title).setMessage(R.string.consent_msg)
                .setCancelable(false)
                .setPositiveButton(R.string.consent_personalized, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        choose(ConsentStatus.PERSONALIZED);
                    }
                })
                .setNegativeButton(R.string.consent_non_personalized, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        choose(ConsentStatus.NON_PERSONALIZED);
                    }
                }).show();
    }

    private void choose(ConsentStatus status) {
        // The stored name is "PERSONALIZED" or "NON_PERSONALIZED".
        AppConfig.adPersonalizationSetting = status.name();
        ConsentInformation.getInstance(context).setConsentStatus(status);
        listener.onComplete();
    }
}

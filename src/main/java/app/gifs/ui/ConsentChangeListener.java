/*
 * Reacts to a change in ad-consent status on the splash screen by calling shouldShowConsentDialog
 * on the activity's PersonalInfoManager.
 */
package app.gifs.ui;

import com.CalbeRio.English.Gifs.GoodMorningWishes.SplashActivity;
import com.mopub.common.privacy.ConsentStatus;
import com.mopub.common.privacy.ConsentStatusChangeListener;
import com.mopub.common.privacy.PersonalInfoManager;

public class ConsentChangeListener implements ConsentStatusChangeListener {

    public final SplashActivity activity;

    public ConsentChangeListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConsentStateChange(ConsentStatus oldStatus, ConsentStatus newStatus, boolean canCollectPersonalInfo) {
        // Check if a consent status change requires showing the consent dialog.
        PersonalInfoManager manager = activity.personalInfoManager;
        // If the manager is not set on the activity, the change is ignored.
        if (manager != null)
            manager.shouldShowConsentDialog();
    }
}

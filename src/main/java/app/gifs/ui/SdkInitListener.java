/*
 * Receives the notice that the ad SDK finished initializing for the splash screen, and takes no
 * action on it.
 */
package app.gifs.ui;

import com.CalbeRio.English.Gifs.GoodMorningWishes.SplashActivity;
import com.mopub.common.SdkInitializationListener;

public class SdkInitListener implements SdkInitializationListener {

    public final SplashActivity activity;

    public SdkInitListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onInitializationFinished() {
    }
}

/*
 * Receives the completion callback of the mobile ads SDK initialization for the splash screen. The
 * reported status is not inspected.
 */
package app.gifs.ui;

import com.CalbeRio.English.Gifs.GoodMorningWishes.SplashActivity;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public class FormEventListener implements OnInitializationCompleteListener {

    public final SplashActivity activity;

    public FormEventListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onInitializationComplete(InitializationStatus status) {
    }
}

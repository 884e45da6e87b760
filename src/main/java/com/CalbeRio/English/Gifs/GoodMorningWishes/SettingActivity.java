/*
 * Lets the user switch ads between personalized and non-personalized and keeps every place that
 * records that choice in step. updateConsent is the single writer: it sets the switch, the label,
 * AppConfig.adPersonalizationSetting, the consent SDK's stored status and the ActionHandler flags.
 * onCreate sets up the window, banner and toolbar, applies any stored consent status, and only
 * then attaches the switch listener. Tapping the consent row opens a ConsentForm, and when that
 * form completes, the setting is re-applied from AppConfig.
 */
package com.CalbeRio.English.Gifs.GoodMorningWishes;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import androidx.appcompat.app.AppCompatActivity;

import com.google.ads.consent.ConsentInformation;
import com.google.ads.consent.ConsentStatus;

import app.config.ActionHandler;
import app.config.AppConfig;
import app.core.config.ConsentForm;
import app.core.config.ConsentFormListener;
import app.core.config.PrefsStore;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.util.Objects;

public class SettingActivity extends AppCompatActivity
{
    public Toolbar toolbar;
    public LinearLayout homeView, consentLayout;

    public Switch consentSwitch;
    public ConsentForm consentForm;
    public TextView adTypeText;
    public PrefsStore prefsStore;

    public ActionHandler actionHandler;

    /**
     * Any status other than NON_PERSONALIZED, including UNKNOWN, takes the personalized branch.
     * The method is called from onCreate, from the switch listener and from the form's onComplete,
     * so all three paths leave the same state behind.
     */
    public final void updateConsent(ConsentStatus status)
    {
        if (status == ConsentStatus.NON_PERSONALIZED)
        {
            // CompoundButton only fires its listener when the checked state actually changes. When
            // the user flips the switch, this call is therefore a no-op. When the form completes,
            // it may fire the listener once, which calls back here with the same status and stops.
            consentSwitch.setChecked(false);
            adTypeText.setText("Show Non-Personalized Ads");
            adTypeText.setTextColor(getResources().getColor(R.color.red));
            // The form's onComplete reads this string back. SplashActivity.initAds compares
            // against the same literal to choose the consent flag.
            AppConfig.adPersonalizationSetting = "NON_PERSONALIZED";
            ConsentInformation.getInstance(this).setConsentStatus(ConsentStatus.NON_PERSONALIZED);
            actionHandler.setConsentFlag("0");
            actionHandler.setPersonalized(false);
        }
        else
        {
            consentSwitch.setChecked(true);
            adTypeText.setText("Show Personalized Ads");
            adTypeText.setTextColor(getResources().getColor(R.color.fbutton_color_green_sea));
            AppConfig.adPersonalizationSetting = "PERSONALIZED";
            ConsentInformation.getInstance(this).setConsentStatus(ConsentStatus.PERSONALIZED);
            actionHandler.setConsentFlag("1");
            actionHandler.setPersonalized(true);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_setting);

        prefsStore = new PrefsStore(this);

        // This must be created before any updateConsent call, because both branches write through
        // actionHandler.
        actionHandler = new ActionHandler(SettingActivity.this);

        actionHandler.setupWindow(getWindow());
        actionHandler.applyWindowStyle(getWindow());

        LinearLayout adView = findViewById(R.id.adView);
        FrameLayout adFrame = findViewById(R.id.fl_adplaceholder);

        // The banner goes into the adView/fl_adplaceholder pair from this screen's layout.
        actionHandler.loadBanner(adView, adFrame);

        toolbar = findViewById(R.id.toolbar_setting);

        toolbar.setTitle(getString(R.string.menu_settings));
        setSupportActionBar(toolbar);
        // setSupportActionBar on the line above installs the toolbar as the action bar, so
        // getSupportActionBar returns it here. The up arrow enabled here is handled in
        // onOptionsItemSelected.
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);

        // onComplete does not receive a status from the form. It reads
        // AppConfig.adPersonalizationSetting instead, and any value other than "NON_PERSONALIZED"
        // is applied as personalized.
        consentForm = new ConsentForm(SettingActivity.this, new ConsentFormListener()
        {
            @Override
            public void onComplete()
            {
                if (AppConfig.adPersonalizationSetting.equals("NON_PERSONALIZED"))
                {
                    updateConsent(ConsentStatus.NON_PERSONALIZED);
                }
                else
                {
                    updateConsent(ConsentStatus.PERSONALIZED);
                }
            }
        });

        consentLayout = findViewById(R.id.ll_consent);

        consentSwitch = findViewById(R.id.switch_consent);
        adTypeText = findViewById(R.id.text_consent_adtype);


        // The initial status is applied before the listener below is attached, so this setChecked
        // call does not feed back through onCheckedChanged. It must also run after the switch and
        // label are looked up, because updateConsent uses both. An unknown status is not applied,
        // so no choice is stored until the user makes one.
        ConsentStatus storedStatus = ConsentInformation.getInstance(this).getConsentStatus();
        if (storedStatus != ConsentStatus.UNKNOWN)
        {
            updateConsent(storedStatus);
        }

        consentSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
        {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
            {
                Log.e("aaa-consent", isChecked + "");
                if (isChecked)
                {
                    updateConsent(ConsentStatus.PERSONALIZED);
                }
                else
                {
                    updateConsent(ConsentStatus.NON_PERSONALIZED);
                }
            }
        });

        // Tapping the surrounding row opens the full form. The switch inside it changes the
        // setting directly, without the form.
        consentLayout.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                consentForm.show();
            }
        });

        homeView = findViewById(R.id.ll_home);

        // The home entry in the shared layout is hidden on this screen.
        homeView.setVisibility(View.GONE);
    }

    @Override
    public void attachBaseContext(Context base)
    {
        // Wrapping the base context lets ViewPump intercept view inflation for this activity.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(base));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        // Only the toolbar's up arrow is handled, and it behaves like Back. Every other item goes
        // to the superclass.
        switch (item.getItemId())
        {
            case android.R.id.home:
                onBackPressed();
                return true;
        }

        return super.onOptionsItemSelected(item);
    }
}

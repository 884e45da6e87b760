/*
 * Click handler that opens AppConfig.appLink with an ACTION_VIEW intent started from
 * Activity_TopMain.
 */
package app.gifs.ui;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.CalbeRio.English.Gifs.GoodMorningWishes.Activity_TopMain;

import app.config.AppConfig;

public class OpenLinkClickListener implements View.OnClickListener {

    public final Activity_TopMain activity;

    public OpenLinkClickListener(Activity_TopMain activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // If no installed app can handle the link, startActivity throws ActivityNotFoundException.
        Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(AppConfig.appLink));
        activity.startActivity(browserIntent);
    }
}

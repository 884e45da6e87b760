/*
 * Shows the logo from AppConfig.aboutInfo through Fresco, plus a link button and a start button
 * that opens MainActivity. The back key opens an exit dialog instead of leaving at once.
 */
package com.CalbeRio.English.Gifs.GoodMorningWishes;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.view.SimpleDraweeView;

import app.config.AppConfig;
import app.gifs.ui.DialogCancelListener;
import app.gifs.ui.ExitClickListener;
import app.gifs.ui.ImageLoadListener;
import app.gifs.ui.OpenLinkClickListener;

// The first screen after the splash: the about logo, the link and the way into the app.
public class Activity_TopMain extends AppCompatActivity
{
    public ProgressBar progressBar;
    public SimpleDraweeView logoView;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_top_main);

        progressBar = findViewById(R.id.pb_top);
        logoView = findViewById(R.id.iv_top_logo);
        // ImageLoadListener receives this controller's load events, and autoplay makes an animated
        // logo run as soon as it is decoded.
        logoView.setController(Fresco.newDraweeControllerBuilder()
                .setUri(Uri.parse(AppConfig.aboutInfo.logo))
                .setControllerListener(new ImageLoadListener(this))
                .setAutoPlayAnimations(true)
                .build());

        findViewById(R.id.button_link).setOnClickListener(new OpenLinkClickListener(this));
        findViewById(R.id.button_start).setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                // This activity is not finished, so it stays below MainActivity and comes back
                // when MainActivity's home screen is left with back.
                startActivity(new Intent(Activity_TopMain.this, MainActivity.class));
            }
        });
    }

    @Override
    public void onBackPressed()
    {
        // A new dialog is built on each press. Its yes button goes to ExitClickListener, and its
        // no button to DialogCancelListener, which is given the dialog to close.
        Dialog dialog = new Dialog(this);
        dialog.setContentView(R.layout.dialog_exit);
        dialog.findViewById(R.id.button_exit_yes).setOnClickListener(new ExitClickListener(this));
        dialog.findViewById(R.id.button_exit_no).setOnClickListener(new DialogCancelListener(this, dialog));
        dialog.show();
    }
}

/*
 * Shows the activity_updated layout with one button that hands the "rateapp" action to
 * ActionHandler. DetailsTest reaches this screen from the splash once the server's latest_version
 * is 9.0, and expects the button to open the store page.
 */
package com.CalbeRio.English.Gifs.GoodMorningWishes;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import app.config.ActionHandler;

// Says that an update is needed; the button opens the app's store page.
public class ActivityUpdated extends AppCompatActivity
{
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_updated);

        findViewById(R.id.button_update).setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                new ActionHandler(ActivityUpdated.this).performAction("rateapp");
            }
        });
    }
}

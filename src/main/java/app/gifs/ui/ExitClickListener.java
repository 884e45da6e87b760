/*
 * Click handler that closes Activity_TopMain and then ends the whole process.
 */
package app.gifs.ui;

import android.view.View;

import com.CalbeRio.English.Gifs.GoodMorningWishes.Activity_TopMain;

public class ExitClickListener implements View.OnClickListener {

    public final Activity_TopMain activity;

    public ExitClickListener(Activity_TopMain activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
        // System.exit(0) stops the process at once, so any other activity still open in it goes
        // too.
        System.exit(0);
    }
}

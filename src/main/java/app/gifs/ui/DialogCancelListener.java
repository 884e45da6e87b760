/*
 * Click handler for an Activity_TopMain dialog button that cancels the dialog, which also fires
 * any cancel listener set on it.
 */
package app.gifs.ui;

import android.app.Dialog;
import android.view.View;

import com.CalbeRio.English.Gifs.GoodMorningWishes.Activity_TopMain;

public class DialogCancelListener implements View.OnClickListener {

    public final Activity_TopMain activity;
    public final Dialog dialog;

    public DialogCancelListener(Activity_TopMain activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.cancel();
    }
}

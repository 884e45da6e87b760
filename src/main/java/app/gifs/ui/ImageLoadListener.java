/*
 * Watches an image load for Activity_TopMain and hides the activity's progress bar once the final
 * image is set.
 */
package app.gifs.ui;

import android.graphics.drawable.Animatable;
import android.view.View;

import com.CalbeRio.English.Gifs.GoodMorningWishes.Activity_TopMain;

import com.facebook.drawee.controller.BaseControllerListener;

public class ImageLoadListener extends BaseControllerListener<Object> {

    public final Activity_TopMain activity;

    public ImageLoadListener(Activity_TopMain activity) {
        this.activity = activity;
    }

    /**
     * A failed load leaves the progress bar visible.
     */
    @Override
    public void onFailure(String id, Throwable throwable) {
    }

    @Override
    public void onFinalImageSet(String id, final Object object, Animatable animatable) {
        activity.progressBar.setVisibility(View.GONE);
    }
}

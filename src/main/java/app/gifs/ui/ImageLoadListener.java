package app.gifs.ui;

import android.graphics.drawable.Animatable;
import android.view.View;

import com.CalbeRio.English.Gifs.GoodMorningWishes.Activity_TopMain;

import d.e.g.d.d_2;

public class ImageLoadListener extends d_2 {

    public final Activity_TopMain activity;

    public ImageLoadListener(Activity_TopMain activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(String id, Throwable throwable) {
    }

    @Override
    public void d(String id, final Object object, Animatable animatable) {
        activity.progressBar.setVisibility(View.GONE);
    }
}

package app.gifs.ui;

import com.CalbeRio.English.Gifs.GoodMorningWishes.SplashActivity;

import d.f.b.a.a.w.b_2;
import d.f.b.a.a.w.c_2;

public class FormEventListener implements c_2 {

    public final SplashActivity activity;

    public FormEventListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(b_2 eventClasses) {
    }
}

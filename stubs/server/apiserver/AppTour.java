// The start command: runs the app under Robolectric against the API server replacement, from the launcher
// through Activity_TopMain to MainActivity, printing what each screen shows. It asserts nothing.
package apiserver;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.CalbeRio.English.Gifs.GoodMorningWishes.Activity_TopMain;
import com.CalbeRio.English.Gifs.GoodMorningWishes.MainActivity;
import com.CalbeRio.English.Gifs.GoodMorningWishes.R;
import com.CalbeRio.English.Gifs.GoodMorningWishes.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.function.BooleanSupplier;

import app.config.AppConfig;

@RunWith(RobolectricTestRunner.class)
public class AppTour {
    static boolean verbose;

    @Test
    public void tour() throws Exception {
        verbose = true;
        ApiServer server = ApiServer.start(Integer.getInteger("http.proxyPort"));
        try {
            launch();
        } finally {
            server.stop();
        }
    }

    // Starts the launcher activity and follows the app to MainActivity with its home sections loaded.
    public static MainActivity launch() {
        SplashActivity splash = startSplash(launcher());
        show(splash);
        // Where the consent form asks, the user chooses personalized ads.
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null || shadowOf(splash).peekNextStartedActivity() != null);
        AlertDialog consent = ShadowAlertDialog.getLatestAlertDialog();
        if (consent != null) {
            if (verbose) {
                System.out.println("== consent form");
                describe(consent.getWindow().getDecorView(), "  ");
            }
            consent.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        }
        Activity_TopMain top = follow(splash, Activity_TopMain.class);
        show(top);
        top.findViewById(R.id.button_start).performClick();
        MainActivity main = follow(top, MainActivity.class);
        waitFor(() -> AppConfig.isHomeLoaded);
        show(main);
        return main;
    }

    // The intent the launcher sends.
    public static Intent launcher() {
        Context app = RuntimeEnvironment.getApplication();
        return app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
    }

    public static SplashActivity startSplash(Intent intent) {
        return Robolectric.buildActivity(SplashActivity.class, intent).setup().get();
    }

    // Waits until `from` starts an activity, and returns its intent.
    public static Intent nextStarted(Activity from) {
        waitFor(() -> shadowOf(from).peekNextStartedActivity() != null);
        return shadowOf(from).getNextStartedActivity();
    }

    // Builds the activity that `from` starts next, which must be of class cls.
    public static <T extends Activity> T follow(Activity from, Class<T> cls) {
        Intent intent = nextStarted(from);
        if (!intent.getComponent().getClassName().equals(cls.getName())) {
            throw new AssertionError("expected " + cls.getSimpleName() + " to start, got " + intent);
        }
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    // Runs the main looper until done holds; background tasks run on their own threads meanwhile.
    public static void waitFor(BooleanSupplier done) {
        // Gives up after 15 seconds, draining the main looper on each 10 ms pass so posted
        // callbacks can run.
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    static void show(Activity activity) {
        if (verbose) {
            shadowOf(Looper.getMainLooper()).idle();
            System.out.println("== " + activity.getClass().getSimpleName() + " (" + activity.getTitle() + ")");
            describe(activity.getWindow().getDecorView(), "  ");
        }
    }

    static void describe(View view, String indent) {
        // A hidden or gone view is skipped with its whole subtree, a RecyclerView prints only its
        // item count, and a non-empty TextView prints only its text.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof RecyclerView) {
            RecyclerView.Adapter<?> adapter = ((RecyclerView) view).getAdapter();
            System.out.println(indent + view.getResources().getResourceEntryName(view.getId()) + ": "
                    + (adapter == null ? 0 : adapter.getItemCount()) + " items");
        } else if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(indent + ((TextView) view).getText());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                describe(((ViewGroup) view).getChildAt(i), indent);
            }
        }
    }
}

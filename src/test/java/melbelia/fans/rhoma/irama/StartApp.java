package melbelia.fans.rhoma.irama;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/**
 * Starts the app in Robolectric, its host here: the launcher activity, then the screen it opens.
 * Left out of the tests by its name; run it with the command in the README.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    private static Activity show(Intent intent) throws Exception {
        // Needs an explicit intent naming an Activity subclass: no component throws
        // NullPointerException, another class ClassCastException.
        Class<? extends Activity> screen = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(screen, intent).setup().get();
        System.out.println("Showing " + screen.getSimpleName() + ": " + activity.getTitle());
        return activity;
    }

    @Test
    public void start() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Activity launcher = show(context.getPackageManager().getLaunchIntentForPackage(context.getPackageName()));
        // Lets the launcher's delayed start run, as in ScreensTest; if none started, show gets
        // null and throws.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        show(shadowOf(launcher).getNextStartedActivity());
    }
}

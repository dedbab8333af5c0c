/*
 * Robolectric tests that run the app's screens on the JVM: splash handing off to MainActivity
 * after a delay, MainActivity's options menu, the ttg screen's text and app bar sizing, and a
 * switch to night mode. Each test drives an activity through its lifecycle with setup(), then
 * advances the paused main looper so posted work runs, and reads the intents that the shadow
 * records. The night-mode test changes AppCompatDelegate's default mode, so an @After hook puts it
 * back before the next test runs.
 */
package melbelia.fans.rhoma.irama;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDelegate;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest {
    @After
    public void followSystem() {
        // The default night mode is static state in AppCompatDelegate, so without this reset the
        // MODE_NIGHT_YES set during the night-mode test would carry into later tests.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);
    }

    @Test
    public void splashOpensMainActivityAfterTwoSeconds() {
        splash activity = Robolectric.buildActivity(splash.class).setup().get();
        // The main looper does not run delayed work until time is advanced, so the start happens
        // only here; idling exactly two seconds checks that the delay is no longer than that.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void leavingSplashEarlyCancelsTheLaunch() {
        ActivityController<splash> controller = Robolectric.buildActivity(splash.class).setup();
        // Pausing and stopping before the delay has run must cancel the pending start; idling
        // three seconds, past the two-second delay, shows that no intent is sent even after the
        // delay has passed.
        controller.pause().stop();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(null, shadowOf(controller.get()).getNextStartedActivity());
        assertTrue(controller.get().isFinishing());
    }

    @Test
    public void mainMenuOpensKaraokeAndAboutAndExits() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.onOptionsItemSelected(new RoboMenuItem(R.id.karaoke));
        assertEquals(karaoke.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // The raw ids 2 and 7 are checked by the menu handler itself: the asserts show that 2
        // opens ttg and 7 finishes the activity.
        activity.onOptionsItemSelected(new RoboMenuItem(2));
        assertEquals(ttg.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        activity.onOptionsItemSelected(new RoboMenuItem(7));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aboutShowsCreditSizesHeaderAndUpCloses() {
        ttg activity = Robolectric.buildActivity(ttg.class).setup().get();
        TextView nyong = activity.findViewById(R.id.nyong);
        assertEquals("Dimas Pratama", nyong.getText().toString());
        int width = activity.getResources().getDisplayMetrics().widthPixels;
        // The height comes from integer math, width * 9 / 16, so a 320-pixel-wide display gives
        // 2880 / 16 = 180 pixels.
        assertEquals(width * 9 / 16, activity.findViewById(R.id.appbar).getLayoutParams().height);
        activity.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void nightModeChangeRecreatesTheScreen() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity before = controller.get();
        // The qualifier must be set before the configuration is copied on the next line, so that
        // the copy carries the night uiMode; copying first would hand configurationChange an
        // unchanged configuration.
        RuntimeEnvironment.setQualifiers("+night");
        Configuration night = new Configuration(before.getResources().getConfiguration());
        controller.configurationChange(night);
        shadowOf(Looper.getMainLooper()).idle();
        // configurationChange recreates an activity that does not handle the change itself, so a
        // new instance proves recreation, and the mode check shows that the app turned the change
        // into MODE_NIGHT_YES.
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode());
        assertTrue(controller.get() != before);
    }
}

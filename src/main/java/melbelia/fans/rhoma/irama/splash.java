/*
 * Shows a fullscreen splash with an animated logo, then opens MainActivity after 2000 ms and
 * finishes. The dark-mode state is saved before the base onCreate runs, and on configuration
 * changes the static helper compares the current mode with it and recreates the activity on a
 * change. ttg uses the same two static helpers.
 */
package melbelia.fans.rhoma.irama;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;

public class splash extends AppCompatActivity {
    boolean themeBefore;

    Handler handler;
    Runnable launch;
    Animation turun;
    Animation appear;
    Animation rotasi;

    ImageView logo;
    @Override
    protected void onCreate(Bundle bundle) {
        // Read before super.onCreate so the mode the activity starts in is recorded.
        themeBefore = isDarkMode(this);
        super.onCreate(bundle);

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.splash);

        logo = findViewById(R.id.logo);
        turun = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.appear);

        logo.setAnimation(turun);

        handler = new Handler();
        launch = new Runnable() {
            @Override
            public void run() {
                Intent intent = new Intent(getApplicationContext(), MainActivity.class);
                startActivity(intent);
                finish();
            }
        };
        // The launch runnable opens MainActivity and finishes the splash after 2000 ms.
        handler.postDelayed(launch,2000);
    }

    @Override
    public void onStop() {
        // Leaving the splash before the delay cancels the launch and finishes it, so MainActivity
        // is not opened from the background.
        handler.removeCallbacks(launch);
        finish();
        super.onStop();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        themeBefore = isDarkModeRecreateActivity(this,themeBefore);
        super.onConfigurationChanged(newConfig);
    }

    /**
     * Returns the current dark-mode state and, when it differs from themeBefore, sets the matching
     * default night mode and recreates the activity; for example, with themeBefore true and the
     * system now light it sets MODE_NIGHT_NO, recreates, and returns false.
     */
    public static boolean isDarkModeRecreateActivity(Activity activity, boolean themeBefore) {
        if ((activity.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK) != Configuration.UI_MODE_NIGHT_YES) {
            if (themeBefore) {
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
                activity.recreate();
            }
            return false;
        } else {
            if (!themeBefore) {
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
                activity.recreate();
            }
            return true;
        }
    } public static boolean isDarkMode(Activity activity) {
        // True only when the night-mode bits of uiMode equal UI_MODE_NIGHT_YES.
        return (activity.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES;
    }
}

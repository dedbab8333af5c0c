/*
 * Shows the app's main screen. onCreate stores the dark-mode flag from splash, then sets the
 * layout and makes the toolbar the action bar. On each configuration change the stored flag is
 * passed to splash, and splash's return value replaces it. The menu hides the search, share and
 * refresh items of the shared menu resource and adds about and exit items, which lead to the ttg
 * screen and to finish().
 */
package melbelia.fans.rhoma.irama;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

/** The main screen that splash opens; its menu leads to the karaoke and about screens. */
public class MainActivity extends AppCompatActivity {
    // Preference keys that karaoke reads.
    public static String disableTopAd = "disableTopAd";
    public static String disableInters = "disableInters";
    public static String prefHapusIklan = "prefHapusIklan";

    boolean themeBefore;

    @Override
    protected void onCreate(Bundle b) {
        themeBefore = splash.isDarkMode(this);
        super.onCreate(b);
        setContentView(R.layout.activity_main);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        themeBefore = splash.isDarkModeRecreateActivity(this, themeBefore);
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.activity_main, menu);
        menu.findItem(R.id.action_search).setVisible(false);
        menu.findItem(R.id.action_share).setVisible(false);
        menu.findItem(R.id.refresh).setVisible(false);
        // Ids 2 and 7 are the values onOptionsItemSelected tests for, so they must not equal any
        // id in the inflated menu resource, such as R.id.karaoke.
        menu.add(0, 2, 0, R.string.about);
        menu.add(0, 7, 0, R.string.exit);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.karaoke) {
            startActivity(new Intent(getApplicationContext(), karaoke.class));
        } else if (item.getItemId() == 2) {
            startActivity(new Intent(getApplicationContext(), ttg.class));
        } else if (item.getItemId() == 7) {
            finish();
        }
        return true;
    }
}

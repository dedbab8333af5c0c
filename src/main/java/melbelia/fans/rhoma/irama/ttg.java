/*
 * Screen with a collapsing toolbar whose app bar height follows the display width, a tappable HTML
 * link in a text view, and an up button that closes it. Dark-mode changes reuse splash's helpers
 * to recreate the activity.
 */
package melbelia.fans.rhoma.irama;

import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.util.DisplayMetrics;
import android.view.MenuItem;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

public class ttg extends AppCompatActivity{
    TextView nyong;
    LinearLayout rootlayout;
    private AppBarLayout appBarLayout;
    boolean themeBefore;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Stored before super.onCreate so later configuration changes can be compared with the
        // starting theme.
        themeBefore = splash.isDarkMode(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ttg);

        setupToolbar();
        appBarLayout = findViewById(R.id.appbar);

        rootlayout = findViewById(R.id.rootttg);
        nyong = findViewById(R.id.nyong);
        String link = "<b><a href='http://www.google.com/search?q=dimas+pratama'>Dimas Pratama</a></b>";
        // LinkMovementMethod is needed for the anchor produced by Html.fromHtml to respond to
        // taps.
        nyong.setText(Html.fromHtml(link));
        nyong.setMovementMethod(LinkMovementMethod.getInstance());

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setTinggiGambar();

    }
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // The height is recomputed first because a rotation changes the display width.
        setTinggiGambar();

        themeBefore = splash.isDarkModeRecreateActivity(this,themeBefore);
        super.onConfigurationChanged(newConfig);
    }
    private void setTinggiGambar() {

            DisplayMetrics metrics = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(metrics);
            // Gives the app bar a 16:9 shape; a 1080 px wide display yields 1080 * 9 / 16 = 607 px
            // after integer division.
            int tinggiGambar = metrics.widthPixels * 9 / 16;

            appBarLayout.requestLayout();
            appBarLayout.getLayoutParams().height = tinggiGambar;

    }
    private void setupToolbar(){
        final Toolbar myToolbar = findViewById(R.id.toolbar);
        setSupportActionBar(myToolbar);
        CollapsingToolbarLayout collapsingToolbarLayout =
                findViewById(R.id.collapsing);
        // The title is transparent while the toolbar is expanded.
        collapsingToolbarLayout.setExpandedTitleColor(Color.TRANSPARENT);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == android.R.id.home) {
            finish();
        }

        // The home item finishes the activity; every item, home or not, is reported as handled.
        return true;
    }

}

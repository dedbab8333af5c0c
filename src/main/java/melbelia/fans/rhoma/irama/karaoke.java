/*
 * Lists the app's raw audio resources as a searchable karaoke list and hands a tapped entry to a
 * playback service. On create it reads ad-related preferences, sizes the app bar to a 16:9 strip
 * of the screen width, builds the recycler list and fills it by reflecting over the raw resource
 * fields. Each text change in the search view rebuilds the list with that filter. Tapping an entry
 * starts the service with the resource id and title, and a menu item stops it. Each time the
 * activity starts, it checks how long an ad click lasted and may turn ads off in preferences.
 */
package melbelia.fans.rhoma.irama;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.MenuItemCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

public class karaoke extends AppCompatActivity 
	implements SearchView.OnQueryTextListener,
			   RecyclerViewAdapter.ItemClickListener {
	
	static String KEY_ITEM = "li"; 
	static String KEY_LINK = "a"; 
	static String KEY_MEDIA = "img"; 
	static String KEY_JUDUL = "h2";
	static String KEY_RINGKAS = "p";
	static String KEY_ISI = "div.content";
	static String KEY_ISIUMUM = "div#FC-container-mtop";
	
	SwipeRefreshLayout refreshLayout;
	

		
	database db;

	private SharedPreferences defpref;
    String tabel = "profil";
    boolean loading = true; 
    String err = "";
    int cat = 3;
  	int row = 1;
    Handler h = new Handler();

    private RecyclerViewAdapter adapter;
    private List<RecyclerViewAdapter.FeedItem> feedItemList;

    
    static final String USER_AGENT =
        "Opera/9.80 (Android; Opera Mini/7.6.35766/35.5706; U; en) Presto/2.8.119 Version/11.10";

    boolean eror;
	int hal = 1;
	
    private RecyclerView mRecyclerView;

	private AppBarLayout appBarLayout;

    boolean themeBefore;

	private static final int SYSTEM_ALERT_WINDOW_PERMISSION = 2084;


	@Override
	protected void onCreate(Bundle b) {
		// The theme is read before super.onCreate so that onConfigurationChanged has a starting
		// value to compare against.
		themeBefore = splash.isDarkMode(this);
		super.onCreate(b);
		setContentView(R.layout.activity_main);
		defpref = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
		disableAdView = defpref.getBoolean(MainActivity.disableTopAd, false);
		disableInters = defpref.getBoolean(MainActivity.disableInters, false);
		hapusiklan = defpref.getBoolean(MainActivity.prefHapusIklan, false);



		//==========Inisiasi komponen ===============
		setupToolbar();
		refreshLayout = findViewById(R.id.swiperefresh); 
		refreshLayout.setEnabled(false);
		mRecyclerView = findViewById(R.id.listrecycler);
		 mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
       
		 // The list is assigned inline, so the adapter and updatelist share one list object that
		 // updatelist clears and refills in place.
		 adapter = new RecyclerViewAdapter(this, feedItemList = new ArrayList<RecyclerViewAdapter.FeedItem>());
		 adapter.setClickListener(this);
		 mRecyclerView.setAdapter(adapter);
		 appBarLayout = findViewById(R.id.appbar);
		 // On API 23 and above, if overlays are not allowed, this opens the system settings screen
		 // for the app, using SYSTEM_ALERT_WINDOW_PERMISSION as the request code.
		 askDrawOverlayPermission();
		 // This must follow the app bar lookup above, because setTinggiGambar dereferences
		 // appBarLayout.
		 setTinggiGambar();
		 
		 db = new database(getApplicationContext());
		 // An empty keyword adds every entry that is not excluded.
		 updatelist(0, "");
	}

	private void askDrawOverlayPermission() {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			if (!Settings.canDrawOverlays(this)) {
				Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
						Uri.parse("package:" + getPackageName()));
				startActivityForResult(intent, SYSTEM_ALERT_WINDOW_PERMISSION);
			}
		}
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
        setTinggiGambar();
        // The flag is replaced with the returned value, so the next configuration change compares
        // against the current theme.
        themeBefore = splash.isDarkModeRecreateActivity(this, themeBefore);
		super.onConfigurationChanged(newConfig);
	}

	private void setTinggiGambar() {
		DisplayMetrics metrics = new DisplayMetrics();
	    getWindowManager().getDefaultDisplay().getMetrics(metrics);
	    int lebarLayar = metrics.widthPixels; 
	    
	    this.appBarLayout.requestLayout();
	    // The height is width × 9 / 16 in integer arithmetic; for example, a 1080 px wide screen
	    // gives 9720 / 16 = 607 px.
	    this.appBarLayout.getLayoutParams().height = (lebarLayar*9)/16;
	}
	private void setupToolbar() {
		Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        CollapsingToolbarLayout mCollapsingToolbarLayout = findViewById(R.id.collapsing);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setTitle("Karaoke");
	}
    @SuppressWarnings("deprecation")
    public void updatelist(int panggilId, String keyword){
    	feedItemList.clear();
    	Field []fields=R.raw.class.getFields();
    	
    	for(int count=0; count <= fields.length-1; count++){
    		// An ad placeholder goes in before field indexes 5, 10, 15 and so on, counted over all
    		// fields, including excluded and non-matching ones. For example, 12 fields give two ad
    		// rows even while a search hides most songs.
    		if (count%5==0 && !(count==0)){
    			    RecyclerViewAdapter.FeedItem item = new RecyclerViewAdapter.FeedItem();
    				item.setIklan("y");
    				feedItemList.add(item);
    		}
    		
    		String n = fields[count].getName().replace("_", " ").trim();
    		int i = 0;
    		try{
    			// These are static fields, so the argument passed is ignored; if reading fails, i
    			// stays 0 and the link becomes "0".
    			i = fields[count].getInt(fields[count]);
    		}catch(Exception e){
    		}
    		
    		RecyclerViewAdapter.FeedItem item = new RecyclerViewAdapter.FeedItem();
    		item.setJudul(n.toUpperCase());
			item.setLink(""+i);
			item.setRingkas("");
    		item.setIklan("n");
    		
    		// Names are compared after underscore replacement and lower-casing, so a field named
    		// ayp_youtube_player is left out of the list.
    		if (
    		    n.trim().toLowerCase().equals("gtm analytics") ||
    		   n.trim().toLowerCase().equals("$change") ||
    		   n.trim().toLowerCase().equals("youtube player") ||
    		   n.trim().toLowerCase().equals("ayp youtube player") ||
    		   n.trim().toLowerCase().equals("serialversionuid")
    		){
    			
    		}else{
    			if (keyword.equals("")){
    				feedItemList.add(item);
    			} else {
    				// Quoting the keyword makes it a literal substring match; the match ignores
    				// case, as titles show upper-cased, and runs against the name with underscores
    				// turned into spaces.
    				if (n.matches("(?i).*" + Pattern.quote(keyword) + ".*")){
    					feedItemList.add(item);
    				}
    			}
    		}
    	}
    	// The adapter is notified once, after the whole list is rebuilt.
    	adapter.notifyDataSetChanged();
	}
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.activity_main, menu);
		menu.findItem(R.id.karaoke).setVisible(false);
		SearchView searchView = (SearchView) MenuItemCompat.getActionView(menu.findItem(R.id.action_search));
    	searchView.setQueryHint(getString(R.string.ketikjudul));
    	searchView.setOnQueryTextListener(this);
		menu.findItem(R.id.action_share).setVisible(false);
		menu.findItem(R.id.refresh).setVisible(false);
		// Ids 1, 2 and 7 are handled in onOptionsItemSelected; the items with ids 8, 2 and 7 are
		// added hidden.
		menu.add( 0, 9, 0, "EQUALIZER" ).setIcon( R.drawable.ic_equalizer ).setShowAsAction( MenuItem.SHOW_AS_ACTION_ALWAYS );
		menu.add( 0, 1, 0, "STOP" ).setIcon( R.drawable.stop ).setShowAsAction( MenuItem.SHOW_AS_ACTION_ALWAYS );
    	menu.add( 0, 8, 0, "Suara Soneta" ).setVisible( false );
    	menu.add( 0, 2, 0, R.string.about ).setVisible( false );
    	menu.add( 0, 7, 0, R.string.exit ).setVisible( false );
		return true;
	}
	@Override
    public boolean onQueryTextChange(String query) {
		// Filtering runs on every keystroke, so submitting has nothing left to do.
		updatelist(1,query);
		return true;
    }
    @Override
    public boolean onQueryTextSubmit(String query) {
      return true;
    }

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
			if (item.getItemId() == R.id.refresh) {
			} else if (item.getItemId() == 2) {
				startActivity(new Intent(getApplicationContext(), ttg.class));
			}else if (item.getItemId() == 7) {
				finish();
			}else if (item.getItemId() == 1) {
				// The intent carries the STOP action and goes to stopService for the playback
				// service.
				Intent intent = new Intent(getApplicationContext(), karaokeService.class);
				intent.setAction(karaokeService.STOP);
				stopService(intent);
			} else if (item.getItemId() == android.R.id.home) {
				finish();
			}

		return true;
	}

	@Override
    protected void onDestroy(){
    	// This closes the helper opened in onCreate.
    	db.close();
		super.onDestroy();
    }

	private boolean clickInters = false;
	private boolean disableInters = false; 
	private boolean hapusiklan = false; 
	private long timeClickAd = 0;
    private boolean rewardedLoaded = false;
    private boolean clickAdView = false;
    private boolean disableAdView = false;

	/**
	 * Both checks measure from the same timeClickAd timestamp. For example, coming back 12 s after
	 * an interstitial click stores the disable flag with commit (a synchronous write) and shows a
	 * toast. Coming back after 4 s only clears the click flag and shows the quick-read toast.
	 */
	private void cekAdsHadOpened(){
		long secondsSinceClick = (System.currentTimeMillis() - timeClickAd) / 1000;
		if (clickInters){
			if (secondsSinceClick >= 10){
				disableInters = true;
				defpref.edit().putBoolean(MainActivity.disableInters, true).commit();
				Toast.makeText(getApplicationContext(), getString(R.string.interstdisabled), Toast.LENGTH_SHORT).show();
				clickInters = false;
			} else {
				clickInters = false;
				Toast.makeText(getApplicationContext(), getString(R.string.quicklyreadads), Toast.LENGTH_SHORT).show();
			}
		}
		if (clickAdView){
			if (secondsSinceClick >= 10){
				disableAdView = true;
				defpref.edit().putBoolean(MainActivity.disableTopAd, true).commit();
				Toast.makeText(getApplicationContext(), getString(R.string.bottomadsdisabled), Toast.LENGTH_SHORT).show();
				clickAdView = false;
			} else {
				clickAdView = false;
				Toast.makeText(getApplicationContext(), getString(R.string.quicklyreadads), Toast.LENGTH_SHORT).show();
			}
		}
	}

	@Override
	protected void onStart() {
		// This runs on every start, before super.onStart, so a return from an ad is checked each
		// time the activity becomes visible.
		cekAdsHadOpened();
		super.onStart();
	}

	@Override
	public void onItemClick(View view, int position) {
	    String link = feedItemList.get(position).getLink();
	    String judul  = feedItemList.get(position).getJudul();
    
	    Intent intent = new Intent(getApplicationContext(), karaokeService.class);
	    // The link holds the resource id text written by updatelist, so Integer.valueOf turns it
	    // back into the raw id.
	    intent.putExtra("idRaw", Integer.valueOf(link));
	    intent.putExtra("judul", judul);
	    intent.setAction(karaokeService.PLAY);
		// On API 26 and above the service is started as a foreground service, which the platform
		// requires to call startForeground soon after it starts.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
			startForegroundService(intent);
		}else{
			startService(intent);
		}
	}

}

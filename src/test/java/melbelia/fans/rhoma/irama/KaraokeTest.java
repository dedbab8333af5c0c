/*
 * Robolectric tests for the karaoke song list, run on a 1000dp-tall screen; the tests look up view
 * holders at positions 5 and 6. They read the private feedItemList by reflection and count as
 * songs the items whose getIklan() is "n". That count is compared with the number of raw
 * resources. The tests cover the list and its placeholder rows, filtering while a query is typed,
 * and the service intents sent by a tap and by menu item 1.
 */
package melbelia.fans.rhoma.irama;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowSettings;

import java.lang.reflect.Field;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1000dp")
public class KaraokeTest {
    @SuppressWarnings("unchecked")
    private static List<RecyclerViewAdapter.FeedItem> items(karaoke activity) throws Exception {
        // The field is read again after each change, so a caller always sees the list the activity
        // holds at that moment.
        Field field = karaoke.class.getDeclaredField("feedItemList");
        field.setAccessible(true);
        return (List<RecyclerViewAdapter.FeedItem>) field.get(activity);
    }

    private static int songs(List<RecyclerViewAdapter.FeedItem> items) {
        int songs = 0;
        for (RecyclerViewAdapter.FeedItem item : items) {
            // Placeholder rows carry "y", so only "n" rows count as songs.
            songs += item.getIklan().equals("n") ? 1 : 0;
        }
        return songs;
    }

    @Test
    public void listsEverySongWithPlaceholdersAndAsksForOverlay() throws Exception {
        karaoke activity = Robolectric.buildActivity(karaoke.class).setup().get();
        // Without overlay permission, the activity opens the overlay settings screen for a result.
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, shadowOf(activity).getNextStartedActivityForResult().intent.getAction());
        List<RecyclerViewAdapter.FeedItem> items = items(activity);
        // One song row for each field of R.raw, so adding a raw file adds a row.
        assertEquals(R.raw.class.getFields().length, songs(items));
        // Placeholders at 5 and 11 fit one every sixth row (5 + 6k for k = 0 to 25). Over 157 rows
        // that gives 26 placeholders and 131 songs.
        assertEquals(131 + 26, items.size());
        assertEquals("1001 MACAM", items.get(0).getJudul());
        assertEquals("y", items.get(5).getIklan());
        assertEquals("ANI", items.get(6).getJudul());
        // A song row's link holds its raw resource id as a decimal string.
        assertEquals(String.valueOf(R.raw.ani), items.get(6).getLink());
        assertEquals("y", items.get(11).getIklan());
        RecyclerView list = activity.findViewById(R.id.listrecycler);
        // Placeholder rows are laid out but hidden.
        assertEquals(View.GONE, list.findViewHolderForAdapterPosition(5).itemView.getVisibility());
        assertEquals(View.VISIBLE, list.findViewHolderForAdapterPosition(6).itemView.getVisibility());
    }

    @Test
    public void searchFiltersOnEveryKeystroke() throws Exception {
        karaoke activity = Robolectric.buildActivity(karaoke.class).setup().get();
        // Idles the main looper before the search item is looked up in the toolbar menu.
        shadowOf(Looper.getMainLooper()).idle();
        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        SearchView search = (SearchView) toolbar.getMenu().findItem(R.id.action_search).getActionView();
        // Passing false means the query is not submitted, so filtering must follow each change of
        // text.
        search.setQuery("darah", false);
        List<RecyclerViewAdapter.FeedItem> items = items(activity);
        // The query darah leaves exactly one song row; placeholder rows are not counted.
        assertEquals(1, songs(items));
        boolean found = false;
        for (RecyclerViewAdapter.FeedItem item : items) {
            found |= "DARAH MUDA".equals(item.getJudul());
        }
        assertTrue(found);
        // The full upper-case title also matches exactly one song, and an unmatched query leaves
        // none.
        search.setQuery("DARAH MUDA", false);
        assertEquals(1, songs(items(activity)));
        search.setQuery("zzz", false);
        assertEquals(0, songs(items(activity)));
    }

    @Test
    public void tapStartsThePlayServiceAndStopStopsIt() {
        // Overlay permission is granted here, so the tap is checked for starting the service.
        ShadowSettings.setCanDrawOverlays(true);
        karaoke activity = Robolectric.buildActivity(karaoke.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.listrecycler);
        // Position 6 is ANI, the first song after the placeholder at 5.
        list.findViewHolderForAdapterPosition(6).itemView.performClick();
        Intent play = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(karaokeService.PLAY, play.getAction());
        assertEquals(karaokeService.class.getName(), play.getComponent().getClassName());
        assertEquals(R.raw.ani, play.getIntExtra("idRaw", 0));
        assertEquals("ANI", play.getStringExtra("judul"));
        // Menu item id 1 makes the activity ask for the service to be stopped.
        activity.onOptionsItemSelected(new RoboMenuItem(1));
        Intent stop = shadowOf(RuntimeEnvironment.getApplication()).getNextStoppedService();
        assertEquals(karaokeService.class.getName(), stop.getComponent().getClassName());
    }
}

/*
 * A Robolectric test that writes one row of the rss table through each of database's write
 * methods, then reads every column back through Selek.
 */
package melbelia.fans.rhoma.irama;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DatabaseTest {
    @Test
    public void writesAndReadsFeedRows() {
        database db = new database(RuntimeEnvironment.getApplication());
        assertTrue(db.insert(new String[]{"Judul", "ringkas", "ikon", "link", "100"}));
        // A second insert with the same title is expected to fail, so the title behaves as a
        // unique key.
        assertFalse(db.insert(new String[]{"Judul", "lain", "ikon", "link", "200"}));
        // Each update array ends with the title that picks the row; the values before it are the
        // new column values.
        assertTrue(db.update(new String[]{"link2", "ringkas2", "ikon2", "Judul"}));
        assertTrue(db.updateIsi(new String[]{"isi", "Judul"}));
        assertTrue(db.updateVideo(new String[]{"vid", "ikonvid", "640", "360", "Judul"}));
        assertTrue(db.Kueri("update rss set waktu=300 where judul='Judul'"));
        // Kueri is expected to return false rather than throw for a statement on a table named
        // nothing.
        assertFalse(db.Kueri("update nothing set x=1"));
        Cursor c = db.Selek("select judul, isi, ringkas, ikon, link, videoId, ikonVideo, width, height, waktu from rss");
        assertTrue(c.moveToFirst());
        assertEquals(1, c.getCount());
        // Numbers stored from strings are read back with getString as the same strings.
        String[] expected = {"Judul", "isi", "ringkas2", "ikon2", "link2", "vid", "ikonvid", "640", "360", "300"};
        for (int i = 0; i < expected.length; i++) {
            assertEquals(expected[i], c.getString(i));
        }
        c.close();
        db.close();
    }
}

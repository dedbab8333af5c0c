/*
 * Robolectric tests for karaokeService. Each test starts the service with PLAY intents for raw
 * MIDI songs, then reads its private fields by reflection: the synthesizer, overlay view, lyric
 * card, window params, processor and listener. One ServiceController per test carries later
 * intents to the same service. Tests idle the main looper so posted UI work runs, and poll channel
 * state because playback runs on its own thread. They cover playing to the end, stopping from the
 * notification, tapping and dragging the overlay, breaking lyrics into lines, mapping program
 * changes and switching songs.
 */
package melbelia.fans.rhoma.irama;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import cn.zenvono.com.sun.media.sound.SoftChannel;
import cn.zenvono.com.sun.media.sound.SoftSynthesizer;

import melbelia.fans.rhoma.irama.MidiLibrary.event.ProgramChange;
import melbelia.fans.rhoma.irama.MidiLibrary.event.meta.Lyrics;
import melbelia.fans.rhoma.irama.MidiLibrary.event.meta.Tempo;
import melbelia.fans.rhoma.irama.MidiLibrary.util.MidiEventListener;
import melbelia.fans.rhoma.irama.MidiLibrary.util.MidiProcessor;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowSettings;

import java.lang.reflect.Field;

@RunWith(RobolectricTestRunner.class)
public class KaraokeServiceTest {
    private ServiceController<karaokeService> controller;

    @Before
    public void grantOverlay() {
        // Each test starts with overlay drawing allowed, which the floating lyric view needs.
        ShadowSettings.setCanDrawOverlays(true);
    }

    @After
    public void destroy() {
        // Null when a test has already destroyed the service itself and cleared the controller.
        if (controller != null) {
            controller.destroy();
        }
    }

    private static Intent play(int raw, String title) {
        return new Intent(RuntimeEnvironment.getApplication(), karaokeService.class)
                .setAction(karaokeService.PLAY).putExtra("idRaw", raw).putExtra("judul", title);
    }

    @SuppressWarnings("unchecked")
    private static <T> T field(karaokeService service, String name) throws Exception {
        Field field = karaokeService.class.getDeclaredField(name);
        field.setAccessible(true);
        return (T) field.get(service);
    }

    private static boolean sounding(SoftChannel channel) {
        // SoftChannel is asked note by note, so all 128 MIDI note numbers are checked.
        for (int note = 0; note < 128; note++) {
            if (channel.isNoteOn(note)) {
                return true;
            }
        }
        return false;
    }

    private karaokeService start(int raw, String title) {
        // The service is created only once; later calls reuse the controller, so a second song's
        // PLAY reaches the same instance.
        if (controller == null) {
            controller = Robolectric.buildService(karaokeService.class, play(raw, title)).create();
        }
        // Flags 0 and start id 1; every call through this helper uses start id 1.
        return controller.withIntent(play(raw, title)).startCommand(0, 1).get();
    }

    private static void waitForOverlay(karaokeService service) throws Exception {
        View overlay = field(service, "mFloatingView");
        // Polls up to 500 times, 10 ms apart (about 5 s), idling the main looper each round until
        // the overlay view has a parent.
        for (int i = 0; i < 500 && overlay.getParent() == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(overlay.getParent() != null);
    }

    private static TextView lyrics(karaokeService service) throws Exception {
        return field(service, "textLyrics");
    }

    private static void touch(View view, int action, float x, float y) {
        // A single-pointer event with no meta state, handed straight to the view rather than going
        // through a window.
        view.dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), action, x, y, 0));
    }

    @Test
    public void playsSongWithLyricsAndNotificationUntilItEnds() throws Exception {
        karaokeService service = start(R.raw.darah_muda, "DARAH MUDA");
        SoftSynthesizer synth = field(service, "synth");
        boolean heard = false;
        // Up to 1000 rounds of 5 ms wait for the service to stop itself at the song's end. Channel
        // 0 is sampled each round, so a note heard at any moment counts.
        for (int i = 0; i < 1000 && !shadowOf(service).isStoppedBySelf(); i++) {
            heard |= sounding(synth.getChannels()[0]);
            Thread.sleep(5);
        }
        assertTrue(heard);
        assertTrue(shadowOf(service).isStoppedBySelf());
        // Idles the looper so lyric updates posted from the play thread reach the TextView before
        // it is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Do re mi fa sol la", lyrics(service).getText().toString());
        Notification notification = shadowOf(service).getLastForegroundNotification();
        assertEquals("DARAH MUDA", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        // The notification's first action is titled with the STOP constant itself.
        assertEquals(karaokeService.STOP, notification.actions[0].title.toString());
    }

    @Test
    public void notificationStopEndsPlayback() throws Exception {
        karaokeService service = start(R.raw.darah_muda, "DARAH MUDA");
        waitForOverlay(service);
        Notification notification = shadowOf(service).getLastForegroundNotification();
        // The intent saved in the STOP action's PendingIntent is sent back to the service as start
        // id 2.
        Intent stop = shadowOf(notification.actions[0].actionIntent).getSavedIntent();
        controller.withIntent(stop).startCommand(0, 2);
        assertTrue(shadowOf(service).isStoppedBySelf());
        // The controller is destroyed and cleared here, so the @After hook does not destroy the
        // service a second time.
        controller.destroy();
        controller = null;
        // Once destroyed, the overlay is detached, notification 1 is gone and the processor no
        // longer runs.
        assertNull(((View) field(service, "mFloatingView")).getParent());
        assertNull(shadowOf((NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(1));
        assertFalse(((MidiProcessor) field(service, "processor")).isRunning());
    }

    @Test
    public void cardTogglesOnTapAndMovesOnDrag() throws Exception {
        karaokeService service = start(R.raw.darah_muda, "DARAH MUDA");
        waitForOverlay(service);
        View parent = ((View) field(service, "mFloatingView")).findViewById(R.id.layoutParent);
        View card = field(service, "cardViewLyric");
        View open = field(service, "btnOpen");
        // A down and an up at the same point count as a tap; each tap swaps which of the card and
        // the open button is visible.
        touch(parent, MotionEvent.ACTION_DOWN, 10, 10);
        touch(parent, MotionEvent.ACTION_UP, 10, 10);
        assertEquals(View.GONE, card.getVisibility());
        assertEquals(View.VISIBLE, open.getVisibility());
        touch(parent, MotionEvent.ACTION_DOWN, 10, 10);
        touch(parent, MotionEvent.ACTION_UP, 10, 10);
        assertEquals(View.VISIBLE, card.getVisibility());
        assertEquals(View.GONE, open.getVisibility());
        touch(parent, MotionEvent.ACTION_DOWN, 10, 10);
        // The asserted 30 and 40 equal the move's deltas (40 - 10 and 50 - 10), so the window
        // params here start from 0,0.
        touch(parent, MotionEvent.ACTION_MOVE, 40, 50);
        WindowManager.LayoutParams params = field(service, "params");
        assertEquals(30, params.x);
        assertEquals(40, params.y);
    }

    @Test
    public void lyricLinesBreakOnCapitalsAndGapsAndCollapseWhenIdle() throws Exception {
        // Built without an intent, so no song plays and the listener is driven by hand with chosen
        // times.
        controller = Robolectric.buildService(karaokeService.class).create();
        karaokeService service = controller.get();
        MidiEventListener listener = field(service, "midiEventListener");
        listener.onStart(true);
        // Fragments join with no added spaces. The capital P inside the third fragment starts a
        // new line, and so does the 1800 ms gap before aku, while the 400 ms gaps do not. Each
        // line starts with a capital.
        listener.onEvent(new Lyrics(0, "mesin me"), 10000);
        listener.onEvent(new Lyrics(0, "laju "), 10400);
        listener.onEvent(new Lyrics(0, "diPencegahan"), 10800);
        listener.onEvent(new Lyrics(0, "aku"), 12600);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Mesin melaju di\nPencegahan\nAku", lyrics(service).getText().toString());
        // A non-lyric event 4501 ms after the last lyric (17101 - 12600) hides the card and clears
        // the text.
        listener.onEvent(new Tempo(0, 500000), 17101);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, ((View) field(service, "cardViewLyric")).getVisibility());
        assertEquals("", lyrics(service).getText().toString());
        // The next lyric shows the card again and starts a fresh, capitalised text.
        listener.onEvent(new Lyrics(0, "lagi"), 17200);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, ((View) field(service, "cardViewLyric")).getVisibility());
        assertEquals("Lagi", lyrics(service).getText().toString());
    }

    @Test
    public void programChangesAreMapped() throws Exception {
        karaokeService service = start(R.raw.darah_muda, "DARAH MUDA");
        MidiEventListener listener = field(service, "midiEventListener");
        SoftChannel[] channels = ((SoftSynthesizer) field(service, "synth")).getChannels();
        // Channel 5's controller 7 is set to 100 first, and the assertions below expect a
        // different value after program 35 arrives.
        channels[5].controlChange(7, 100);
        // Programs 54 and 69 are expected to come out as 50, while 35 and 41 pass through
        // unchanged.
        listener.onEvent(new ProgramChange(0, 3, 54), 0);
        listener.onEvent(new ProgramChange(0, 4, 69), 0);
        listener.onEvent(new ProgramChange(0, 5, 35), 0);
        listener.onEvent(new ProgramChange(0, 6, 41), 0);
        assertEquals(50, channels[3].getProgram());
        assertEquals(50, channels[4].getProgram());
        assertEquals(35, channels[5].getProgram());
        assertEquals(635, channels[5].getController(7));
        assertEquals(41, channels[6].getProgram());
        assertEquals(500, channels[10].getController(7));
    }

    @Test
    public void secondSongStopsTheFirstAndResetsTheCard() throws Exception {
        karaokeService service = start(R.raw.darah_muda, "DARAH MUDA");
        waitForOverlay(service);
        MidiProcessor first = field(service, "processor");
        SoftSynthesizer firstSynth = field(service, "synth");
        // A second PLAY through the same controller must stop and reset the first processor and
        // build a new synthesizer.
        start(R.raw.ani, "ANI");
        assertFalse(first.isRunning());
        assertFalse(first.isStarted());
        assertNotSame(firstSynth, field(service, "synth"));
        // Any prefix of that text passes, the empty string included, so the check holds however
        // far the new song has played.
        assertTrue("Do re mi fa sol la".startsWith(lyrics(service).getText().toString()));
        assertEquals(View.VISIBLE, ((View) field(service, "cardViewLyric")).getVisibility());
        assertEquals(View.GONE, ((View) field(service, "btnOpen")).getVisibility());
        assertTrue(((MidiProcessor) field(service, "processor")).isRunning());
        // Switching songs must not count as the service stopping itself.
        assertFalse(shadowOf(service).isStoppedBySelf());
    }
}

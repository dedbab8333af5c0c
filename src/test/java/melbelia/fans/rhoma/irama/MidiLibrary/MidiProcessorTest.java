/*
 * Tests MidiFile and MidiProcessor together on MIDI files built byte by byte. Each file has a
 * header for format 1, two tracks and 480 ticks per quarter note, followed by two MTrk chunks
 * built by track(). A Recorder listener logs each callback with the event's class and ms time,
 * plus the velocity or lyric. It releases a latch on stop so the test thread can wait for the play
 * thread. The tests check merged tick order with a tempo change and running status, rejection of
 * non-MIDI input, and an early stop.
 */
package melbelia.fans.rhoma.irama.MidiLibrary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import melbelia.fans.rhoma.irama.MidiLibrary.event.MidiEvent;
import melbelia.fans.rhoma.irama.MidiLibrary.event.NoteOn;
import melbelia.fans.rhoma.irama.MidiLibrary.event.meta.Lyrics;
import melbelia.fans.rhoma.irama.MidiLibrary.util.MidiEventListener;
import melbelia.fans.rhoma.irama.MidiLibrary.util.MidiProcessor;

import org.junit.Test;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

public class MidiProcessorTest {
    private static void track(ByteArrayOutputStream out, int... bytes) {
        out.write('M');
        out.write('T');
        out.write('r');
        out.write('k');
        // Writes the chunk length as four big-endian bytes; write keeps only the low byte of each
        // shifted value.
        for (int shift = 24; shift >= 0; shift -= 8) {
            out.write(bytes.length >> shift);
        }
        for (int b : bytes) {
            out.write(b);
        }
    }

    private static MidiFile file(int[] first, int[] second) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write("MThd".getBytes(), 0, 4);
        for (int b : new int[]{0, 0, 0, 6, 0, 1, 0, 2, 0x01, 0xE0}) { // format 1, 2 tracks, 480 ticks a beat
            out.write(b);
        }
        track(out, first);
        track(out, second);
        return new MidiFile(new ByteArrayInputStream(out.toByteArray()));
    }

    private static class Recorder implements MidiEventListener {
        final List<String> events = new ArrayList<>();
        final CountDownLatch stopped = new CountDownLatch(1);
        /**
         * Written on the play thread before countDown, so the test thread sees it once await
         * returns.
         */
        boolean finished;

        @Override
        public void onStart(boolean fromBeginning) {
            events.add("start " + fromBeginning);
        }

        @Override
        public void onEvent(MidiEvent event, long ms) {
            String name = event.getClass().getSimpleName() + "@" + ms;
            if (event instanceof NoteOn) {
                name += " v" + ((NoteOn) event).getVelocity();
            } else if (event instanceof Lyrics) {
                name += " " + ((Lyrics) event).getLyric();
            }
            events.add(name);
        }

        @Override
        public void onStop(boolean finished) {
            this.finished = finished;
            stopped.countDown();
        }
    }

    @Test
    public void playsMergedTracksInTickOrderWithTempoChanges() throws Exception {
        // Ticks 240, 480 and 720 become 250, 500 and 625 ms. At the default 500000 µs per beat,
        // 240 ticks of 480 take 250 ms. After the 250000 µs tempo at tick 480, the last 240 ticks
        // take 125 ms. The sysex event gives no callback.
        MidiFile file = file(
                // tempo 240 bpm at tick 480
                new int[]{0x83, 0x60, 0xFF, 0x51, 0x03, 0x03, 0xD0, 0x90, 0x00, 0xFF, 0x2F, 0x00},
                // lyric and note at tick 240, then the note again with velocity 0 by running status
                new int[]{0x81, 0x70, 0xFF, 0x05, 0x02, 'l', 'a', 0x00, 0x91, 60, 100,
                        0x83, 0x60, 60, 0, 0x00, 0xF0, 0x01, 0xF7, 0x00, 0xFF, 0x2F, 0x00});
        MidiProcessor processor = new MidiProcessor(file);
        Recorder recorder = new Recorder();
        // Registering for MidiEvent itself means every kept event matches.
        processor.registerEventListener(recorder, MidiEvent.class);
        processor.start();
        // The song lasts about 625 ms, so 5 s leaves ample time for onStop.
        assertTrue(recorder.stopped.await(5, TimeUnit.SECONDS));
        assertTrue(recorder.finished);
        // Lyrics and the first NoteOn share tick 240, and the sort keeps their order within the
        // track. The velocity-0 note still arrives as a NoteOn.
        assertEquals("[start true, Lyrics@250 la, NoteOn@250 v100, Tempo@500, NoteOn@625 v0]", recorder.events.toString());
    }

    @Test(expected = IOException.class)
    public void refusesAStreamThatIsNotMidi() throws Exception {
        // The first four bytes are not MThd, so the constructor throws before reading any further.
        new MidiFile(new ByteArrayInputStream("RIFF....WAVE".getBytes()));
    }

    @Test
    public void stopEndsPlayEarly() throws Exception {
        // The second note comes 0xCB 0x00 = 9600 ticks later, which is 10000 ms at the default
        // tempo, so play is still waiting when stop() comes after 50 ms.
        MidiProcessor processor = new MidiProcessor(file(
                new int[]{0x00, 0x90, 60, 100, 0xCB, 0x00, 60, 0, 0x00, 0xFF, 0x2F, 0x00},
                new int[]{0x00, 0xFF, 0x2F, 0x00}));
        Recorder recorder = new Recorder();
        processor.registerEventListener(recorder, MidiEvent.class);
        processor.start();
        Thread.sleep(50);
        processor.stop();
        // stop() only clears the running flag; the play thread sees it within one 100 ms wait and
        // then reports onStop(false).
        assertTrue(recorder.stopped.await(1, TimeUnit.SECONDS));
        assertFalse(recorder.finished);
        assertFalse(processor.isRunning());
    }
}

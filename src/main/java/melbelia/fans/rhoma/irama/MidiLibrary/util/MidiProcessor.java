package melbelia.fans.rhoma.irama.MidiLibrary.util;

import melbelia.fans.rhoma.irama.MidiLibrary.MidiFile;
import melbelia.fans.rhoma.irama.MidiLibrary.event.MidiEvent;
import melbelia.fans.rhoma.irama.MidiLibrary.event.meta.Tempo;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Plays a MidiFile in real time on its own thread: the tracks merged in tick order, each event
 * handed to the listeners registered for its class when its time comes, with its time in ms from
 * the start of the song.
 */
public class MidiProcessor {
    private static final int DEFAULT_MPQN = 500000; // 120 beats per minute

    private final List<MidiEvent> events = new ArrayList<>();
    private final long[] eventMs;
    /**
     * Keyed by listener, so registering a listener again replaces its class. The linked map
     * delivers in registration order.
     */
    private final Map<MidiEventListener, Class<? extends MidiEvent>> listeners = new LinkedHashMap<>();
    private Thread thread;
    private int next;
    private long positionMs;
    private volatile boolean started;
    private volatile boolean running;

    public MidiProcessor(MidiFile file) {
        for (List<MidiEvent> track : file.getTracks()) {
            events.addAll(track);
        }
        // List.sort is stable, so events on the same tick keep track order, then file order.
        events.sort(Comparator.comparingLong(MidiEvent::getTick));
        eventMs = new long[events.size()];
        double ms = 0;
        long lastTick = 0;
        int mpqn = DEFAULT_MPQN;
        for (int i = 0; i < events.size(); i++) {
            MidiEvent event = events.get(i);
            // Uses the tempo in force before this event, at 0 ticks per ms of rounding. Example:
            // 240 ticks at 500000 and resolution 480 gives 250 ms.
            ms += (event.getTick() - lastTick) * mpqn / 1000.0 / file.getResolution();
            lastTick = event.getTick();
            // The running total stays a double and only each stored value is rounded, so rounding
            // errors do not accumulate.
            eventMs[i] = Math.round(ms);
            if (event instanceof Tempo) {
                mpqn = ((Tempo) event).getMpqn();
            }
        }
    }

    public synchronized void registerEventListener(MidiEventListener listener, Class<? extends MidiEvent> eventClass) {
        listeners.put(listener, eventClass);
    }

    public synchronized void unregisterAllEventListeners() {
        listeners.clear();
    }

    /** Plays from where the processor stands, on a new thread. */
    public synchronized void start() {
        // A start while already running is ignored.
        if (running) {
            return;
        }
        started = true;
        running = true;
        thread = new Thread(this::play, "MidiProcessor");
        thread.setDaemon(true);
        thread.start();
    }

    /** Ends the play within 100 ms; the thread then tells the listeners onStop(false). */
    public void stop() {
        // Sends no notify. The play thread sees the flag after at most one capped wait and keeps
        // its position, so a later start resumes there.
        running = false;
    }

    /** Stops, waits for the thread to end and goes back to the start of the song. */
    public void reset() {
        Thread playing;
        synchronized (this) {
            running = false;
            // Wakes a waiting play thread so the join below returns quickly.
            notifyAll();
            playing = thread;
        }
        // Reset called from a listener runs on the play thread, where joining itself would never
        // return.
        if (playing != null && playing != Thread.currentThread()) {
            try {
                playing.join();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        synchronized (this) {
            next = 0;
            positionMs = 0;
            started = false;
        }
    }

    public boolean isStarted() {
        return started;
    }

    public boolean isRunning() {
        return running;
    }

    private static long now() {
        return System.nanoTime() / 1000000;
    }

    /**
     * Holds the lock except inside wait(), so registration and reset calls block while events are
     * being delivered.
     */
    private synchronized void play() {
        for (MidiEventListener listener : new ArrayList<>(listeners.keySet())) {
            listener.onStart(next == 0);
        }
        // Chooses origin so that now() - origin starts at positionMs, resuming where the last play
        // stopped.
        long origin = now() - positionMs;
        try {
            while (running && next < events.size()) {
                long wait = eventMs[next] - (now() - origin);
                if (wait > 0) {
                    // The 100 ms cap bounds how late a stop() without notify is noticed.
                    wait(Math.min(wait, 100));
                    continue;
                }
                MidiEvent event = events.get(next++);
                // Copies the listeners so a callback can register or unregister them without
                // breaking this loop.
                for (Map.Entry<MidiEventListener, Class<? extends MidiEvent>> entry : new ArrayList<>(listeners.entrySet())) {
                    // isInstance lets a listener registered for MidiEvent.class receive every
                    // event.
                    if (entry.getValue().isInstance(event)) {
                        entry.getKey().onEvent(event, eventMs[next - 1]);
                    }
                }
            }
        } catch (InterruptedException e) {
            // an interrupt ends the play as stop() does
        }
        // finished is true only when every event was delivered.
        boolean finished = next >= events.size();
        positionMs = now() - origin;
        running = false;
        for (MidiEventListener listener : new ArrayList<>(listeners.keySet())) {
            listener.onStop(finished);
        }
    }
}

/*
 * Receives MidiProcessor's play-thread callbacks: play start, each matching event with its song
 * time in ms, and stop.
 */
package melbelia.fans.rhoma.irama.MidiLibrary.util;

import melbelia.fans.rhoma.irama.MidiLibrary.event.MidiEvent;

public interface MidiEventListener {
    void onStart(boolean fromBeginning);

    void onEvent(MidiEvent event, long ms);

    void onStop(boolean finished);
}

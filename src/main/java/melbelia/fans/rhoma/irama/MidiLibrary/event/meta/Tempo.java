package melbelia.fans.rhoma.irama.MidiLibrary.event.meta;

import melbelia.fans.rhoma.irama.MidiLibrary.event.MidiEvent;

/** A tempo change, in microseconds per quarter note. */
public class Tempo extends MidiEvent {
    /**
     * Example: 500000 is 120 beats per minute and 250000 is 240.
     */
    private final int mpqn;

    public Tempo(long tick, int mpqn) {
        super(tick);
        this.mpqn = mpqn;
    }

    public int getMpqn() {
        return mpqn;
    }
}

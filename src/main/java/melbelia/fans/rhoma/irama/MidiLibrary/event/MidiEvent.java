package melbelia.fans.rhoma.irama.MidiLibrary.event;

/** An event of a MIDI track, at its tick from the start of the track. */
public abstract class MidiEvent {
    /**
     * The absolute tick, not the delta read from the file.
     */
    private final long tick;

    protected MidiEvent(long tick) {
        this.tick = tick;
    }

    public long getTick() {
        return tick;
    }
}

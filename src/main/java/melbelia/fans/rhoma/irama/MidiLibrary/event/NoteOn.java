/*
 * Note-on message: data1 is the note number and data2 the velocity; MidiFile keeps velocity 0 as a
 * NoteOn.
 */
package melbelia.fans.rhoma.irama.MidiLibrary.event;

public class NoteOn extends ChannelEvent {
    public NoteOn(long tick, int channel, int note, int velocity) {
        super(tick, channel, note, velocity);
    }

    public int getNoteValue() {
        return data1;
    }

    public int getVelocity() {
        return data2;
    }
}

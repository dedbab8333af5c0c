/*
 * Note-off message as parsed by MidiFile: data1 is the note number and data2 the release velocity.
 */
package melbelia.fans.rhoma.irama.MidiLibrary.event;

public class NoteOff extends ChannelEvent {
    public NoteOff(long tick, int channel, int note, int velocity) {
        super(tick, channel, note, velocity);
    }

    public int getNoteValue() {
        return data1;
    }

    public int getVelocity() {
        return data2;
    }
}

/*
 * Program-change message: data1 is the program number, and data2 is always 0.
 */
package melbelia.fans.rhoma.irama.MidiLibrary.event;

public class ProgramChange extends ChannelEvent {
    public ProgramChange(long tick, int channel, int program) {
        super(tick, channel, program, 0);
    }

    public int getProgramNumber() {
        return data1;
    }
}

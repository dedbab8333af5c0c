/*
 * Pitch-bend message holding the two data bytes as read, low part in data1 and high part in data2.
 */
package melbelia.fans.rhoma.irama.MidiLibrary.event;

public class PitchBend extends ChannelEvent {
    public PitchBend(long tick, int channel, int lsb, int msb) {
        super(tick, channel, lsb, msb);
    }

    public int getLeastSignificantBits() {
        return data1;
    }

    public int getMostSignificantBits() {
        return data2;
    }
}

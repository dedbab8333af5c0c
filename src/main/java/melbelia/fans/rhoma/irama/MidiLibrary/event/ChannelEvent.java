package melbelia.fans.rhoma.irama.MidiLibrary.event;

/** A channel message: its channel and up to two data bytes. */
public abstract class ChannelEvent extends MidiEvent {
    /**
     * Subclasses give data1 and data2 their meaning. The channel is the low four bits of the
     * status byte, 0 to 15.
     */
    private final int channel;
    protected final int data1;
    protected final int data2;

    protected ChannelEvent(long tick, int channel, int data1, int data2) {
        super(tick);
        this.channel = channel;
        this.data1 = data1;
        this.data2 = data2;
    }

    public int getChannel() {
        return channel;
    }
}

// Stand-in for the outside software synthesizer (a renderer, not rebuilt here): it keeps sixteen
// channels whose state its receiver's messages change, and makes no sound.
package cn.zenvono.com.sun.media.sound;

import jp.kshoji.javax.sound.midi.Receiver;
import jp.kshoji.javax.sound.midi.ShortMessage;

public class SoftSynthesizer {
    private final SoftChannel[] channels = new SoftChannel[16];
    private boolean open;

    public SoftSynthesizer() {
        for (int i = 0; i < channels.length; i++) {
            channels[i] = new SoftChannel();
        }
    }

    public void open() {
        open = true;
    }

    public void close() {
        open = false;
    }

    /**
     * The soundbank is ignored: this stub loads no instruments and only reports whether open() was
     * called.
     */
    public boolean loadAllInstruments(SF2Soundbank soundbank) {
        return open;
    }

    public SoftChannel[] getChannels() {
        return channels;
    }

    public Receiver getReceiver() {
        return new Receiver() {
            @Override
            public void send(ShortMessage message, long timeStamp) {
                if (!open) {
                    return;
                }
                SoftChannel channel = channels[message.getChannel()];
                // Only note and pitch-bend messages reach the channels; program and controller
                // changes are dropped here, though the real synthesizer applies them.
                if (message.getCommand() == ShortMessage.NOTE_ON && message.getData2() > 0) {
                    channel.noteOn(message.getData1(), message.getData2());
                } else if (message.getCommand() == ShortMessage.NOTE_ON || message.getCommand() == ShortMessage.NOTE_OFF) {
                    channel.noteOff(message.getData1());
                } else if (message.getCommand() == ShortMessage.PITCH_BEND) {
                    channel.setPitchBend(message.getData2() << 7 | message.getData1());
                }
            }

            @Override
            public void close() {
            }
        };
    }
}

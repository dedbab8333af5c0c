// Replacement for the outside MIDI library's channel message (not served by any registry here).
package jp.kshoji.javax.sound.midi;

public class ShortMessage {
    public static final int NOTE_OFF = 0x80;
    public static final int NOTE_ON = 0x90;
    public static final int PITCH_BEND = 0xE0;

    private int command;
    private int channel;
    private int data1;
    private int data2;

    public void setMessage(int command, int channel, int data1, int data2) throws InvalidMidiDataException {
        // A command with a non-zero low nibble, such as 0x91, throws here, while javax.sound.midi
        // accepts any value from 0x80 to 0xEF and keeps only its high nibble.
        if (command < 0x80 || command > 0xE0 || (command & 0x0F) != 0) {
            throw new InvalidMidiDataException("Invalid command: " + command);
        }
        if (channel < 0 || channel > 15) {
            throw new InvalidMidiDataException("Invalid channel: " + channel);
        }
        if (data1 < 0 || data1 > 127 || data2 < 0 || data2 > 127) {
            throw new InvalidMidiDataException("Invalid data: " + data1 + ", " + data2);
        }
        this.command = command;
        this.channel = channel;
        this.data1 = data1;
        this.data2 = data2;
    }

    public int getCommand() {
        return command;
    }

    public int getChannel() {
        return channel;
    }

    public int getData1() {
        return data1;
    }

    public int getData2() {
        return data2;
    }
}

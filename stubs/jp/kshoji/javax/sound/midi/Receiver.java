// Replacement for the outside MIDI library's receiver (not served by any registry here).
package jp.kshoji.javax.sound.midi;

public interface Receiver {
    /**
     * Takes only ShortMessage here; javax.sound.midi's Receiver.send takes any MidiMessage.
     */
    void send(ShortMessage message, long timeStamp);

    void close();
}

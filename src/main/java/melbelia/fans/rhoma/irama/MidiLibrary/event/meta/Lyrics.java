/*
 * Lyric meta event holding the text that MidiFile decoded from the event's bytes, one character
 * per byte.
 */
package melbelia.fans.rhoma.irama.MidiLibrary.event.meta;

import melbelia.fans.rhoma.irama.MidiLibrary.event.MidiEvent;

public class Lyrics extends MidiEvent {
    private final String lyric;

    public Lyrics(long tick, String lyric) {
        super(tick);
        this.lyric = lyric;
    }

    public String getLyric() {
        return lyric;
    }
}

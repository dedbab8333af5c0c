/*
 * Parses a Standard MIDI File from a stream into one event list per track. The constructor checks
 * the MThd header and reads the track count and ticks per quarter note. It then reads each MTrk
 * chunk whole into a byte array and parses that with readTrack, so a track is read only up to its
 * chunk's end. readTrack turns delta times into absolute ticks and keeps only tempo, lyric,
 * note-on, note-off, program-change and pitch-bend events; everything else is read past. The
 * stream is closed when the constructor returns or throws.
 */
package melbelia.fans.rhoma.irama.MidiLibrary;

import melbelia.fans.rhoma.irama.MidiLibrary.event.MidiEvent;
import melbelia.fans.rhoma.irama.MidiLibrary.event.NoteOff;
import melbelia.fans.rhoma.irama.MidiLibrary.event.NoteOn;
import melbelia.fans.rhoma.irama.MidiLibrary.event.PitchBend;
import melbelia.fans.rhoma.irama.MidiLibrary.event.ProgramChange;
import melbelia.fans.rhoma.irama.MidiLibrary.event.meta.Lyrics;
import melbelia.fans.rhoma.irama.MidiLibrary.event.meta.Tempo;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * A Standard MIDI File of format 0 or 1: its resolution in ticks per quarter note and, for each
 * track, the events the player uses (notes, program changes, pitch bends, tempo and lyrics).
 */
public class MidiFile {
    private final int resolution;
    private final List<List<MidiEvent>> tracks = new ArrayList<>();

    public MidiFile(InputStream stream) throws IOException {
        try (DataInputStream in = new DataInputStream(stream)) {
            if (readChunkId(in) != 0x4D546864) { // "MThd"
                throw new IOException("Not a MIDI file");
            }
            int headerLength = in.readInt();
            in.readUnsignedShort(); // format: tracks are merged by tick either way
            int trackCount = in.readUnsignedShort();
            resolution = in.readUnsignedShort();
            // Skips any header bytes beyond the six read above; the usual length of 6 skips
            // nothing.
            in.skipBytes(headerLength - 6);
            for (int i = 0; i < trackCount; i++) {
                if (readChunkId(in) != 0x4D54726B) { // "MTrk"
                    throw new IOException("Track " + i + " missing");
                }
                // The whole chunk is buffered, so in.available() inside readTrack reaches 0
                // exactly at this track's end.
                byte[] data = new byte[in.readInt()];
                in.readFully(data);
                tracks.add(readTrack(new DataInputStream(new ByteArrayInputStream(data))));
            }
        }
    }

    private static int readChunkId(DataInputStream in) throws IOException {
        byte[] id = new byte[4];
        // Running out of input before four bytes are read is reported the same way as a wrong
        // chunk id.
        if (in.read(id) != 4) {
            throw new IOException("Not a MIDI file");
        }
        return (id[0] & 0xFF) << 24 | (id[1] & 0xFF) << 16 | (id[2] & 0xFF) << 8 | (id[3] & 0xFF);
    }

    /**
     * Each byte adds its low seven bits, and a set top bit means another byte follows. Example:
     * 0x83 0x60 gives (3 << 7) | 0x60 = 384 + 96 = 480.
     */
    private static int readVariableLength(DataInputStream in) throws IOException {
        int value = 0;
        int b;
        do {
            b = in.readUnsignedByte();
            value = value << 7 | (b & 0x7F);
        } while ((b & 0x80) != 0);
        return value;
    }

    private static List<MidiEvent> readTrack(DataInputStream in) throws IOException {
        List<MidiEvent> events = new ArrayList<>();
        // Delta times accumulate here, so each event carries its absolute tick within this track.
        long tick = 0;
        // Last channel status byte, kept for running status; meta and sysex events leave it
        // unchanged. It starts at 0, and a data byte seen before any status gives command 0: two
        // bytes are consumed and no event is added.
        int status = 0;
        while (in.available() > 0) {
            tick += readVariableLength(in);
            int b = in.readUnsignedByte();
            if (b == 0xFF) {
                int type = in.readUnsignedByte();
                byte[] data = new byte[readVariableLength(in)];
                in.readFully(data);
                // The payload is 24 bits, big-endian, in microseconds per quarter note; for
                // example 0x03 0xD0 0x90 is 250000. A tempo event of any other length is dropped.
                if (type == 0x51 && data.length == 3) {
                    events.add(new Tempo(tick, (data[0] & 0xFF) << 16 | (data[1] & 0xFF) << 8 | (data[2] & 0xFF)));
                } else if (type == 0x05) {
                    // ISO-8859-1 maps each byte to one char, so decoding never fails, whatever the
                    // bytes are.
                    events.add(new Lyrics(tick, new String(data, StandardCharsets.ISO_8859_1)));
                }
                // Every other meta type, end of track included, has already been read past and is
                // dropped.
                continue;
            }
            // A sysex event's length is a variable-length count, and that many bytes are skipped.
            if (b == 0xF0 || b == 0xF7) {
                in.skipBytes(readVariableLength(in));
                continue;
            }
            int data1;
            if (b >= 0x80) {
                status = b;
                data1 = in.readUnsignedByte();
            } else {
                data1 = b; // running status: the previous status byte applies
            }
            int command = status & 0xF0;
            int channel = status & 0x0F;
            // Program change and channel pressure carry one data byte, while the others read two.
            // This keeps the parser in step even for messages that are not kept, such as control
            // change.
            int data2 = command == 0xC0 || command == 0xD0 ? 0 : in.readUnsignedByte();
            if (command == 0x80) {
                events.add(new NoteOff(tick, channel, data1, data2));
            } else if (command == 0x90) {
                events.add(new NoteOn(tick, channel, data1, data2));
            } else if (command == 0xC0) {
                events.add(new ProgramChange(tick, channel, data1));
            } else if (command == 0xE0) {
                events.add(new PitchBend(tick, channel, data1, data2));
            }
        }
        return events;
    }

    public int getResolution() {
        return resolution;
    }

    public List<List<MidiEvent>> getTracks() {
        return tracks;
    }
}

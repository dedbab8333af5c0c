// Stand-in for the outside SoundFont loader: it checks that the stream is a RIFF 'sfbk' file and
// reads it, but keeps no instruments, as the stand-in synthesizer renders no sound.
package cn.zenvono.com.sun.media.sound;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;

public class SF2Soundbank {
    public SF2Soundbank(InputStream stream) throws IOException {
        DataInputStream in = new DataInputStream(stream);
        byte[] header = new byte[12];
        in.readFully(header);
        String riff = new String(header, 0, 4, "US-ASCII");
        String form = new String(header, 8, 4, "US-ASCII");
        if (!riff.equals("RIFF") || !form.equals("sfbk")) {
            throw new IOException("Not a SoundFont 2 file");
        }
        while (in.read(header) > 0) {
            // the rest of the file is read and dropped; the caller closes the stream
        }
    }
}

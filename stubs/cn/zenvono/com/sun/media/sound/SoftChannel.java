// Stand-in for a channel of the outside software synthesizer: it keeps the channel's state
// (program, controllers, mono, pitch bend and sounding notes) and makes no sound.
package cn.zenvono.com.sun.media.sound;

public class SoftChannel {
    private final int[] controllers = new int[128];
    private final int[] velocities = new int[128];
    private int program;
    private int pitchBend = 8192;
    private boolean mono;

    public void noteOn(int note, int velocity) {
        velocities[note] = velocity;
    }

    public void noteOff(int note) {
        velocities[note] = 0;
    }

    public boolean isNoteOn(int note) {
        return velocities[note] > 0;
    }

    public void programChange(int program) {
        this.program = program;
    }

    public int getProgram() {
        return program;
    }

    public void controlChange(int controller, int value) {
        controllers[controller] = value;
    }

    public int getController(int controller) {
        return controllers[controller];
    }

    public void setMono(boolean mono) {
        this.mono = mono;
    }

    public void setPitchBend(int bend) {
        pitchBend = bend;
    }
}

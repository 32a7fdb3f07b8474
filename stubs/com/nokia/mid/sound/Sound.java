/*
 * Stand-in for the Nokia UI API's Sound, the handset's speaker: these
 * machines have no audio device, so play writes one line to standard output.
 */
package com.nokia.mid.sound;

public class Sound {

    public static final int FORMAT_WAV = 5;

    private byte[] data;

    public Sound(byte[] data, int type) {
        init(data, type);
    }

    // own copy: the caller reuses its buffer
    public void init(byte[] data, int type) {
        this.data = new byte[data.length];
        System.arraycopy(data, 0, this.data, 0, data.length);
    }

    public void play(int loop) {
        // Prints one line; plays no sound.
        System.out.println("sound: " + data.length + " bytes, loop " + loop);
    }
}

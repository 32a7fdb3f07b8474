/*
 * Loads a crash WAV and a shot WAV into Nokia Sound objects once, at construction, and plays each
 * once on request; any load failure is swallowed, leaving the remaining sounds null.
 */
import com.nokia.mid.sound.Sound;

import java.io.InputStream;

public class SoundEffects {

    private Sound crashSound;
    private Sound shotSound;
    private InputStream stream;
    private byte[] data;

    public SoundEffects() {
        try {
            stream = getClass().getResourceAsStream("/crash_1.wav");
            // One 100000-byte buffer is filled by a single read of each file.
            data = new byte[100000];
            stream.read(data, 0, data.length);
            crashSound = new Sound(data, Sound.FORMAT_WAV);
            crashSound.init(data, Sound.FORMAT_WAV);


            stream = getClass().getResourceAsStream("/shot_1.wav");
            stream.read(data, 0, data.length);
            shotSound = new Sound(data, Sound.FORMAT_WAV);
            shotSound.init(data, Sound.FORMAT_WAV);

        } catch (Exception e) {
        }

    }

    public void playCrash() {
        crashSound.play(1);
    }

    public void playShot() {
        shotSound.play(1);
    }
}

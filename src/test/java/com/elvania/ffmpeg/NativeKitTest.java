/*
 * Checks NativeKit.runFfmpeg against the ffmpeg program on the PATH. The ffmpeg command first
 * writes a 1 s 440 Hz wav from lavfi's sine source into a temporary folder. runFfmpeg must then
 * turn that wav into a non-empty mp3 and return true, and it must return false when the input file
 * does not exist.
 */
package com.elvania.ffmpeg;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class NativeKitTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void runFfmpegTurnsAToneIntoAnMp3AndFailsOnAMissingInput() throws Exception {
        File tone = new File(folder.getRoot(), "tone.wav");
        Process p = new ProcessBuilder("ffmpeg", "-v", "error", "-f", "lavfi", "-i", "sine=frequency=440:duration=1",
                "-y", tone.getPath()).inheritIO().start();
        assertTrue(p.waitFor() == 0);
        File mp3 = new File(folder.getRoot(), "tone.mp3");

        assertTrue(NativeKit.getInstance().runFfmpeg(new String[]{"-i", tone.getPath(), "-y", mp3.getPath()}));
        assertTrue(mp3.length() > 0);
        assertFalse(NativeKit.getInstance().runFfmpeg(new String[]{"-i", new File(folder.getRoot(), "none.wav").getPath(), "-y", mp3.getPath()}));
    }
}

/*
 * Holds one process-wide static path string, set to empty when the class loads.
 */
package app.audio.merge;

import java.util.ArrayList;

public class SharedAudioState {
    public static String path;

    static {
        new ArrayList<>();
        path = "";
    }
}

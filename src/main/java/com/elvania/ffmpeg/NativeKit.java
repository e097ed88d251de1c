/*
 * Loads the native Kit library when the class initializes and exposes a lazily created shared
 * instance whose native run method takes a full argument array.
 */
package com.elvania.ffmpeg;

public final class NativeKit {
    static {
        System.loadLibrary("Kit");
    }

    public static NativeKit instance;

    public static NativeKit getInstance() {
        if (instance == null) {
            instance = new NativeKit();
        }
        return instance;
    }

    // runs ffmpeg with the given arguments, prefixed by the program name
    public boolean runFfmpeg(String[] commands) {
        // E.g. {"-i","a.mp3"} becomes {"ffmpeg","-i","a.mp3"}.
        String[] toExec = new String[commands.length + 1];
        toExec[0] = "ffmpeg";
        System.arraycopy(commands, 0, toExec, 1, commands.length);
        return run(toExec);
    }

    public final native boolean run(String[] cmd);
}

/*
 * Builds strings for callers through static helpers, most of which are aliases that forward
 * unchanged to one of five working methods: newBuilder, the two concat overloads, storagePath,
 * envPath and tempFilePath. The methods that take a StringBuilder append to the caller's builder
 * in place and then return its whole text, so the builder keeps everything appended afterwards. No
 * state is held between calls.
 */
package app.common.text.util;

import android.os.Environment;

import com.elvania.ffmpeg.CheckAudioCodecInsideVideo;

/**
 * The string helpers that the whole project shares: each starts a StringBuilder with a text, or
 * appends two texts to a builder and returns the result.
 */
public final class TextBuilder {
    /**
     * The private constructor means no instance can be made from outside, so every member is
     * reached statically.
     */
    private TextBuilder() {
    }

    /**
     * Only place a builder is created from a text; builderOf, build, create, start, begin,
     * startWith and of each return its result unchanged.
     */
    public static StringBuilder newBuilder(String text) {
        return new StringBuilder(text);
    }

    public static StringBuilder builderOf(String text) {
        return newBuilder(text);
    }

    public static StringBuilder build(String text) {
        return newBuilder(text);
    }

    public static StringBuilder create(String text) {
        return newBuilder(text);
    }

    public static StringBuilder start(String text) {
        return newBuilder(text);
    }

    public static StringBuilder begin(String text) {
        return newBuilder(text);
    }

    public static StringBuilder startWith(String text) {
        return newBuilder(text);
    }

    public static StringBuilder of(String text) {
        return newBuilder(text);
    }

    /**
     * Returns the builder rather than a String, so the caller can keep appending; concat("a", "b")
     * holds "ab".
     */
    public static StringBuilder concat(String first, String second) {
        return new StringBuilder(first).append(second);
    }

    /**
     * Appends to the given builder, so a builder holding "x" with "a" and "b" returns "xab" and
     * still holds "xab"; appendAll, join, append and buildString forward here.
     */
    public static String concat(StringBuilder builder, String first, String second) {
        return builder.append(first).append(second).toString();
    }

    public static String appendAll(StringBuilder builder, String first, String second) {
        return concat(builder, first, second);
    }

    public static String join(StringBuilder builder, String first, String second) {
        return concat(builder, first, second);
    }

    public static String append(StringBuilder builder, String first, String second) {
        return concat(builder, first, second);
    }

    public static String buildString(StringBuilder builder, String first, String second) {
        return concat(builder, first, second);
    }

    /** The external storage folder followed by the suffix. */
    public static String storagePath(StringBuilder builder, String suffix) {
        // No separator is inserted between the storage folder and the suffix, so the suffix must
        // supply its own leading slash.
        return builder.append(Environment.getExternalStorageDirectory()).append(suffix).toString();
    }

    public static String appendTo(StringBuilder builder, String suffix) {
        return storagePath(builder, suffix);
    }

    /** The folder named by an environment variable followed by the suffix. */
    public static String envPath(String variable, StringBuilder builder, String suffix) {
        // System.getenv returns null for an unset variable, and StringBuilder appends that as the
        // text "null" before the suffix.
        return builder.append(System.getenv(variable)).append(suffix).toString();
    }

    public static String buildPath(String variable, StringBuilder builder, String suffix) {
        return envPath(variable, builder, suffix);
    }

    public static String appendEnvTo(String variable, StringBuilder builder, String suffix) {
        return envPath(variable, builder, suffix);
    }

    /** A fresh temporary file of the given extension, named from the prefix and the time. */
    public static String tempFilePath(StringBuilder builder, String prefix, CheckAudioCodecInsideVideo video, String extension) {
        // The name is the prefix followed by the current millisecond clock, so two calls with the
        // same prefix in the same millisecond pass the same name to buildTempFilePath.
        return video.buildTempFilePath(builder.append(prefix).append(System.currentTimeMillis()).toString(), extension);
    }

    public static String joinWithVideo(StringBuilder builder, String prefix, CheckAudioCodecInsideVideo video, String extension) {
        return tempFilePath(builder, prefix, video, extension);
    }

    public static String buildOutputPath(StringBuilder builder, String prefix, CheckAudioCodecInsideVideo video, String extension) {
        return tempFilePath(builder, prefix, video, extension);
    }
}

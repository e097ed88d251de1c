/*
 * Static helpers that build an album-art content URI from an album id and turn a millisecond
 * duration into clock text.
 */
package app.ui.handlers;

import android.content.ContentUris;
import android.net.Uri;

public class AudioUtils {
    /**
     * A null albumId throws when it is unboxed to long; that exception is caught and null is
     * returned, as for any other failure.
     */
    public static Uri albumArtUri(Long albumId) {
        try {
            return ContentUris.withAppendedId(Uri.parse("content://media/external/audio/albumart"), albumId);
        } catch(Error ignore) {
        } catch(Exception e) {
        }
        return null;
    }

    // Formats milliseconds as [H:]MM:SS
    public static String formatDuration(long durationMs) {
        // Example: 3725000 ms gives seconds 5, minutes 2 and hours 1, so "1:02:05". 65000 ms gives
        // "01:05": minutes are always padded, but the hour field appears only when it is nonzero.
        long seconds = durationMs / 1000L % 60L;
        long minutes = durationMs / 60000L % 60L;
        long hours = durationMs / 3600000L;
        String secondsText = (seconds < 10L ? "0" : "") + seconds;
        String minutesText = (minutes < 10L ? "0" : "") + minutes;
        String hoursText = "" + hours;
        return (hours > 0L ? hoursText + ":" : "") + minutesText + ":" + secondsText;
    }
}

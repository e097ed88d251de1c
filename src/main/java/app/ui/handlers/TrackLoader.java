/*
 * Lists MP3 tracks on external storage. It queries every audio row newest first with
 * AudioTrack.PROJECTION and keeps rows at least 3000 ms long. A track is accepted only when the
 * extension of its path is "mp3", compared case-insensitively.
 */
package app.ui.handlers;

import android.content.Context;
import android.content.CursorLoader;
import android.database.Cursor;
import android.provider.MediaStore;

import java.util.ArrayList;

public class TrackLoader {
    static {
        // Column names (unused)
        String[] columns = {"_id", "_data", "title", "album", "artist", "album_id", "artist_id", "duration", "track"};
    }

    public static ArrayList<AudioTrack> loadMp3Tracks(Context context) {
        ArrayList<AudioTrack> tracks = new ArrayList<AudioTrack>();
        tracks.clear();
        context.getContentResolver();

        Cursor cursor = new CursorLoader(context, MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                AudioTrack.PROJECTION, null, null, "date_added DESC").loadInBackground();
        while (cursor.moveToNext()) {
            // The duration is checked on the cursor before an AudioTrack is built, so short clips
            // are never constructed.
            if (cursor.getLong(cursor.getColumnIndex(MediaStore.Audio.AudioColumns.DURATION)) >= 3000) {
                AudioTrack track = new AudioTrack(cursor, false);
                String path = track.path;
                String extension = "";
                try {
                    // Takes the text after the last dot, so "/music/Song.MP3" gives "MP3" and
                    // passes. A path with no dot yields the whole path as the extension. A null
                    // path throws, is caught and leaves "", which is rejected.
                    extension = path.trim().substring(path.trim().lastIndexOf(".") + 1, path.trim().length());
                } catch (Exception e) {
                }
                if(extension.equalsIgnoreCase("mp3"))
                    tracks.add(track);
            }
        }
        cursor.close();
        return tracks;
    }

}

/*
 * Reads MediaStore data for an audio file path. The constructor first sets the title to the file's
 * base name and then runs queryMetadata, swallowing any exception. queryMetadata walks the
 * external genre table, probing each genre's members for the path. It then queries the audio table
 * and takes the stored title when a non-empty one exists.
 */
package app.edit.listeners;

import android.app.Activity;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import java.util.HashMap;
import java.util.Set;

public class TrackMetadataReader {
    public Uri genreUri;
    public Activity activity;
    public String filePath;
    public String title;

    public final void queryMetadata() {
        HashMap genreMap = new HashMap();
        // managedQuery hands each cursor's lifecycle to the activity, which is why none of the
        // cursors here are closed.
        Cursor genreCursor = activity.managedQuery(this.genreUri, new String[]{"_id", "name"},
                (String) null, (String[]) null, (String) null);
        genreCursor.moveToFirst();
        while (!genreCursor.isAfterLast()) {
            genreMap.put(genreCursor.getString(0), genreCursor.getString(1));
            genreCursor.moveToNext();
        }
        Set genreKeys = genreMap.keySet();
        for (Object genreKey : genreKeys) {
            // Member URIs are built as genreUri/<genre id>/members, and the loop stops at the
            // first genre with a row whose _data matches the path.
            Cursor genreMembersCursor = activity.managedQuery(Uri.parse(this.genreUri.toString() + "/" + genreKey + "/members"), new String[]{"_data"},
                    "_data LIKE ?", new String[]{this.filePath}, (String) null);
            if (genreMembersCursor.getCount() != 0) {
                String genreId = (String) genreMap.get(genreKey);
                break;
            }
        }

        Uri audioMediaUri = MediaStore.Audio.Media.getContentUriForPath(this.filePath);
        Cursor audioCursor = activity.managedQuery(audioMediaUri, new String[]{"_id", "title", "artist", "album", "year", "_data"},
                "_data LIKE ?", new String[]{this.filePath}, (String) null);
        // No matching audio row leaves the title as the file's base name.
        if (audioCursor.getCount() == 0) {
            this.title = extractBaseName(this.filePath);
            return;
        } else {
            audioCursor.moveToFirst();
            this.title = getColumnString(audioCursor, "title");
            // getColumnString maps empty text to null, so this one check covers both a missing and
            // a blank stored title.
            if (this.title == null || this.title.length() == 0) {
                this.title = extractBaseName(this.filePath);
            }

            String artist = getColumnString(audioCursor, "artist");
            String album = getColumnString(audioCursor, "album");
            // The year is read through getColumnIndexOrThrow, so a cursor without that column
            // throws into the constructor's catch after the title is already set.
            Integer year = audioCursor.getInt(audioCursor.getColumnIndexOrThrow("year"));
            if (year != null) {
                year.intValue();
            }
            return;
        }
    }

    public TrackMetadataReader(Activity activity, String filePath) {
        this.genreUri = MediaStore.Audio.Genres.EXTERNAL_CONTENT_URI;
        this.activity = null;
        this.filePath = "";
        this.title = "";
        // The defaults above are replaced at once. An exception thrown before the stored title is
        // read leaves title as the base name set on the next line.
        this.activity = activity;
        this.filePath = filePath;
        this.title = extractBaseName(filePath);
        try {
            queryMetadata();
        } catch (Exception e) {
        }
    }

    public final String getColumnString(Cursor cursor, String columnName) {
        // The result is null for both a null and an empty value; getColumnIndexOrThrow throws
        // IllegalArgumentException when the cursor lacks the column.
        String columnValue = cursor.getString(cursor.getColumnIndexOrThrow(columnName));
        if (columnValue == null || columnValue.length() <= 0) {
            return null;
        }
        return columnValue;
    }

    /**
     * Takes the text between the last slash and the last dot; e.g. /music/song.mp3 gives song.
     * With no dot in the file name, it takes everything after the last slash.
     */
    public final String extractBaseName(String filePath) {
        int start = filePath.lastIndexOf('/') + 1;
        int end = filePath.lastIndexOf('.');
        // With no dot, or a dot only in a directory, as in /a.b/song, the dot index 2 falls before
        // start 5, so the name runs to the end of the path.
        if (end < start) {
            end = filePath.length();
        }
        return filePath.substring(start, end);

    }
}

/*
 * Builds lightweight audio-track records from MediaStore rows, mainly to list the app's own output
 * files in one subfolder. loadFromFolder runs the query with PROJECTION and hands each qualifying
 * cursor row to the constructor. The constructor copies the id, path, title, album id and duration
 * into public fields. The cursor must stay on a row while the constructor reads it.
 */
package app.ui.handlers;

import android.content.ContentUris;
import android.content.Context;
import android.content.CursorLoader;
import android.database.Cursor;
import android.provider.BaseColumns;
import android.provider.MediaStore;

import java.util.ArrayList;

public class AudioTrack2 {
    public long albumId;
    public Object extra;
    public long id;
    public String path;
    public String title;
    /**
     * Starts false for every new record; only callers change it.
     */
    public boolean selected = false;
    public long duration;
    /**
     * The constructor looks columns up by name, so any cursor it reads must include every column
     * it asks for, which are the ones listed here.
     */
    public static final String[] PROJECTION = {BaseColumns._ID, MediaStore.Audio.AudioColumns.DATA,
            MediaStore.Audio.Media.TITLE, MediaStore.Audio.Media.ALBUM,
            MediaStore.Audio.Media.ARTIST, MediaStore.Audio.Media.ALBUM_ID,
            MediaStore.Audio.Media.ARTIST_ID,
            MediaStore.Audio.AudioColumns.DURATION,
            MediaStore.Audio.AudioColumns.TRACK};

    static {
        // Output subfolder names (unused)
        String[] folderNames = {"Trimmed", "Merged", "Mixed", "MetadataChange", "Formate Conversion", "Recordings"};
    }

    /**
     * Reads the row the cursor is currently on and does not move the cursor; extra stays null.
     */
    public AudioTrack2(Cursor cursor) {
        id = cursor.getLong(cursor.getColumnIndex(BaseColumns._ID));
        path = cursor.getString(cursor.getColumnIndex(MediaStore.Audio.AudioColumns.DATA));
        title = cursor.getString(cursor.getColumnIndex(MediaStore.Audio.AudioColumns.TITLE));
        cursor.getString(cursor.getColumnIndex(MediaStore.Audio.AudioColumns.ALBUM));
        cursor.getString(cursor.getColumnIndex(MediaStore.Audio.AudioColumns.ARTIST));
        albumId = cursor.getLong(cursor.getColumnIndex(MediaStore.Audio.AudioColumns.ALBUM_ID));
        cursor.getLong(cursor.getColumnIndex(MediaStore.Audio.AudioColumns.ARTIST_ID));
        duration = cursor.getLong(cursor.getColumnIndex(MediaStore.Audio.AudioColumns.DURATION));
        cursor.getInt(cursor.getColumnIndex(MediaStore.Audio.AudioColumns.TRACK));
        ContentUris.withAppendedId(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, id);
    }

    public static ArrayList<AudioTrack2> loadFromFolder(Context context, String folder) {
        ArrayList<AudioTrack2> tracks = new ArrayList<>();
        // loadInBackground runs the query synchronously on the calling thread. The LIKE pattern
        // matches any path containing "AudioEditor/" followed by folder, so "Merged" matches
        // ".../AudioEditor/Merged/a.mp3". The "_size > 0" condition drops empty files, and rows
        // come back newest first.
        Cursor cursor = new CursorLoader(context, MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                PROJECTION, "_data like ? AND _size > ?", new String[]{"%AudioEditor/" + folder + "%", "0"}, "date_added DESC").loadInBackground();
        while (cursor.moveToNext()) {
            try {
                // Rows shorter than 100 ms are skipped. A row that throws while being read is
                // logged and skipped, so one bad entry does not abort the whole list.
                if (cursor.getLong(cursor.getColumnIndex(MediaStore.Audio.AudioColumns.DURATION)) >= 100) {
                    tracks.add(new AudioTrack2(cursor));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        cursor.close();
        return tracks;
    }
}

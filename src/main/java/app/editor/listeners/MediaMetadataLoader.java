package app.editor.listeners;

import android.app.Activity;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import java.util.HashMap;

import app.common.text.util.TextBuilder;

@SuppressWarnings({
    "deprecation",
    "FieldCanBeLocal"
})
public class MediaMetadataLoader {

    public Activity activity = null;
    public String filePath = "";
    public String title = "";
    public Uri contentUri = MediaStore.Audio.Genres.EXTERNAL_CONTENT_URI;

    // Looks up filePath in the MediaStore and sets title from its TITLE column, falling back to
    // the file name.
    public final void loadMetadata() {
        HashMap<String, String> genres = new HashMap<>();
        // Maps genre id to genre name; a repeated id keeps the last name read.
        Cursor c = activity.managedQuery(this.contentUri, new String[]{"_id", "name"}, null, null, null);
        String genreName = "";
        for(c.moveToFirst(); !c.isAfterLast(); c.moveToNext()) {
            genres.put(c.getString(0), c.getString(1));
        }
        // Stops at the first genre whose member list has a row for filePath. HashMap order decides
        // which genre wins if several match.
        for(String gId : genres.keySet()) {
            // Inside LIKE, any '%' or '_' in filePath acts as a wildcard.
            String selection = TextBuilder.concat(TextBuilder.of("_data LIKE \""), filePath, "\"");
            Uri members = Uri.parse(this.contentUri.toString() + "/" + gId + "/members");
            String[] projection = { MediaStore.Audio.Media.DATA };
            Cursor cursor = activity.managedQuery(members, projection, selection, null, null);
            if(cursor.getCount() == 0) continue;
            genreName = genres.get(gId);
            break;
        }

        // Set up list of columns we want back from the content resolver
        String[] cols = new String[] {
            MediaStore.Audio.Media._ID,
            MediaStore.Audio.Media.TITLE,
            MediaStore.Audio.Media.ARTIST,
            MediaStore.Audio.Media.ALBUM,
            MediaStore.Audio.Media.YEAR,
            MediaStore.Audio.Media.DATA,
        };
        // Run the query
        Uri uri = MediaStore.Audio.Media.getContentUriForPath(filePath);
        String selection = TextBuilder.concat(TextBuilder.of("_data LIKE \""), filePath, "\"");
        Cursor c2 = activity.managedQuery(uri, cols, selection, null, null);

        // If Cursor is empty, the file isn't in the MediaStore, so return the filename
        if(c2.getCount() == 0) {
            title = getFileTitle(filePath);
            return;
        }

        // Otherwise, get info about the file
        c2.moveToFirst();
        title = getColumnString(c2, MediaStore.Audio.Media.TITLE);
        // getColumnString already maps an empty value to null, so both cases fall back to the file
        // name.
        if(title == null || title.length() == 0) title = getFileTitle(filePath);
        String artist = getColumnString(c2, MediaStore.Audio.Media.ARTIST);
        String album = getColumnString(c2, MediaStore.Audio.Media.ALBUM);
        Integer yearInt = c2.getInt(c2.getColumnIndexOrThrow(MediaStore.Audio.Media.YEAR));
        if(yearInt != null) yearInt.intValue();
    }

    public MediaMetadataLoader(Activity activity, String filePath) {
        this.activity = activity;
        this.filePath = filePath;
        // A failure inside loadMetadata keeps this file-name title.
        this.title = getFileTitle(filePath);
        try {
            loadMetadata();
        }catch(Exception e) {}
    }

    // Returns null for both a null and an empty value, so callers need only one check.
    public final String getColumnString(Cursor c, String name) {
        String ret = c.getString(c.getColumnIndexOrThrow(name));
        if(ret != null && ret.length() > 0) return ret;
        return null;
    }

    // "/music/song.mp3" gives "song". With no '.' in the file name, all after the last '/' is taken.
    public final String getFileTitle(String filePath) {
        // Take the part of the path between the last '/' and the last '.'
        int start = filePath.lastIndexOf('/') + 1;
        int end = filePath.lastIndexOf('.');
        if (end < start) {
            end = filePath.length();
        }
        return filePath.substring(start, end);
    }
}

/*
 * Holds one audio item and builds lists of them from MediaStore's external audio table. The list
 * methods query newest first, skip rows shorter than 100 ms, and turn each remaining row into an
 * AudioTrack through the Cursor constructor, which reads columns by name. The counting methods
 * instead group row paths by parent folder. getAllTracks stores its Context in the static
 * appContext, which loadAlbumArt uses; before that first call, loadAlbumArt returns null.
 */
package app.ui.handlers;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Context;
import android.content.CursorLoader;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class AudioTrack {
    /**
     * The Cursor constructor reads every column here by name; getColumnIndex returns -1 for any
     * column a cursor lacks.
     */
    public static final String[] PROJECTION = new String[] {
            MediaStore.Audio.Media._ID,
            MediaStore.Audio.Media.DATA,
            MediaStore.Audio.Media.TITLE,
            MediaStore.Audio.Media.ALBUM,
            MediaStore.Audio.Media.ARTIST,
            MediaStore.Audio.Media.ALBUM_ID,
            MediaStore.Audio.Media.ARTIST_ID,
            MediaStore.Audio.Media.DURATION,
            MediaStore.Audio.Media.TRACK,
    };
    /**
     * duration is in milliseconds, matching MediaStore's DURATION column.
     */
    public long id,albumId,duration;

    public String path,title,artist, album, fileName;
    public int trackNumber;
    public Object tag;
    public boolean isSelected = false;
    /**
     * Static, so all tracks share one Context; within this class only getAllTracks sets it.
     */
    public static android.content.Context appContext;

    public static ArrayList<AudioTrack> getAllTracks(Context context) {
        appContext = context;
        ArrayList<AudioTrack> audios = new ArrayList<AudioTrack>();
        audios.clear();
        Cursor cursor = context.getContentResolver().query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, PROJECTION, null, null, MediaStore.Audio.Media.DATE_ADDED + " DESC");

        String extn = "";
        while (cursor.moveToNext()) {
            // Rows under 100 ms are skipped before any object is built.
            long durationVal = cursor.getLong(cursor.getColumnIndex(MediaStore.Audio.Media.DURATION));
            if(durationVal<100){
                continue;
            }
            AudioTrack et = new AudioTrack(cursor,false);

            // The extension is the text after the last dot, compared case-sensitively: "a.ogg" is
            // skipped but "a.OGG" is kept. A path with no dot yields the whole path.
            extn = et.path.trim().substring(et.path.trim().lastIndexOf(".") + 1, et.path.trim().length());
            if (extn.equals("ogg")) {
                continue;
            }
            if (extn.equals("m4v")) {
                continue;
            }

            audios.add(et);

        }
        cursor.close();
        return audios;
    }
    /**
     * Matches DATA with LIKE %folder% and SIZE above 0 in the query, then keeps only files whose
     * parent equals folder ignoring case. For "/sdcard/Music", a file in "/sdcard/Music/Live"
     * matches the LIKE but is dropped. loadInBackground runs on the calling thread, and a row that
     * throws is logged and skipped.
     */
    public static ArrayList<AudioTrack> getTracksForDirectory (final Context context, String folder) {
        String extn;
        ArrayList<AudioTrack> audios = new ArrayList<AudioTrack>();
        String select = MediaStore.Audio.Media.DATA + " like ? AND " +
                MediaStore.Audio.Media.SIZE + " > ?";
        String [] selectArgs = {"%" + folder + "%", "0"};
        CursorLoader cursorLoader = new CursorLoader(context,
                MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                AudioTrack2.PROJECTION,
                select,
                selectArgs,
                MediaStore.Audio.Media.DATE_ADDED + " DESC");
        Cursor cursor = cursorLoader.loadInBackground();
        while (cursor.moveToNext()) {
            try{
                AudioTrack et = new AudioTrack(cursor,false);

                try {
                    extn = et.path.trim().substring(et.path.trim().lastIndexOf(".") + 1, et.path.trim().length());
                } catch (Exception ex) {
                }
                long durationVal = cursor.getLong(cursor.getColumnIndex(MediaStore.Audio.Media.DURATION));
                if(durationVal<100){
                    continue;
                }

                File file = new File(et.path);
                String pathname = file.getParent();
                if (pathname != null && folder.equalsIgnoreCase(pathname)) {
                    audios.add(et);
                }
            }catch(Exception e){
                e.printStackTrace();
            }

        }

        cursor.close();
        return audios;
    }

    /**
     * Uses the same filters as getTracksForDirectory, but checks the duration before building each
     * track.
     */
    public static ArrayList<AudioTrack> getTracksInFolder (final Context context, String folder) {
        ArrayList<AudioTrack> audios = new ArrayList<AudioTrack>();
        String select = MediaStore.Audio.Media.DATA + " like ? AND " +
                MediaStore.Audio.Media.SIZE + " > ?";
        String [] selectArgs = {"%" + folder + "%", "0"};
        CursorLoader cursorLoader = new CursorLoader(context,
                MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                AudioTrack2.PROJECTION,
                select,
                selectArgs,
                MediaStore.Audio.Media.DATE_ADDED + " DESC");
        Cursor cursor = cursorLoader.loadInBackground();
        while (cursor.moveToNext()) {
            try{
                long durationVal = cursor.getLong(cursor.getColumnIndex(MediaStore.Audio.Media.DURATION));
                if(durationVal<100){
                    continue;
                }
                AudioTrack et = new AudioTrack(cursor,false);
                File file = new File(et.path);
                String pathname = file.getParent();
                if (pathname != null && folder.equalsIgnoreCase(pathname)) {
                    audios.add(et);
                }
            }catch(Exception e){
                e.printStackTrace();
            }

        }

        cursor.close();
        return audios;

    }
    public AudioTrack () {}
    /**
     * duration must be a decimal string; Long.parseLong throws NumberFormatException for null or
     * any other text.
     */
    public AudioTrack (long id, String path, String title, String album, String artist, String duration) {
        this.id = id;
        this.path = path;
        this.title = title;
        this.album = album;
        this.artist = artist;
        this.duration = Long.parseLong(duration);
    }

    /**
     * The cursor must be positioned on a row and carry the PROJECTION columns.
     */
    public AudioTrack(Cursor cursor,boolean isSelected) {
        id = cursor.getLong(cursor.getColumnIndex(MediaStore.Audio.Media._ID));
        path = cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Media.DATA));
        title = cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Media.TITLE));
        album = cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Media.ALBUM));
        artist = cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Media.ARTIST));
        albumId = cursor.getLong(cursor.getColumnIndex(MediaStore.Audio.Media.ALBUM_ID));
        long artistId = cursor.getLong(cursor.getColumnIndex(MediaStore.Audio.Media.ARTIST_ID));

        duration = cursor.getLong(cursor.getColumnIndex(MediaStore.Audio.Media.DURATION));
        trackNumber = cursor.getInt(cursor.getColumnIndex(MediaStore.Audio.Media.TRACK));
        Uri contentUri = ContentUris.withAppendedId(
                MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, id);
        this.isSelected = isSelected;
    }
    /**
     * Sets only tag and isSelected; every other field keeps its default, such as a null path.
     */
    public AudioTrack (Object object,boolean isSelected) {
        tag = object;
        this.isSelected = isSelected;
    }

    public String getTitle() {
        return title;
    }
    /**
     * Opens albumId's art read-only, decodes it with default options and closes the descriptor in
     * finally. Any Exception or Error returns null, including a null appContext or albumId or an
     * OutOfMemoryError while decoding.
     */
    public static Bitmap loadAlbumArt(Long albumId) {
        final BitmapFactory.Options options = new BitmapFactory.Options();
        ParcelFileDescriptor pfd;
        Bitmap result = null;
        try {
            pfd = appContext.getContentResolver().openFileDescriptor(ContentUris.withAppendedId(Uri.parse("content://media/external/audio/albumart"), albumId),"r");
            if (pfd!=null) {
                try {
                    result = BitmapFactory.decodeFileDescriptor(pfd.getFileDescriptor(), null, options);
                } finally {
                    pfd.close();
                }
            }
        } catch (Exception | Error e) {
        }
        return result;
    }
    /**
     * Counts every MediaStore audio row per parent folder, with no duration or type filter. For
     * example, /m/a.mp3, /m/b.ogg and /n/c.mp3 give {/m=2, /n=1}.
     */
    public static java.util.Map<String, Integer> countTracksPerFolder(Context context) {
        ContentResolver musicResolver = context.getContentResolver();

        Map<String, Integer> albumList = new HashMap<String, Integer>();

        Cursor musicCursor = musicResolver.query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, PROJECTION, null, null, MediaStore.Audio.Media.DATE_ADDED + " DESC");

        while (musicCursor != null && musicCursor.moveToNext()) {
            String data = musicCursor.getString(musicCursor.getColumnIndex(MediaStore.Audio.AudioColumns.DATA));
            String key = new File(data).getParent();
            if (albumList.containsKey(new File(data).getParent())) {
                albumList.put(key, 1 + albumList.get(new File(data).getParent()));
            }
            else {
                albumList.put(key, 1);
            }
        }
        if (musicCursor != null) musicCursor.close();
        return albumList;
    }

    /**
     * Counts only paths whose text after the last dot is "mp3", in any case. A row whose path cannot be
     * read gets an empty extension and is skipped.
     */
    public static java.util.Map<String, Integer> countMp3PerFolder(Context context) {
        ContentResolver musicResolver = context.getContentResolver();

        Map<String, Integer> albumList = new HashMap<String, Integer>();

        Cursor musicCursor = musicResolver.query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, PROJECTION, null, null, MediaStore.Audio.Media.DATE_ADDED + " DESC");

        while (musicCursor != null && musicCursor.moveToNext()) {
            String data = musicCursor.getString(musicCursor.getColumnIndex(MediaStore.Audio.AudioColumns.DATA));
            String extn = "";
            try {
                extn = data.trim().substring(data.trim().lastIndexOf(".") + 1, data.trim().length());
            } catch (Exception ex) {
            }
            if (!extn.equalsIgnoreCase("mp3")) {
                continue;
            }
            String key = new File(data).getParent();
            if (albumList.containsKey(new File(data).getParent())) {
                albumList.put(key, 1 + albumList.get(new File(data).getParent()));
            }
            else {
                albumList.put(key, 1);
            }
        }
        if (musicCursor != null) musicCursor.close();
        return albumList;
    }

}

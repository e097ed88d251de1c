/*
 * Static helpers that read an audio file's title, album, artist and duration into an AudioTrack,
 * build paths under an AudioEditor/.Temp folder on external storage, format durations and file
 * sizes, and delete files or mark them as ringtones through MediaStore. Every MediaStore change
 * selects rows whose DATA column equals the file path, so the ringtone helpers find a file only
 * once it is indexed. deleteDirectoryContents asks scanMediaFile for a rescan after each delete.
 * setContactRingtone and scanMediaFile use MainActivity.instance, so that activity must be
 * non-null. The class also keeps public static state that any caller can read or replace.
 */
package app.ui.handlers;

import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.media.MediaScannerConnection;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.ContactsContract;
import android.provider.MediaStore;
import android.provider.Settings;
import android.widget.Toast;

import com.download.freevideotomp3.audioconvert.MainActivity;
import com.download.freevideotomp3.audioconvert.R;
import com.facebook.ads.NativeAd;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class AudioFileUtils {
    public static List<NativeAd> nativeAds = new ArrayList<>();
    public static int nativeAdCount = 1;
    public static boolean isLoading = false;

    /**
     * Only cachedTracks gets a new list; trackList starts as null until a caller assigns it.
     */
    public static ArrayList<AudioTrack> trackList, cachedTracks = new ArrayList<>();
    public static String lastPath;

    /**
     * Fills each missing tag with a fallback, so only a failing setDataSource makes this throw.
     * The returned track always has id 0L.
     */
    public static AudioTrack readTrack(String path) {
        AudioTrack et = null;

        android.media.MediaMetadataRetriever retriever = new android.media.MediaMetadataRetriever();

        try {
            // An unreadable path throws here, and the retriever is released before the exception
            // is rethrown.
            retriever.setDataSource(path);
        } catch (RuntimeException e) {
            releaseRetriever(retriever);
            throw e;
        }
        String title, artist, albume, duration = null;

        try {
            title = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_TITLE);
            if (title == null) {
                // The fallback title is the last path segment minus its last four characters when
                // it is longer than five, so "/music/song.mp3" gives "song". "a.mp3" has exactly
                // five characters and is kept whole.
                String[] s = path.split("/");
                title = s[s.length - 1];
                if (title.length() > 5) {
                    title = title.substring(0, title.length() - 4);
                }
            }

            albume = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_ALBUM);
            if (albume == null) {
                albume = "unknown albume";
            }

            artist = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_ARTIST);
            if (artist == null) {
                artist = "unknown artist";
            }

            duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            if (duration == null) {
                // No duration in the metadata: read it from a muted player instead
                MediaPlayer mp = new MediaPlayer();
                try{
                    mp.setDataSource(path);
                    // prepare() loads the file synchronously on the calling thread. getDuration is
                    // in milliseconds, the same unit as METADATA_KEY_DURATION.
                    mp.prepare();
                    mp.setVolume(0f,0f);
                    mp.start();
                    duration = mp.getDuration()+"";
                    mp.stop();
                    mp.release();
                }catch(Exception e){
                    // If the player fails, duration stays null.
                    e.printStackTrace();
                    mp.release();
                }
            }

        } catch (Exception ex) {
            // A failure in any extract replaces title, album and artist with fixed placeholders,
            // discarding any values already read. Duration keeps whatever was set before the
            // failure.
            ex.printStackTrace();
             title = "unknown title";
            albume = "unknown albume";
            artist = "unknow artiest";
        } finally {
            releaseRetriever(retriever);
        }
         // The constructor parses duration with Long.parseLong, so this line throws
         // NumberFormatException when neither the tags nor the player supplied a number.
         et = new AudioTrack(0L,path,title,albume,artist,duration);
        return et;
    }

    /**
     * Catches release errors so a failing release does not replace the result or the exception
     * already in flight.
     */
    private static void releaseRetriever(MediaMetadataRetriever retriever) {
        try {
            retriever.release();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * From API 19 the folder is always on primary external storage. Below 19, SECONDARY_STORAGE is
     * used unless it has under 150 bytes free or its folder cannot be created, in which case
     * primary storage is used. The path is returned even when mkdirs failed, so the folder may not
     * exist.
     */
    public static String getTempDirectory() {
        File file = null;
        if (Build.VERSION.SDK_INT >= 19) {
            file = new File(Environment.getExternalStorageDirectory() + "/AudioEditor/.Temp");
            if (!file.exists())
                file.mkdirs();
        }
        else if (System.getenv("SECONDARY_STORAGE") != null) {
            file = new File(System.getenv("SECONDARY_STORAGE") + "/AudioEditor/.Temp");
            if (new File(System.getenv("SECONDARY_STORAGE")).getFreeSpace() < 150) {
                file = new File(Environment.getExternalStorageDirectory() + "/AudioEditor/.Temp");
                if (!file.exists())
                    file.mkdirs();
            }
            else if (!file.exists()) {
                if (!file.mkdirs()) {
                    file = new File(Environment.getExternalStorageDirectory() + "/AudioEditor/.Temp");
                    if (!file.exists())
                        file.mkdirs();
                }
            }
        }
        else {
            file = new File(Environment.getExternalStorageDirectory() + "/AudioEditor/.Temp");
            if (!file.exists())
                file.mkdirs();
        }
        return file.getAbsolutePath();
    }
    /**
     * Gives HH:MM:SS.mmm. For example, 3723456 ms gives hours 1, minutes 2 (123456 / 60000),
     * seconds 3 and milli 456, which is "01:02:03.456". Hours are not capped, so 100 hours or more
     * prints three digits.
     */
    public static String formatDuration(long millis) {
        String timer = "";

        int hours = (int) (millis / (1000 * 60 * 60));
        int minutes = (int) (millis % (1000 * 60 * 60) / (1000 * 60));
        int seconds = (int) ((millis % (1000 * 60 * 60)) % (1000 * 60) / 1000);
        long milli = (long) ((millis % (1000 * 60 * 60)) % (1000 * 60) % 1000);

        if (hours < 10)
            timer = "0" + hours + "";
        else
            timer = hours + "";

        if (minutes < 10)
            timer += ":0" + minutes;
        else
            timer += ":" + minutes;

        if (seconds < 10)
            timer += ":0" + seconds;
        else
            timer += ":" + seconds;

        // Pads milliseconds to three digits: 7 becomes ".007" and 45 becomes ".045".
        if (milli < 10)
            timer += ".00" + milli;
        else {
            if (milli < 100)
                timer += ".0" + milli;
            else
                timer += "." + milli;
        }

        return timer;
    }
    /**
     * Below 1048576 bytes the length is divided by 1024; otherwise it is divided by 1048576. Both
     * use two decimals, so 2048 gives "2.00byte" and 3145728 gives "3.00mb". String.format uses
     * the default locale, so the separator can be a comma.
     */
    public static String formatFileSize(File file) {
        String size;

        if (file.length() < 1048576)
            size = String.format("%.02f", file.length() / (float) 1024) + "byte";
        else
            size = String.format("%.02f", file.length() / (float) 1048576) + "mb";

        return size;
    }

    /**
     * Uses the same folder choice as getTempDirectory, but with a 150000000-byte free-space limit
     * for SECONDARY_STORAGE. It appends name and ext unchecked, so "clip" and "mp3" give
     * ".../AudioEditor/.Temp/clip.mp3".
     */
    public static String getTempFilePath(String name, String ext) {
        File file = null;
        if (Build.VERSION.SDK_INT >= 19) {
            file = new File(Environment.getExternalStorageDirectory() + "/AudioEditor/.Temp");
            if (!file.exists())
                file.mkdirs();
        }
        else if (System.getenv("SECONDARY_STORAGE") != null) {
            file = new File(System.getenv("SECONDARY_STORAGE") + "/AudioEditor/.Temp");
            if (new File(System.getenv("SECONDARY_STORAGE")).getFreeSpace() < 150000000) {
                file = new File(Environment.getExternalStorageDirectory() + "/AudioEditor/.Temp");
                if (!file.exists())
                    file.mkdirs();
            }
            else if (!file.exists()) {
                if (!file.mkdirs()) {
                    file = new File(Environment.getExternalStorageDirectory() + "/AudioEditor/.Temp");
                    if (!file.exists())
                        file.mkdirs();
                }
            }
        }
        else {
            file = new File(Environment.getExternalStorageDirectory() + "/AudioEditor/.Temp");
            if (!file.exists())
                file.mkdirs();
        }

        return file.getAbsolutePath() + "/" + name + "." + ext;
    }
    public static ProgressDialog progressDialog;
    public static int tracks;

    /**
     * Deletes each direct child of dirPath and its MediaStore audio row, then requests a rescan of
     * the old path. It is not recursive, because File.delete fails on a non-empty subdirectory.
     * Exceptions are swallowed per entry so one failure does not stop the loop. A path that is not
     * a directory does nothing.
     */
    public static void deleteDirectoryContents(Context c, String dirPath) {
        File dir = new File(dirPath);
        if (dir.isDirectory()) {
            String[] children = dir.list();
            for (int i = 0; i < children.length; i++) {
                try {
                    File f = new File(dir, children[i]);
                    f.delete();
                    c.getContentResolver()
                            .delete(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, MediaStore.MediaColumns.DATA + "=?", new String[] { f.toString() });
                    scanMediaFile(f.toString());
                } catch (Exception e) {
                }
            }
        }
    }
    /**
     * Reads _ID from the first row of uriContact and finds the MediaStore row whose DATA equals
     * path. It flags that row as ringtone only and writes its content URI into the contact's
     * CUSTOM_RINGTONE. If either query returns no row, nothing is changed.
     */
    public static void setContactRingtone(String path,Context c, Uri uriContact){
        Cursor mCursor = c.getContentResolver().query(uriContact,null,null,null,null);
        String contactId  = "";
        if (mCursor.moveToFirst()) {
            contactId = mCursor.getString(mCursor.getColumnIndexOrThrow(ContactsContract.Contacts._ID));
            ContentValues values = new ContentValues();
            Uri uri = MediaStore.Audio.Media.getContentUriForPath(path);

            // The contact cursor is closed before mCursor is reused; the close at the end handles
            // whichever cursor is still open.
            mCursor.close();
            mCursor = c.getContentResolver().query(uri, null, MediaStore.MediaColumns.DATA + "=?", new String[]{path}, null);

            if (mCursor.moveToFirst() && mCursor.getCount() > 0) {
                // Column 0 is parsed below as the media row id with Long.valueOf, so a non-numeric
                // value throws NumberFormatException.
                String newUri = mCursor.getString(0);
                values.put(MediaStore.Audio.Media.IS_RINGTONE, true);
                values.put(MediaStore.Audio.Media.IS_NOTIFICATION, false);
                values.put(MediaStore.Audio.Media.IS_ALARM, false);
                values.put(MediaStore.Audio.Media.IS_MUSIC, false);
                c.getContentResolver().update(uri, values,
                        MediaStore.MediaColumns.DATA + "=?", new String[]{path});
                Uri newUri2 = android.content.ContentUris.withAppendedId(
                        uri,
                        Long.valueOf(newUri)
                );

                uriContact = Uri.withAppendedPath(android.provider.ContactsContract.Contacts.CONTENT_URI, contactId);
                ContentValues v1 = new ContentValues();
                v1.put(ContactsContract.Contacts.CUSTOM_RINGTONE, newUri2.toString());
                // This update goes through MainActivity.instance rather than c, so that field must
                // be non-null here.
                MainActivity.instance.getContentResolver().update(uriContact, v1, null, null);

            }
        }
        mCursor.close();


    }

    /**
     * _type 0 marks the file as music only, 1 as alarm, 2 as notification and 3 as ringtone; types
     * 1 to 3 also make it the system default of that kind. It returns false only on API 23+
     * without WRITE_SETTINGS, after opening the settings screen and showing a toast, so the caller
     * must retry once access is granted. Otherwise it returns true, even when path has no
     * MediaStore row.
     */
    public static boolean setAsDefaultSound(String path, int _type,Context c) {
        // Before API 23 there is no canWrite check; the steps in this branch repeat the ones after
        // it.
        if (android.os.Build.VERSION.SDK_INT <  android.os.Build.VERSION_CODES.M) {
            ContentValues values = new ContentValues();
            Uri uri = MediaStore.Audio.Media.getContentUriForPath(path);

            Cursor mCursor = c.getContentResolver().query(uri, null, MediaStore.MediaColumns.DATA + "=?", new String[]{path}, null);

            if (mCursor.moveToFirst() && mCursor.getCount() > 0) {
                String newUri = mCursor.getString(0);
                switch (_type) {
                    case 0:
                        values.put(MediaStore.Audio.Media.IS_RINGTONE, false);
                        values.put(MediaStore.Audio.Media.IS_NOTIFICATION, false);
                        values.put(MediaStore.Audio.Media.IS_ALARM, false);
                        values.put(MediaStore.Audio.Media.IS_MUSIC, true);
                        break;
                    case 1:
                        values.put(MediaStore.Audio.Media.IS_RINGTONE, false);
                        values.put(MediaStore.Audio.Media.IS_NOTIFICATION, false);
                        values.put(MediaStore.Audio.Media.IS_ALARM, true);
                        values.put(MediaStore.Audio.Media.IS_MUSIC, false);
                        break;
                    case 2:
                        values.put(MediaStore.Audio.Media.IS_RINGTONE, false);
                        values.put(MediaStore.Audio.Media.IS_NOTIFICATION, true);
                        values.put(MediaStore.Audio.Media.IS_ALARM, false);
                        values.put(MediaStore.Audio.Media.IS_MUSIC, false);
                        break;
                    case 3:
                        values.put(MediaStore.Audio.Media.IS_RINGTONE, true);
                        values.put(MediaStore.Audio.Media.IS_NOTIFICATION, false);
                        values.put(MediaStore.Audio.Media.IS_ALARM, false);
                        values.put(MediaStore.Audio.Media.IS_MUSIC, false);
                        break;
                }
                // The update selects by DATA equal to path, so every row with that path gets the
                // same flags.
                c.getContentResolver().update(uri, values,
                        MediaStore.MediaColumns.DATA + "=?", new String[]{path});
                // Appends the row id to the table URI, so id 42 gives that URI plus "/42"; this is
                // the URI handed to RingtoneManager.
                Uri newUri2 = android.content.ContentUris.withAppendedId(
                        uri,
                        Long.valueOf(newUri)
                );
                // Case 0 has no entry here, so music only changes the flags.
                switch (_type) {
                    case 1:
                        RingtoneManager.setActualDefaultRingtoneUri(c,
                                RingtoneManager.TYPE_ALARM, newUri2
                        );
                        break;
                    case 2:
                        RingtoneManager.setActualDefaultRingtoneUri(c,
                                RingtoneManager.TYPE_NOTIFICATION, newUri2
                        );
                        break;
                    case 3:
                        RingtoneManager.setActualDefaultRingtoneUri(c,
                                RingtoneManager.TYPE_RINGTONE, newUri2
                        );
                        break;
                }
            }
            mCursor.close();
            return true;
        }
        // From API 23, setActualDefaultRingtoneUri needs Settings.System.canWrite to be true.
        if (!Settings.System.canWrite(c)) {
            c.startActivity(new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS,
                    Uri.parse(new StringBuilder().append("package:").append(c.getPackageName()).toString())));
            String toText = c.getString(R.string.ringtone_text);
            // Types 0 and 3 both keep the ringtone text.
            switch (_type) {
                case 1:
                    toText = c.getString(R.string.alarm_tone_text);
                    break;
                case 2:
                    toText = c.getString(R.string.notification_text);
                    break;
                case 3:
                    toText = c.getString(R.string.ringtone_text);
                    break;
            }
            Toast.makeText(c, c.getString(R.string.modify_system_setting_text) + " " + toText, Toast.LENGTH_LONG).show();
            return false;
        }

        ContentValues values = new ContentValues();
        Uri uri = MediaStore.Audio.Media.getContentUriForPath(path);

        Cursor mCursor = c.getContentResolver().query(uri, null, MediaStore.MediaColumns.DATA + "=?", new String[]{path}, null);

        if (mCursor.moveToFirst() && mCursor.getCount() > 0) {
            String newUri = mCursor.getString(0);
            switch (_type) {
                case 0:
                    values.put(MediaStore.Audio.Media.IS_RINGTONE, false);
                    values.put(MediaStore.Audio.Media.IS_NOTIFICATION, false);
                    values.put(MediaStore.Audio.Media.IS_ALARM, false);
                    values.put(MediaStore.Audio.Media.IS_MUSIC, true);
                    break;
                case 1:
                    values.put(MediaStore.Audio.Media.IS_RINGTONE, false);
                    values.put(MediaStore.Audio.Media.IS_NOTIFICATION, false);
                    values.put(MediaStore.Audio.Media.IS_ALARM, true);
                    values.put(MediaStore.Audio.Media.IS_MUSIC, false);
                    break;
                case 2:
                    values.put(MediaStore.Audio.Media.IS_RINGTONE, false);
                    values.put(MediaStore.Audio.Media.IS_NOTIFICATION, true);
                    values.put(MediaStore.Audio.Media.IS_ALARM, false);
                    values.put(MediaStore.Audio.Media.IS_MUSIC, false);
                    break;
                case 3:
                    values.put(MediaStore.Audio.Media.IS_RINGTONE, true);
                    values.put(MediaStore.Audio.Media.IS_NOTIFICATION, false);
                    values.put(MediaStore.Audio.Media.IS_ALARM, false);
                    values.put(MediaStore.Audio.Media.IS_MUSIC, false);
                    break;
            }
            c.getContentResolver().update(uri, values,
                    MediaStore.MediaColumns.DATA + "=?", new String[]{path});
            Uri newUri2 = android.content.ContentUris.withAppendedId(
                    uri,
                    Long.valueOf(newUri)
            );
            switch (_type) {
                case 1:
                    RingtoneManager.setActualDefaultRingtoneUri(c,
                            RingtoneManager.TYPE_ALARM, newUri2
                    );
                    break;
                case 2:
                    RingtoneManager.setActualDefaultRingtoneUri(c,
                            RingtoneManager.TYPE_NOTIFICATION, newUri2
                    );
                    break;
                case 3:
                    RingtoneManager.setActualDefaultRingtoneUri(c,
                            RingtoneManager.TYPE_RINGTONE, newUri2
                    );
                    break;
            }


        }
        mCursor.close();
        return true;

    }

    /**
     * File.delete's result is not checked, so the MediaStore row is removed even if the file
     * stays.
     */
    public static void deleteAudioFile(Context c, String path) {
        File file = new File(path);
        file.delete();
        c.getContentResolver().delete(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, MediaStore.MediaColumns.DATA + "=?", new String[]{path});
    }
    public static short defaultType = 1;

    public static short selectedType = 0;
    public static String[] typeLabels = new String[]{
            "Music",
            "Default Ringtone",
            "Default Alarm",
            "Default Notification",
    };
    /**
     * Requests a scan of the trimmed path, with MainActivity.instance as context and
     * MediaScanListener as callback. Any exception, such as one from a null path, is swallowed.
     */
    public static void scanMediaFile(String path) {
        try {
            MediaScannerConnection.scanFile(MainActivity.instance, new String[] { path.trim() }, null, new MediaScanListener());
        } catch (Exception e) {
        }
    }


}

/* Phone stand-in for the system MediaStore provider (authority "media") and its media scanner:
 * in-memory SQLite tables audio, video, images and genres, filled by scanning the files in the
 * emulated external storage with ffprobe (see Probe). Queries, updates and deletes run the caller's
 * own projection, selection, arguments and sort order on them. The volume name in a uri
 * (external, internal...) is not told apart: there is one storage. */
package device;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

public class MediaProvider extends ContentProvider {
    static volatile MediaProvider current;
    private SQLiteDatabase db;

    private static final String COMMON = "_id INTEGER PRIMARY KEY AUTOINCREMENT, _data TEXT UNIQUE, _display_name TEXT,"
            + " title TEXT, mime_type TEXT, _size INTEGER, date_added INTEGER, date_modified INTEGER, bucket_id INTEGER,"
            + " bucket_display_name TEXT, relative_path TEXT, volume_name TEXT DEFAULT 'external_primary', width INTEGER,"
            + " height INTEGER, datetaken INTEGER, orientation INTEGER DEFAULT 0, is_pending INTEGER DEFAULT 0";
    private static final String TIMED = ", duration INTEGER, artist TEXT, artist_id INTEGER, album TEXT, album_id INTEGER,"
            + " album_artist TEXT, composer TEXT, genre TEXT, genre_id INTEGER, year INTEGER, track INTEGER, bitrate INTEGER";

    @Override
    public boolean onCreate() {
        // The tables live in memory, so every scanned or inserted row is lost with this provider
        // instance, unlike the system media database, which persists across restarts.
        db = SQLiteDatabase.create(null);
        db.execSQL("CREATE TABLE audio (" + COMMON + TIMED + ", is_music INTEGER DEFAULT 1, is_ringtone INTEGER DEFAULT 0,"
                + " is_alarm INTEGER DEFAULT 0, is_notification INTEGER DEFAULT 0, is_podcast INTEGER DEFAULT 0,"
                + " is_recording INTEGER DEFAULT 0, is_audiobook INTEGER DEFAULT 0)");
        db.execSQL("CREATE TABLE video (" + COMMON + TIMED + ", resolution TEXT, description TEXT, category TEXT, tags TEXT, language TEXT)");
        db.execSQL("CREATE TABLE images (" + COMMON + ", description TEXT)");
        db.execSQL("CREATE TABLE genres (_id INTEGER PRIMARY KEY AUTOINCREMENT, name TEXT UNIQUE)");
        current = this;
        return true;
    }

    /** Where a uri points: a table, plus the clause its path adds (an id, a genre). */
    private static class Route {
        String table, where;
        String[] args = new String[0];
        long id = -1;
    }

    private static Route route(Uri uri) {
        List<String> s = uri.getPathSegments();
        Route r = new Route();
        if (s.size() >= 3 && s.get(2).equals("media")
                && (s.get(1).equals("audio") || s.get(1).equals("video") || s.get(1).equals("images"))) {
            r.table = s.get(1);
            if (s.size() == 4) r.id = Long.parseLong(s.get(3));
            else if (s.size() > 4) r.table = null;
        } else if (s.size() >= 3 && s.get(1).equals("audio") && s.get(2).equals("genres")) {
            r.table = "genres";
            if (s.size() == 4) r.id = Long.parseLong(s.get(3));
            if (s.size() == 5 && s.get(4).equals("members")) {
                r.table = "audio";
                r.where = "genre_id=?";
                r.args = new String[] {s.get(3)};
            }
        }
        // Only the audio, video and images media collections and the audio genres (with their
        // members) are routed here; other MediaStore paths that the system provider serves, such
        // as audio albums or artists, throw in this stub.
        if (r.table == null) throw new IllegalArgumentException("Unknown URI: " + uri);
        if (r.id >= 0) {
            r.where = "_id=?";
            r.args = new String[] {String.valueOf(r.id)};
        }
        return r;
    }

    private static String where(Route r, String selection) {
        if (r.where == null) return selection;
        return selection == null || selection.isEmpty() ? r.where : r.where + " AND (" + selection + ")";
    }

    private static String[] args(Route r, String[] selectionArgs) {
        if (selectionArgs == null) return r.args.length == 0 ? null : r.args;
        return DatabaseUtils.appendSelectionArgs(r.args, selectionArgs);
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        Route r = route(uri);
        Cursor c = db.query(r.table, projection, where(r, selection), args(r, selectionArgs), null, null, sortOrder);
        c.setNotificationUri(getContext().getContentResolver(), uri);
        return c;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        Route r = route(uri);
        if (r.id >= 0) throw new UnsupportedOperationException("Invalid URI " + uri);
        ContentValues all = new ContentValues();
        String data = values.getAsString("_data");
        if (data != null && !r.table.equals("genres")) {
            ContentValues measured = measure(new File(data), r.table);
            if (measured != null) all.putAll(measured);
        }
        all.putAll(values);
        if (!r.table.equals("genres") && !all.containsKey("date_added")) all.put("date_added", System.currentTimeMillis() / 1000);
        long id = db.insertOrThrow(r.table, null, all);
        Uri res = ContentUris.withAppendedId(uri, id);
        getContext().getContentResolver().notifyChange(res, null);
        return res;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        Route r = route(uri);
        int n = db.update(r.table, values, where(r, selection), args(r, selectionArgs));
        if (n > 0) getContext().getContentResolver().notifyChange(uri, null);
        return n;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        Route r = route(uri);
        // Only the database row is removed and the file at _data stays on disk, whereas deleting a
        // media row through the system provider also deletes its file.
        int n = db.delete(r.table, where(r, selection), args(r, selectionArgs));
        if (n > 0) getContext().getContentResolver().notifyChange(uri, null);
        return n;
    }

    @Override
    public String getType(Uri uri) {
        Route r = route(uri);
        if (r.id < 0 || r.table.equals("genres")) return "vnd.android.cursor.dir/" + r.table;
        return stringOf(r.table, "mime_type", r.id);
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        List<String> s = uri.getPathSegments();
        if (s.size() == 4 && s.get(1).equals("audio") && s.get(2).equals("albumart")) {
            // The album's cover: the picture embedded in one of its tracks.
            Cursor c = db.query("audio", new String[] {"_data"}, "album_id=?", new String[] {s.get(3)}, null, null, null);
            try {
                while (c.moveToNext()) {
                    Probe p = Probe.of(c.getString(0));
                    byte[] b = p == null ? null : p.coverBytes();
                    if (b == null) continue;
                    File f = new File(getContext().getCacheDir(), "albumart-" + s.get(3));
                    try (FileOutputStream o = new FileOutputStream(f)) {
                        o.write(b);
                    } catch (java.io.IOException e) {
                        throw new FileNotFoundException(e.toString());
                    }
                    return ParcelFileDescriptor.open(f, ParcelFileDescriptor.MODE_READ_ONLY);
                }
            } finally {
                c.close();
            }
            throw new FileNotFoundException("No album art found: " + uri);
        }
        Route r = route(uri);
        String data = r.id < 0 ? null : stringOf(r.table, "_data", r.id);
        if (data == null) throw new FileNotFoundException("No item at " + uri);
        return ParcelFileDescriptor.open(new File(data), ParcelFileDescriptor.parseMode(mode));
    }

    private String stringOf(String table, String column, long id) {
        Cursor c = db.query(table, new String[] {column}, "_id=?", new String[] {String.valueOf(id)}, null, null, null);
        try {
            return c.moveToFirst() ? c.getString(0) : null;
        } finally {
            c.close();
        }
    }

    /** The file path behind a content://media uri, or null. */
    String dataOf(Uri uri) {
        try {
            Route r = route(uri);
            return r.id < 0 || r.table.equals("genres") ? null : stringOf(r.table, "_data", r.id);
        } catch (RuntimeException e) {
            return null;
        }
    }

    /** The table a file belongs in, from its extension's mime type, as the phone's scanner decides. */
    static String kindOf(File f) {
        String m = Probe.mime(f.getName());
        if (m == null) return null;
        return m.startsWith("audio/") ? "audio" : m.startsWith("video/") ? "video" : "images";
    }

    /** The row the scanner writes for this file, or null when it is not media. */
    private ContentValues measure(File f, String table) {
        Probe p = Probe.of(f.getPath());
        if (p == null) return null;
        ContentValues v = new ContentValues();
        String name = f.getName();
        File parent = f.getAbsoluteFile().getParentFile();
        v.put("_data", f.getAbsolutePath());
        v.put("_display_name", name);
        String title = p.tag("title");
        v.put("title", title != null && !title.isEmpty() ? title : name.contains(".") ? name.substring(0, name.lastIndexOf('.')) : name);
        v.put("mime_type", Probe.mime(name));
        v.put("_size", f.length());
        v.put("date_modified", f.lastModified() / 1000);
        v.put("bucket_id", parent.getAbsolutePath().toLowerCase(Locale.ROOT).hashCode());
        v.put("bucket_display_name", parent.getName());
        String root = Environment.getExternalStorageDirectory().getAbsolutePath();
        String dir = parent.getAbsolutePath();
        v.put("relative_path", dir.startsWith(root) ? (dir.length() > root.length() ? dir.substring(root.length() + 1) + "/" : "") : null);
        int vi = p.first("video");
        if (vi >= 0) {
            v.put("width", p.num(vi, "width"));
            v.put("height", p.num(vi, "height"));
        }
        if (table.equals("images")) return v;
        v.put("duration", p.durationMs());
        String artist = p.tag("artist"), album = p.tag("album"), genre = p.tag("genre");
        v.put("artist", artist != null ? artist : "<unknown>");
        v.put("artist_id", (artist != null ? artist : "<unknown>").hashCode() & 0x7fffffff);
        v.put("album", album != null ? album : parent.getName());
        v.put("album_id", ((album != null ? album : parent.getName()) + "|" + (album != null ? "" : dir)).hashCode() & 0x7fffffff);
        v.put("album_artist", p.tag("album_artist"));
        v.put("composer", p.tag("composer"));
        if (p.tagNumber("date") > 0) v.put("year", p.tagNumber("date"));
        if (p.tagNumber("track") > 0) v.put("track", p.tagNumber("track"));
        if (p.v.get("format.bit_rate") != null) v.put("bitrate", Long.parseLong(p.v.get("format.bit_rate")));
        if (table.equals("video")) {
            if (vi >= 0) v.put("resolution", p.num(vi, "width") + "x" + p.num(vi, "height"));
            return v;
        }
        if (genre != null) {
            v.put("genre", genre);
            ContentValues g = new ContentValues();
            g.put("name", genre);
            db.insertWithOnConflict("genres", null, g, SQLiteDatabase.CONFLICT_IGNORE);
            v.put("genre_id", DatabaseUtils.longForQuery(db, "SELECT _id FROM genres WHERE name=?", new String[] {genre}));
        }
        String d = dir.toLowerCase(Locale.ROOT);
        boolean ring = d.contains("/ringtones"), alarm = d.contains("/alarms"), note = d.contains("/notifications"), pod = d.contains("/podcasts");
        v.put("is_ringtone", ring ? 1 : 0);
        v.put("is_alarm", alarm ? 1 : 0);
        v.put("is_notification", note ? 1 : 0);
        v.put("is_podcast", pod ? 1 : 0);
        v.put("is_music", ring || alarm || note || pod ? 0 : 1);
        return v;
    }

    /** What the phone's media scanner does for one path: (re)reads the file into its row, or drops
     * the row of a file that is gone. A folder is scanned with everything under it. Returns the item's uri. */
    public synchronized Uri scan(File f) {
        if (f.isDirectory()) {
            if (new File(f, ".nomedia").exists()) return null;
            File[] list = f.listFiles();
            if (list != null) {
                Arrays.sort(list);
                for (File c : list) scan(c);
            }
            return null;
        }
        String table = kindOf(f);
        if (table == null) return null;
        String path = f.getAbsolutePath();
        Uri base = Uri.parse("content://media/external/" + table + "/media");
        ContentValues v = f.isFile() ? measure(f, table) : null;
        if (v == null) {
            delete(base, "_data=?", new String[] {path});
            return null;
        }
        long id;
        Cursor c = db.query(table, new String[] {"_id"}, "_data=?", new String[] {path}, null, null, null);
        try {
            id = c.moveToFirst() ? c.getLong(0) : -1;
        } finally {
            c.close();
        }
        if (id >= 0) {
            update(ContentUris.withAppendedId(base, id), v, null, null);
            return ContentUris.withAppendedId(base, id);
        }
        return insert(base, v);
    }

    /** Scans the whole emulated external storage, as the phone does when storage is mounted. */
    public void scanStorage() {
        scan(Environment.getExternalStorageDirectory());
    }
}

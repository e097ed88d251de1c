/* Phone stand-in: installs the media parts a phone has and Robolectric lacks (MediaStore provider,
 * media scanner, MediaPlayer durations; the retriever/extractor shadows are registered in
 * src/test/resources/robolectric.properties), and puts media files into the phone's storage. */
package device;

import android.net.Uri;
import android.os.Environment;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

public class Phone {
    static final List<Thread> scans = new CopyOnWriteArrayList<>();

    /** Call from a test's @Before (after Robolectric has set up the application): registers the
     * MediaStore provider, scans the storage, and lets MediaPlayer know real durations. */
    public static MediaProvider install() {
        scans.clear();
        // A spinner's selection reaches its listener after layout, with the item's view, as on a phone
        // (Robolectric's default calls the listener at once with no view).
        System.setProperty("robolectric.useRealSpinnerSelection", "true");
        ShadowMediaPlayer.setMediaInfoProvider(new ShadowMediaPlayer.MediaInfoProvider() {
            @Override
            public ShadowMediaPlayer.MediaInfo get(DataSource ds) {
                Probe p = Probe.of(pathOf((String) ReflectionHelpers.getField(ds, "dataSource")));
                return p == null ? null : new ShadowMediaPlayer.MediaInfo((int) p.durationMs(), 0);
            }
        });
        // A phone has free space (1 GiB) on its storage; StatFs answers 0 otherwise.
        org.robolectric.shadows.ShadowStatFs.registerStats(storage(), 1 << 20, 1 << 18, 1 << 18);
        MediaProvider mp = Robolectric.setupContentProvider(MediaProvider.class, "media");
        mp.scanStorage();
        return mp;
    }

    /** The phone's external storage (Environment.getExternalStorageDirectory()). */
    public static File storage() {
        File f = Environment.getExternalStorageDirectory();
        f.mkdirs();
        return f;
    }

    /** Copies the files of a folder into the storage: audio into Music/, video into Movies/, pictures
     * into Pictures/, anything else into Download/; they are scanned as a phone does when they arrive. */
    public static List<File> copy(File folder) throws IOException {
        List<File> out = new ArrayList<>();
        File[] files = folder.listFiles();
        if (files == null) throw new IOException("not a folder: " + folder);
        Arrays.sort(files);
        for (File f : files) {
            if (!f.isFile()) continue;
            String kind = MediaProvider.kindOf(f);
            String dir = kind == null ? "Download" : kind.equals("audio") ? "Music" : kind.equals("video") ? "Movies" : "Pictures";
            File to = new File(storage(), dir + "/" + f.getName());
            to.getParentFile().mkdirs();
            Files.copy(f.toPath(), to.toPath(), StandardCopyOption.REPLACE_EXISTING);
            scanned(to);
            out.add(to);
        }
        return out;
    }

    /** Makes a sine tone of the given length with ffmpeg at a path under the storage (the format
     * follows the extension, e.g. "Music/a.mp3"); tags like "title=Tone A", "artist=X". */
    public static File tone(String path, double seconds, String... tags) throws IOException {
        List<String> cmd = new ArrayList<>(Arrays.asList("-f", "lavfi", "-i", "sine=frequency=440:duration=" + seconds));
        return ffmpeg(path, cmd, tags);
    }

    /** Makes a short video (test pattern with a tone) with ffmpeg at a path under the storage, e.g. "Movies/v.mp4". */
    public static File video(String path, double seconds, String... tags) throws IOException {
        List<String> cmd = new ArrayList<>(Arrays.asList("-f", "lavfi", "-i", "testsrc=size=320x240:rate=25:duration=" + seconds,
                "-f", "lavfi", "-i", "sine=frequency=660:duration=" + seconds, "-shortest", "-pix_fmt", "yuv420p"));
        return ffmpeg(path, cmd, tags);
    }

    private static File ffmpeg(String path, List<String> args, String... tags) throws IOException {
        File out = new File(storage(), path);
        out.getParentFile().mkdirs();
        List<String> cmd = new ArrayList<>(Arrays.asList("ffmpeg", "-nostdin", "-v", "error", "-y"));
        cmd.addAll(args);
        for (String t : tags) {
            cmd.add("-metadata");
            cmd.add(t);
        }
        cmd.add(out.getAbsolutePath());
        try {
            Process p = new ProcessBuilder(cmd).redirectError(ProcessBuilder.Redirect.INHERIT).start();
            if (p.waitFor() != 0) throw new IOException("ffmpeg failed: " + cmd);
        } catch (InterruptedException e) {
            throw new IOException(e);
        }
        scanned(out);
        return out;
    }

    private static void scanned(File f) {
        if (MediaProvider.current != null) MediaProvider.current.scan(f);
    }

    /** Waits for the media scanner's pending work and runs what it posted to the main looper. */
    public static void settle() throws InterruptedException {
        for (Thread t : scans) t.join();
        scans.clear();
        ShadowLooper.idleMainLooper();
    }

    /** The file behind a path, a file:// uri or a content://media uri; null if none. */
    public static String pathOf(String s) {
        if (s == null) return null;
        if (s.startsWith("file:")) return Uri.parse(s).getPath();
        if (s.startsWith("content:")) {
            MediaProvider mp = MediaProvider.current;
            return mp == null ? null : mp.dataOf(Uri.parse(s));
        }
        return s;
    }
}

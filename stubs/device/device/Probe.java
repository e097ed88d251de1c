/* Phone stand-in: the phone's media parsers (the part of the media framework that reads a file's
 * duration, tags and track formats). Here the real file is measured with Debian's ffprobe. */
package device;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Runs ffprobe once per file and caches the parsed key-value pairs by absolute path, reusing them
 * while the file's modification time plus length stays the same; the cache is guarded by the class
 * lock of `of`. A run that fails or gives no format name yields null and is not cached. Quoted
 * values are unescaped, and "N/A" values are dropped. Tag and duration lookups try the container
 * first, then each stream in order. Cover pictures are skipped when finding the first audio or
 * video stream.
 */
public class Probe {
    private static final Map<String, Probe> cache = new HashMap<>();

    /** ffprobe's "flat" output, keys lower-cased: format.duration, streams.stream.0.codec_type, format.tags.title... */
    final Map<String, String> v = new HashMap<>();
    final File file;
    private long stamp;

    private Probe(File file) { this.file = file; }

    /** The measured file, or null when it does not exist or ffprobe cannot read it. */
    public static synchronized Probe of(String path) {
        if (path == null) return null;
        File f = new File(path);
        if (!f.isFile()) return null;
        Probe p = cache.get(f.getAbsolutePath());
        if (p != null && p.stamp == f.lastModified() + f.length()) return p;
        p = new Probe(f);
        p.stamp = f.lastModified() + f.length();
        try {
            Process pr = new ProcessBuilder("ffprobe", "-v", "error", "-show_format", "-show_streams", "-of", "flat",
                    f.getAbsolutePath()).redirectErrorStream(false).start();
            BufferedReader r = new BufferedReader(new InputStreamReader(pr.getInputStream(), "UTF-8"));
            for (String line; (line = r.readLine()) != null; ) {
                int eq = line.indexOf('=');
                if (eq < 0) continue;
                String val = line.substring(eq + 1);
                if (val.startsWith("\"") && val.endsWith("\"") && val.length() >= 2)
                    val = val.substring(1, val.length() - 1).replace("\\\"", "\"").replace("\\n", "\n").replace("\\\\", "\\");
                if (!val.equals("N/A")) p.v.put(line.substring(0, eq).toLowerCase(Locale.ROOT), val);
            }
            pr.getErrorStream().close();
            if (pr.waitFor() != 0 || p.v.get("format.format_name") == null) return null;
        } catch (Exception e) {
            return null;
        }
        cache.put(f.getAbsolutePath(), p);
        return p;
    }

    public String tag(String name) {
        String t = v.get("format.tags." + name);
        for (int i = 0; t == null && i < streams(); i++) t = stream(i, "tags." + name);
        return t;
    }

    public int streams() {
        String n = v.get("format.nb_streams");
        return n == null ? 0 : Integer.parseInt(n);
    }

    public String stream(int i, String key) { return v.get("streams.stream." + i + "." + key); }

    /** The container as ffprobe names it (format_name: "mp3", "wav", "mov,mp4,m4a,3gp,3g2,mj2"...). */
    public String format() { return v.get("format.format_name"); }

    /** Index of the first stream of this type ("audio", "video"; cover pictures are not video), or -1. */
    public int first(String type) {
        for (int i = 0; i < streams(); i++)
            if (type.equals(stream(i, "codec_type")) && !"1".equals(stream(i, "disposition.attached_pic"))) return i;
        return -1;
    }

    public int cover() {
        for (int i = 0; i < streams(); i++) if ("1".equals(stream(i, "disposition.attached_pic"))) return i;
        return -1;
    }

    public long durationMs() {
        String d = v.get("format.duration");
        for (int i = 0; d == null && i < streams(); i++) d = stream(i, "duration");
        return d == null ? 0 : Math.round(Double.parseDouble(d) * 1000);
    }

    public int num(int stream, String key) {
        String s = stream < 0 ? null : stream(stream, key);
        return s == null ? 0 : Integer.parseInt(s);
    }

    /** Leading number of a tag such as track "3/12" or date "2019-05-01"; 0 when absent. */
    public int tagNumber(String name) {
        String t = tag(name);
        if (t == null) return 0;
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("\\d+").matcher(t);
        return m.find() ? Integer.parseInt(m.group()) : 0;
    }

    /** The container's mime type as the phone names it, from the file's extension (as the media scanner does). */
    public static String mime(String path) {
        String ext = path.substring(path.lastIndexOf('.') + 1).toLowerCase(Locale.ROOT);
        switch (ext) {
            case "mp3": return "audio/mpeg";
            case "wav": return "audio/x-wav";
            case "ogg": case "oga": return "audio/ogg";
            case "opus": return "audio/ogg";
            case "flac": return "audio/flac";
            case "aac": return "audio/aac";
            case "m4a": return "audio/mp4";
            case "amr": return "audio/amr";
            case "awb": return "audio/amr-wb";
            case "wma": return "audio/x-ms-wma";
            case "mka": return "audio/x-matroska";
            case "mid": case "midi": return "audio/midi";
            case "mp4": case "m4v": return "video/mp4";
            case "3gp": case "3gpp": return "video/3gpp";
            case "3g2": return "video/3gpp2";
            case "mkv": return "video/x-matroska";
            case "webm": return "video/webm";
            case "avi": return "video/avi";
            case "mov": return "video/quicktime";
            case "wmv": case "asf": return "video/x-ms-wmv";
            case "flv": return "video/x-flv";
            case "ts": return "video/mp2ts";
            case "mpg": case "mpeg": return "video/mpeg";
            case "jpg": case "jpeg": return "image/jpeg";
            case "png": return "image/png";
            case "gif": return "image/gif";
            case "bmp": return "image/x-ms-bmp";
            case "webp": return "image/webp";
            default: return null;
        }
    }

    /** The MediaFormat mime of a stream's codec, as the phone's extractor gives it. */
    public String codecMime(int i) {
        String c = String.valueOf(stream(i, "codec_name"));
        switch (c) {
            case "mp3": return "audio/mpeg";
            case "aac": return "audio/mp4a-latm";
            case "vorbis": return "audio/vorbis";
            case "opus": return "audio/opus";
            case "flac": return "audio/flac";
            case "amr_nb": return "audio/3gpp";
            case "amr_wb": return "audio/amr-wb";
            case "h264": return "video/avc";
            case "hevc": return "video/hevc";
            case "mpeg4": return "video/mp4v-es";
            case "h263": return "video/3gpp";
            case "vp8": return "video/x-vnd.on2.vp8";
            case "vp9": return "video/x-vnd.on2.vp9";
            case "av1": return "video/av01";
            default: return c.startsWith("pcm_") ? "audio/raw" : stream(i, "codec_type") + "/" + c;
        }
    }

    /** The embedded cover picture's bytes, copied out with ffmpeg; null when the file has none. */
    public byte[] coverBytes() {
        int c = cover();
        if (c < 0) return null;
        try {
            Process pr = new ProcessBuilder("ffmpeg", "-v", "error", "-i", file.getAbsolutePath(), "-map", "0:" + c,
                    "-c", "copy", "-f", "image2pipe", "pipe:1").start();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            InputStream in = pr.getInputStream();
            byte[] b = new byte[8192];
            for (int n; (n = in.read(b)) > 0; ) out.write(b, 0, n);
            return pr.waitFor() == 0 && out.size() > 0 ? out.toByteArray() : null;
        } catch (Exception e) {
            return null;
        }
    }
}

/* Phone stand-in for android.media.MediaMetadataRetriever: answers extractMetadata and
 * getEmbeddedPicture for the real file, measured with ffprobe (see Probe). */
package device;

import android.content.Context;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import java.util.Map;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(MediaMetadataRetriever.class)
public class ShadowRetriever {
    private Probe probe;

    @Implementation
    protected void setDataSource(String path) {
        probe = Probe.of(Phone.pathOf(path));
        if (probe == null) throw new IllegalArgumentException("setDataSource failed: " + path);
    }

    @Implementation
    protected void setDataSource(String path, Map<String, String> headers) { setDataSource(path); }

    @Implementation
    protected void setDataSource(Context context, Uri uri) { setDataSource(uri.toString()); }

    @Implementation
    protected String extractMetadata(int key) {
        if (probe == null) throw new IllegalStateException("setDataSource was not called");
        Probe p = probe;
        int a = p.first("audio"), vi = p.first("video");
        switch (key) {
            case MediaMetadataRetriever.METADATA_KEY_DURATION: return String.valueOf(p.durationMs());
            case MediaMetadataRetriever.METADATA_KEY_TITLE: return p.tag("title");
            case MediaMetadataRetriever.METADATA_KEY_ARTIST: return p.tag("artist");
            case MediaMetadataRetriever.METADATA_KEY_ALBUM: return p.tag("album");
            case MediaMetadataRetriever.METADATA_KEY_ALBUMARTIST: return p.tag("album_artist");
            case MediaMetadataRetriever.METADATA_KEY_GENRE: return p.tag("genre");
            case MediaMetadataRetriever.METADATA_KEY_COMPOSER: return p.tag("composer");
            case MediaMetadataRetriever.METADATA_KEY_AUTHOR: return p.tag("author");
            case MediaMetadataRetriever.METADATA_KEY_WRITER: return p.tag("lyricist");
            case MediaMetadataRetriever.METADATA_KEY_DATE: return p.tag("date");
            case MediaMetadataRetriever.METADATA_KEY_YEAR: return p.tagNumber("date") == 0 ? null : String.valueOf(p.tagNumber("date"));
            case MediaMetadataRetriever.METADATA_KEY_CD_TRACK_NUMBER: return p.tag("track");
            case MediaMetadataRetriever.METADATA_KEY_DISC_NUMBER: return p.tag("disc");
            case MediaMetadataRetriever.METADATA_KEY_COMPILATION: return p.tag("compilation");
            case MediaMetadataRetriever.METADATA_KEY_NUM_TRACKS: return String.valueOf(p.streams());
            case MediaMetadataRetriever.METADATA_KEY_HAS_AUDIO: return a >= 0 ? "yes" : null;
            case MediaMetadataRetriever.METADATA_KEY_HAS_VIDEO: return vi >= 0 ? "yes" : null;
            case MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH: return vi >= 0 ? p.stream(vi, "width") : null;
            case MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT: return vi >= 0 ? p.stream(vi, "height") : null;
            case MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION: return vi >= 0 ? String.valueOf(p.num(vi, "tags.rotate")) : null;
            case MediaMetadataRetriever.METADATA_KEY_BITRATE: return p.v.get("format.bit_rate");
            case MediaMetadataRetriever.METADATA_KEY_SAMPLERATE: return a >= 0 ? p.stream(a, "sample_rate") : null;
            case MediaMetadataRetriever.METADATA_KEY_MIMETYPE: {
                String m = Probe.mime(p.file.getPath());
                if (m != null && m.startsWith("video/") && vi < 0) m = "audio/" + m.substring(6);
                return m;
            }
            default: return null;
        }
    }

    @Implementation
    protected byte[] getEmbeddedPicture() {
        return probe == null ? null : probe.coverBytes();
    }
}

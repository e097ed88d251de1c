/* Phone stand-in for android.media.MediaMetadataRetriever: answers extractMetadata and
 * getEmbeddedPicture for the real file, measured with ffprobe (see Probe). */
package device;

import android.media.MediaMetadataRetriever;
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
    protected String extractMetadata(int key) {
        if (probe == null) throw new IllegalStateException("setDataSource was not called");
        Probe p = probe;
        int a = p.first("audio"), vi = p.first("video");
        switch (key) {
            case MediaMetadataRetriever.METADATA_KEY_DURATION: return String.valueOf(p.durationMs());
            case MediaMetadataRetriever.METADATA_KEY_TITLE: return p.tag("title");
            case MediaMetadataRetriever.METADATA_KEY_ARTIST: return p.tag("artist");
            case MediaMetadataRetriever.METADATA_KEY_ALBUM: return p.tag("album");
            case MediaMetadataRetriever.METADATA_KEY_GENRE: return p.tag("genre");
            case MediaMetadataRetriever.METADATA_KEY_COMPOSER: return p.tag("composer");
            case MediaMetadataRetriever.METADATA_KEY_YEAR: return p.tagNumber("date") == 0 ? null : String.valueOf(p.tagNumber("date"));
            case MediaMetadataRetriever.METADATA_KEY_CD_TRACK_NUMBER: return p.tag("track");
            case MediaMetadataRetriever.METADATA_KEY_DISC_NUMBER: return p.tag("disc");
            case MediaMetadataRetriever.METADATA_KEY_HAS_AUDIO: return a >= 0 ? "yes" : null;
            case MediaMetadataRetriever.METADATA_KEY_BITRATE: return p.v.get("format.bit_rate");
            case MediaMetadataRetriever.METADATA_KEY_MIMETYPE: {
                String m = Probe.mime(p.file.getPath());
                if (m != null && m.startsWith("video/") && vi < 0) m = "audio/" + m.substring(6);
                return m;
            }
            // Any other key gives null in this stub, even for a video file, unlike Android, which
            // answers such keys as METADATA_KEY_HAS_VIDEO, METADATA_KEY_VIDEO_WIDTH and
            // METADATA_KEY_VIDEO_HEIGHT for video.
            default: return null;
        }
    }

    @Implementation
    protected byte[] getEmbeddedPicture() {
        return probe == null ? null : probe.coverBytes();
    }
}

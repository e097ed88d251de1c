/* Phone stand-in for android.media.MediaExtractor: the real file's tracks and their formats
 * (mime, sample rate, channels, size, duration), measured with ffprobe (see Probe). No samples are decoded. */
package device;

import android.media.MediaExtractor;
import android.media.MediaFormat;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Only audio streams and video streams that are not cover pictures become tracks, so track numbers
 * can differ from the file's stream numbers. A track without its own duration takes the file's.
 */
@Implements(MediaExtractor.class)
public class ShadowExtractor {
    private final List<MediaFormat> tracks = new ArrayList<>();

    @Implementation
    protected void setDataSource(String path) throws IOException {
        Probe p = Probe.of(Phone.pathOf(path));
        if (p == null) throw new IOException("Failed to instantiate extractor.");
        tracks.clear();
        for (int i = 0; i < p.streams(); i++) {
            String type = p.stream(i, "codec_type");
            MediaFormat f;
            if ("audio".equals(type)) {
                f = MediaFormat.createAudioFormat(p.codecMime(i), p.num(i, "sample_rate"), p.num(i, "channels"));
            } else if ("video".equals(type) && !"1".equals(p.stream(i, "disposition.attached_pic"))) {
                f = MediaFormat.createVideoFormat(p.codecMime(i), p.num(i, "width"), p.num(i, "height"));
            } else continue;
            String d = p.stream(i, "duration");
            f.setLong(MediaFormat.KEY_DURATION, d != null ? Math.round(Double.parseDouble(d) * 1e6) : p.durationMs() * 1000);
            String br = p.stream(i, "bit_rate");
            if (br != null) f.setInteger(MediaFormat.KEY_BIT_RATE, Integer.parseInt(br));
            tracks.add(f);
        }
    }

    @Implementation
    protected MediaFormat getTrackFormat(int index) {
        if (index < 0 || index >= tracks.size()) throw new IllegalArgumentException("track " + index);
        return new MediaFormat(tracks.get(index));
    }
}

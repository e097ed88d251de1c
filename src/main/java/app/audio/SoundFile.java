package app.audio;

import com.elvania.ffmpeg.NativeKit;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * A decoded audio file for the waveform editors: the file is decoded by the app's ffmpeg into a
 * temporary 16-bit mono PCM wav, and one gain is kept for every frame of samplesPerFrame samples.
 */
public class SoundFile {

    /**
     * Told the fraction decoded so far; returning false cancels the load.
     */
    public interface ProgressListener {
        boolean updateProgress(double fractionComplete);
    }

    public static final String[] SUPPORTED_EXTENSIONS = {"mp3", "m4a", "aac", "3gp", "3gpp", "amr", "wav"};

    public String fileType;
    public int sampleRate;
    public int avgBitrateKbps;
    public int numFrames;
    public int[] frameGains;

    /**
     * Returns null when the extension is not one the editors open.
     */
    public static SoundFile create(String path, ProgressListener listener) throws IOException {
        File file = new File(path);
        if (!file.exists()) {
            throw new IOException("File not found: " + path);
        }
        String name = file.getName().toLowerCase();
        String extension = name.substring(name.lastIndexOf('.') + 1);
        boolean supported = false;
        for (String ext : SUPPORTED_EXTENSIONS) {
            if (ext.equals(extension)) {
                supported = true;
            }
        }
        if (!supported) {
            return null;
        }
        SoundFile soundFile = new SoundFile();
        soundFile.fileType = extension;
        soundFile.readFile(file, listener);
        return soundFile;
    }

    public int getSamplesPerFrame() {
        return 1024;
    }

    public int getNumFrames() {
        return this.numFrames;
    }

    public int[] getFrameGains() {
        return this.frameGains;
    }

    public int getSampleRate() {
        return this.sampleRate;
    }

    public String getFiletype() {
        return this.fileType;
    }

    public int getAvgBitrateKbps() {
        return this.avgBitrateKbps;
    }

    /**
     * Estimated byte offset of a frame in the source file (from the average bitrate), or -1 when
     * the frame is out of range.
     */
    public int getFrameByteOffset(int frame) {
        if (frame < 0 || frame >= this.numFrames) {
            return -1;
        }
        return (int) ((long) frame * (1000L * this.avgBitrateKbps / 8) * getSamplesPerFrame() / this.sampleRate);
    }

    public void readFile(File file, ProgressListener listener) throws IOException {
        File wav = File.createTempFile("decode", ".wav");
        try {
            boolean ok = NativeKit.getInstance().runFfmpeg(new String[]{"-y", "-i", file.getAbsolutePath(),
                    "-vn", "-ac", "1", "-acodec", "pcm_s16le", "-f", "wav", wav.getAbsolutePath()});
            if (!ok || wav.length() <= 44) {
                throw new IOException("Cannot decode " + file.getAbsolutePath());
            }
            readWav(wav, file.length(), listener);
        } finally {
            wav.delete();
        }
    }

    // Walks the RIFF chunks to "fmt " (sample rate) and "data" (the samples), and keeps for each
    // frame the square root of its largest sample, which narrows the range between loud and quiet
    // frames so that both show on the waveform.
    private void readWav(File wav, long sourceLength, ProgressListener listener) throws IOException {
        InputStream in = new BufferedInputStream(new FileInputStream(wav));
        try {
            byte[] header = new byte[12];
            readFully(in, header, 12);
            long dataLength = -1;
            byte[] chunk = new byte[8];
            while (dataLength < 0) {
                readFully(in, chunk, 8);
                String id = new String(chunk, 0, 4, "US-ASCII");
                long size = (chunk[4] & 0xFFL) | (chunk[5] & 0xFFL) << 8 | (chunk[6] & 0xFFL) << 16 | (chunk[7] & 0xFFL) << 24;
                if (id.equals("data")) {
                    dataLength = size;
                } else {
                    byte[] body = new byte[(int) (size + (size & 1))];
                    readFully(in, body, body.length);
                    if (id.equals("fmt ")) {
                        this.sampleRate = (body[4] & 0xFF) | (body[5] & 0xFF) << 8 | (body[6] & 0xFF) << 16 | (body[7] & 0xFF) << 24;
                    }
                }
            }
            long available = wav.length() - 12;
            if (dataLength > available) {
                dataLength = available;
            }
            int numSamples = (int) (dataLength / 2);
            int samplesPerFrame = getSamplesPerFrame();
            this.numFrames = (numSamples + samplesPerFrame - 1) / samplesPerFrame;
            this.frameGains = new int[this.numFrames];
            if (numSamples > 0 && this.sampleRate > 0) {
                this.avgBitrateKbps = (int) (sourceLength * 8 * ((float) this.sampleRate / numSamples) / 1000);
            }
            byte[] buffer = new byte[samplesPerFrame * 2];
            for (int i = 0; i < this.numFrames; i++) {
                int bytes = (int) Math.min(buffer.length, dataLength - (long) i * buffer.length);
                readFully(in, buffer, bytes);
                int gain = 0;
                for (int j = 0; j + 1 < bytes; j += 2) {
                    int value = Math.abs((short) ((buffer[j] & 0xFF) | (buffer[j + 1] << 8)));
                    if (value > gain) {
                        gain = value;
                    }
                }
                this.frameGains[i] = (int) Math.sqrt(gain);
                if (listener != null && i % 100 == 0 && !listener.updateProgress((double) i / this.numFrames)) {
                    break;
                }
            }
        } finally {
            in.close();
        }
    }

    private static void readFully(InputStream in, byte[] buffer, int length) throws IOException {
        int done = 0;
        while (done < length) {
            int n = in.read(buffer, done, length - done);
            if (n < 0) {
                throw new IOException("Unexpected end of decoded audio");
            }
            done += n;
        }
    }
}

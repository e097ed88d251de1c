/* Phone stand-in for android.media.MediaScannerConnection.scanFile: the phone's media scanner reads
 * each path into the MediaStore stand-in (MediaProvider) on a thread of its own, then calls the
 * caller's callback with the path and the item's content uri (null when it is not media). */
package device;

import android.content.Context;
import android.media.MediaScannerConnection;
import android.net.Uri;
import java.io.File;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(MediaScannerConnection.class)
public class ShadowScanner {
    @Implementation
    protected static void scanFile(Context context, final String[] paths, String[] mimeTypes,
            final MediaScannerConnection.OnScanCompletedListener callback) {
        Thread t = new Thread(new Runnable() {
            @Override
            public void run() {
                for (String p : paths) {
                    MediaProvider mp = MediaProvider.current;
                    Uri uri = mp == null ? null : mp.scan(new File(p));
                    if (callback != null) callback.onScanCompleted(p, uri);
                }
            }
        }, "MediaScanner");
        Phone.scans.add(t);
        t.start();
    }
}

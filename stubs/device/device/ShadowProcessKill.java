/* Phone stand-in for android.os.Process.killProcess: on a phone the app's services run in the processes
 * the manifest names, and killing the pid of one of them ends that process. Robolectric runs everything
 * in one process and only notes the pid; this also hands the pid to the start driver, which ends the
 * stand-in's process of that pid (Start.end). */
package device;

import android.os.Process;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowProcess;

@Implements(Process.class)
public class ShadowProcessKill extends ShadowProcess {
    /** Pids killed by the app (from any thread), for the start driver to end on the main thread. */
    static final Queue<Integer> killed = new ConcurrentLinkedQueue<>();

    @Implementation
    protected static void killProcess(int pid) {
        ShadowProcess.killProcess(pid);
        killed.add(pid);
    }
}

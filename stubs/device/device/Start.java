/* Phone stand-in: the phone a person holds. Boots the app under Robolectric (with the media parts of
 * this package installed), copies a folder of media files into the phone's storage, starts the
 * manifest's launcher activity, and plays the system's part: follows each activity and service the
 * app starts, runs each service in the process the manifest gives it (a pid of its own, listed among
 * the running services; killing that pid ends the process, as does a foreground notification on no
 * channel), passes results back, answers permission requests. Every screen reached is printed
 * (activity, texts, ids that can be tapped) and drawn to a PNG. Input, one command per line on stdin:
 *   tap <id> | type <id> <text> | pick <id> <position> | dialog positive|negative|neutral | back
 *   wait <seconds> | allow | deny | result <file path or uri> | screen
 * Arguments: [media folder] [folder for the PNGs, default target/screens]. */
package device;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Process;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsSpinner;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import static org.robolectric.Shadows.shadowOf;

/**
 * Drives the app under Robolectric as a phone's system would: session() boots the launcher
 * activity, then each stdin line goes through input(), which runs a command, lets the main looper
 * run in settle(), has follow() act on what the app started or stopped, and prints and draws the
 * screen with show(). The activity stack, the service controllers and the pids of service
 * processes are shared state kept by these methods. Processes share one JVM here, so a service
 * process has memory of its own only as far as freshStatics copies static fields. Bound services
 * are not followed; only started ones run.
 */
public class Start {
    public static void main(String[] args) {
        System.setProperty("device.media", args.length > 0 ? args[0] : "");
        System.setProperty("device.screens", args.length > 1 ? args[1] : "target/screens");
        Result r = new JUnitCore().run(Session.class);
        for (Failure f : r.getFailures()) System.out.println(f.getTrace());
        System.exit(r.wasSuccessful() ? 0 : 1);
    }

    /** The session runs inside Robolectric's sandbox, as a test would. */
    @RunWith(RobolectricTestRunner.class)
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public static class Session {
        @Test
        public void run() throws Exception {
            new Start().session();
        }
    }

    private static class Entry {
        ActivityController<? extends Activity> ctl;
        Activity act, caller;
        int requestCode = -1;
        boolean resumed;
    }

    private final Application app = RuntimeEnvironment.getApplication();
    private final ShadowApplication sapp = shadowOf(app);
    private final List<Entry> stack = new ArrayList<>();
    private final Map<String, ServiceController<? extends Service>> services = new LinkedHashMap<>();
    private final Set<Object> answered = new HashSet<>();
    /** The app's processes that run a service (but its own), by name, with their pids. */
    private final Map<String, Integer> pids = new HashMap<>();
    private int nextPid = Process.myPid() + 1;
    /** When (System.nanoTime) each process that the phone is starting is up; its services wait till then. */
    private final Map<String, Long> startingUntil = new HashMap<>();
    private final List<Intent> waiting = new ArrayList<>();
    /** How long a phone takes to start a process of the app and load the native ffmpeg library into it. */
    private static final long PROCESS_START_NS = 1_000_000_000L;
    private Activity pendingCaller;
    private int pendingCode, startId, shots, toasts;
    private String lastScreen = "", lastTop = "";
    private File screens;
    /** Intents for outside the app (store pages, share choosers, pickers), in order: recorded, nothing opened. */
    public final List<Intent> outside = new ArrayList<>();

    void session() throws Exception {
        String media = System.getProperty("device.media");
        boot(media.isEmpty() ? null : new File(media), this);
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line; (line = in.readLine()) != null; ) input(line);
        say("end of input");
    }

    /** For tests too: boots the app from its launcher as the start command does, with the media files
     * of a folder (or none) in the phone's storage, and lets the splash pass. */
    public static Start boot(File media) throws Exception {
        return boot(media, new Start());
    }

    private static Start boot(File media, Start s) throws Exception {
        s.screens = new File(System.getProperty("device.screens", "target/screens"));
        s.screens.mkdirs();
        // A phone logs unclosed cursors to logcat, not to the user.
        dalvik.system.CloseGuard.setEnabled(false);
        dalvik.system.CloseGuard.setReporter(new dalvik.system.CloseGuard.Reporter() {
            @Override
            public void report(String message, Throwable allocationSite) {}
        });
        Phone.install();
        ShadowProcessKill.killed.clear();
        // A boot is a fresh start of the app: its service processes begin anew too.
        for (ServiceInfo si : s.declaredServices())
            if (!si.processName.equals(s.app.getPackageName())) freshStatics(Class.forName(si.name));
        if (media != null) for (File f : Phone.copy(media)) say("storage: " + f);
        Intent launch = s.app.getPackageManager().getLaunchIntentForPackage(s.app.getPackageName());
        if (launch == null) throw new IllegalStateException("no launcher activity in the manifest");
        s.open(launch, null, -1);
        s.show(false);
        s.settle(6000, 30);
        s.show(false);
        return s;
    }

    /** Runs input lines as a user gives them on the phone (the start command's commands). */
    public void input(String... lines) {
        for (String line : lines) {
            line = line.trim();
            if (line.isEmpty() || line.startsWith("#")) continue;
            say("> " + line);
            try {
                command(line);
            } catch (Throwable t) {
                crash(t);
            }
            settle(1000, 30);
            show(line.equals("screen"));
        }
    }

    /** The activity on top of the app's stack, or null. */
    public Activity top() {
        Entry t = topEntry();
        return t == null ? null : t.act;
    }

    // ---- time and the system's part ----

    /** Runs the main looper for ms of clock time in 100 ms steps, sleeping realMs between steps so
     * that background threads (ffmpeg, AsyncTask) do their work; follows what the app starts. */
    private void settle(long ms, long realMs) {
        for (long t = 0; t < ms; t += 100) {
            try {
                ShadowLooper.shadowMainLooper().idleFor(Duration.ofMillis(100));
            } catch (Throwable e) {
                crash(e);
            }
            try {
                Thread.sleep(realMs);
            } catch (InterruptedException e) {
                return;
            }
            follow();
            Entry top = topEntry();
            String now = (top == null ? "" : top.act.getClass().getName()) + dialogs().size();
            if (!now.equals(lastTop)) show(false);
        }
    }

    private void follow() {
        if (ShadowToast.shownToastCount() > toasts) {
            toasts = ShadowToast.shownToastCount();
            say("toast: " + ShadowToast.getTextOfLatestToast());
        }
        List<Intent> started = new ArrayList<>();
        for (Intent i; (i = sapp.getNextStartedActivity()) != null; ) started.add(0, i);
        List<ShadowActivity.IntentForResult> forResult = new ArrayList<>();
        for (ShadowActivity.IntentForResult i; (i = sapp.getNextStartedActivityForResult()) != null; ) forResult.add(i);
        for (Intent i : started) {
            int code = -1;
            for (ShadowActivity.IntentForResult r : forResult) if (r.intent == i) code = r.requestCode;
            Entry top = topEntry();
            open(i, top == null ? null : top.act, code);
        }
        List<Intent> svc = new ArrayList<>(waiting);
        waiting.clear();
        svc.addAll(sapp.getAllStartedServices());
        sapp.clearStartedServices();
        for (Intent i : svc) startService(i);
        for (Intent i; (i = sapp.getNextStoppedService()) != null; ) {
            ServiceController<? extends Service> sc = services.remove(i.getComponent() == null ? "" : i.getComponent().getClassName());
            if (sc != null) stopService(sc);
        }
        for (String name : new ArrayList<>(services.keySet())) {
            ServiceController<? extends Service> sc = services.get(name);
            if (shadowOf(sc.get()).isStoppedBySelf()) stopService(services.remove(name));
        }
        for (Integer pid; (pid = ShadowProcessKill.killed.poll()) != null; ) end(pid);
        boolean had = !stack.isEmpty();
        for (Entry e : new ArrayList<>(stack)) if (e.act.isFinishing() || e.act.isDestroyed()) close(e);
        if (had && stack.isEmpty()) say("the app has no activity left (back on the home screen)");
    }

    private ComponentName ours(Intent i, boolean service) {
        ComponentName cn = i.getComponent();
        if (cn == null) {
            ResolveInfo ri = service ? app.getPackageManager().resolveService(i, 0) : app.getPackageManager().resolveActivity(i, 0);
            if (ri != null && ri.activityInfo != null) cn = new ComponentName(ri.activityInfo.packageName, ri.activityInfo.name);
            if (ri != null && ri.serviceInfo != null) cn = new ComponentName(ri.serviceInfo.packageName, ri.serviceInfo.name);
        }
        return cn != null && cn.getPackageName().equals(app.getPackageName()) ? cn : null;
    }

    @SuppressWarnings("unchecked")
    private void open(Intent intent, Activity caller, int code) {
        ComponentName cn = ours(intent, false);
        if ("android.content.pm.action.REQUEST_PERMISSIONS".equals(intent.getAction())) {
            say("the system asks the user for " + Arrays.toString(intent.getStringArrayExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES"))
                    + ": answer with 'allow' or 'deny'");
            return;
        }
        // An intent that no app could handle is recorded here as well, where a phone's
        // startActivity would throw ActivityNotFoundException.
        if (cn == null) {
            say("intent for outside the app (recorded, nothing opened): " + describe(intent));
            outside.add(intent);
            if (code >= 0) {
                pendingCaller = caller;
                pendingCode = code;
                say("  it waits for a result: answer with 'result <file path or uri>'");
            }
            return;
        }
        Class<? extends Activity> cls;
        try {
            cls = (Class<? extends Activity>) Class.forName(cn.getClassName());
        } catch (ClassNotFoundException e) {
            say("no activity class " + cn.getClassName());
            return;
        }
        // Only the intent's flags steer the stack: launch modes and task affinities from the
        // manifest are not read. FLAG_ACTIVITY_NEW_TASK without CLEAR_TASK adds to this single
        // stack, where a phone may start another task.
        int flags = intent.getFlags();
        if ((flags & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0 && (flags & Intent.FLAG_ACTIVITY_NEW_TASK) != 0) {
            for (Entry e : new ArrayList<>(stack)) e.act.finish();
        } else if ((flags & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0) {
            int at = -1;
            for (int k = 0; k < stack.size(); k++) if (stack.get(k).act.getClass() == cls) at = k;
            if (at >= 0) {
                for (int k = stack.size() - 1; k > at; k--) stack.get(k).act.finish();
                if ((flags & Intent.FLAG_ACTIVITY_SINGLE_TOP) != 0) {
                    for (Entry e : new ArrayList<>(stack)) if (e.act.isFinishing()) close(e);
                    Entry e = stack.get(at);
                    e.ctl.newIntent(intent);
                    resumeTop();
                    return;
                }
                stack.get(at).act.finish();
            }
        }
        for (Entry e : new ArrayList<>(stack)) if (e.act.isFinishing()) close(e);
        Entry below = topEntry();
        // The activity below is stopped before the new one is created, whereas a phone pauses it,
        // resumes the new activity and only then stops the old one. Code that relies on onStop of
        // the old activity coming after onCreate of the new one behaves differently here.
        if (below != null && below.resumed) {
            below.ctl.pause().saveInstanceState(new android.os.Bundle()).stop();
            below.resumed = false;
        }
        intent = new Intent(intent).setComponent(cn);
        Entry e = new Entry();
        e.ctl = Robolectric.buildActivity(cls, intent);
        e.act = e.ctl.get();
        e.caller = caller;
        e.requestCode = code;
        stack.add(e);
        say("activity started: " + cls.getName() + (code >= 0 ? " (for result " + code + ")" : ""));
        try {
            e.ctl.setup();
            e.resumed = true;
        } catch (Throwable t) {
            crash(t);
        }
    }

    private void close(Entry e) {
        boolean wasTop = stack.indexOf(e) == stack.size() - 1;
        stack.remove(e);
        ShadowActivity sa = shadowOf(e.act);
        try {
            if (e.resumed) e.ctl.pause();
            e.resumed = false;
            if (!e.act.isDestroyed()) e.ctl.stop().destroy();
        } catch (Throwable t) {
            crash(t);
        }
        say("activity finished: " + e.act.getClass().getName());
        // The caller is resumed here before onActivityResult reaches it in result(), whereas a
        // phone delivers the result just before onResume.
        if (wasTop) resumeTop();
        if (e.requestCode >= 0 && e.caller != null && !e.caller.isDestroyed())
            result(e.caller, e.requestCode, sa.getResultCode(), sa.getResultIntent());
    }

    private void resumeTop() {
        Entry t = topEntry();
        if (t == null || t.resumed) return;
        try {
            t.ctl.restart().resume().topActivityResumed(true);
            t.resumed = true;
        } catch (Throwable x) {
            crash(x);
        }
    }

    private void result(Activity caller, int requestCode, int resultCode, Intent data) {
        say("result to " + caller.getClass().getSimpleName() + ": request " + requestCode + ", code " + resultCode
                + (data == null ? "" : ", " + describe(data)));
        try {
            ReflectionHelpers.callInstanceMethod(Activity.class, caller, "onActivityResult", ClassParameter.from(int.class, requestCode),
                    ClassParameter.from(int.class, resultCode), ClassParameter.from(Intent.class, data));
        } catch (Throwable t) {
            crash(t);
        }
    }

    @SuppressWarnings("unchecked")
    private void startService(Intent intent) {
        ComponentName cn = ours(intent, true);
        if (cn == null) {
            say("service outside the app (recorded, not run): " + describe(intent));
            return;
        }
        try {
            String process = processOf(cn.getClassName());
            if (!process.equals(app.getPackageName()) && !pids.containsKey(process)) {
                // The phone starts the service's process first: its pid is there at once, and its
                // services run once it is up.
                pids.put(process, nextPid++);
                startingUntil.put(process, System.nanoTime() + PROCESS_START_NS);
                say("process starting: " + process);
            }
            Long up = startingUntil.get(process);
            if (up != null && System.nanoTime() < up) {
                waiting.add(intent.setComponent(cn));
                publish();
                return;
            }
            startingUntil.remove(process);
            ServiceController<? extends Service> sc = services.get(cn.getClassName());
            if (sc == null) {
                sc = Robolectric.buildService((Class<? extends Service>) Class.forName(cn.getClassName()), intent);
                services.put(cn.getClassName(), sc);
                say("service started: " + cn.getClassName());
                publish();
                sc.create();
                // A phone also ends a service started with startForegroundService that has not
                // called startForeground within a few seconds; that deadline is not checked here.
                Notification shown = shadowOf(sc.get()).getLastForegroundNotification();
                NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
                if (shown != null && (shown.getChannelId() == null || nm.getNotificationChannel(shown.getChannelId()) == null)) {
                    // A phone refuses a foreground notification on a channel the app never made,
                    // and the service's process crashes.
                    crash(new IllegalArgumentException("Bad notification for startForeground: invalid channel"));
                    end(pids.getOrDefault(process, -1));
                    return;
                }
            }
            sc.withIntent(intent).startCommand(0, ++startId);
            Notification n = shadowOf(sc.get()).getLastForegroundNotification();
            if (n != null) say("  in the foreground, notification: " + n.extras.getCharSequence(Notification.EXTRA_TITLE)
                    + " / " + n.extras.getCharSequence(Notification.EXTRA_TEXT));
        } catch (Throwable t) {
            crash(t);
        }
    }

    private void stopService(ServiceController<? extends Service> sc) {
        say("service stopped: " + sc.get().getClass().getName());
        publish();
        try {
            sc.destroy();
        } catch (Throwable t) {
            crash(t);
        }
    }

    /** The system's answer to ActivityManager.getRunningServices: each running (or starting) service of
     * the app, in the process the manifest gives it, with that process's pid. */
    private void publish() {
        Set<String> running = new LinkedHashSet<>(services.keySet());
        for (Intent i : waiting) running.add(i.getComponent().getClassName());
        List<ActivityManager.RunningServiceInfo> list = new ArrayList<>();
        for (String name : running) {
            ActivityManager.RunningServiceInfo r = new ActivityManager.RunningServiceInfo();
            r.service = new ComponentName(app, name);
            r.process = processOf(name);
            r.pid = pids.getOrDefault(r.process, Process.myPid());
            r.started = true;
            list.add(r);
        }
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setServices(list);
    }

    /** The app killed a pid: when it is one of its service processes, that process ends as on a phone.
     * Its services are gone (with no onDestroy), and the classes of the services the manifest puts in it
     * start again with the static fields a new process has. */
    private void end(int pid) {
        String process = null;
        for (Map.Entry<String, Integer> e : pids.entrySet()) if (e.getValue() == pid) process = e.getKey();
        // A pid that is not one of the service processes, including the app's own, ends nothing
        // here, whereas on a phone killing the app's own pid ends the whole app.
        if (process == null) return;
        pids.remove(process);
        startingUntil.remove(process);
        say("process ended: " + process);
        try {
            // Services of the ended process are not started again, even where onStartCommand asked
            // to be restarted (START_STICKY), which a phone would do.
            for (ServiceInfo si : declaredServices()) {
                if (!process.equals(si.processName)) continue;
                services.remove(si.name);
                waiting.removeIf(i -> i.getComponent().getClassName().equals(si.name));
                // Only the classes of the declared services get their static fields reset. Any
                // other class that the process used keeps its state, whereas a new process on a
                // phone starts every class anew.
                freshStatics(Class.forName(si.name));
            }
        } catch (Throwable t) {
            crash(t);
        }
        publish();
    }

    private ServiceInfo[] declaredServices() {
        try {
            return app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_SERVICES).services;
        } catch (PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    private String processOf(String service) {
        for (ServiceInfo si : declaredServices()) if (si.name.equals(service)) return si.processName;
        return app.getPackageName();
    }

    /** Gives a class's non-final static fields the values a new process starts with: the class is loaded
     * again from its bytes in a loader of its own, initialized there, and its fields are copied over. */
    private static void freshStatics(Class<?> c) throws Exception {
        byte[] code;
        try (InputStream in = c.getClassLoader().getResourceAsStream(c.getName().replace('.', '/') + ".class")) {
            code = in.readAllBytes();
        }
        class Fresh extends ClassLoader {
            Fresh() {
                super(c.getClassLoader());
                defineClass(c.getName(), code, 0, code.length);
            }
        }
        Class<?> fresh = Class.forName(c.getName(), true, new Fresh());
        for (Field f : c.getDeclaredFields()) {
            if (!Modifier.isStatic(f.getModifiers()) || Modifier.isFinal(f.getModifiers())) continue;
            Field from = fresh.getDeclaredField(f.getName());
            f.setAccessible(true);
            from.setAccessible(true);
            f.set(null, from.get(null));
        }
    }

    // ---- input ----

    private void command(String line) throws Exception {
        String[] w = line.split("\\s+", 3);
        Entry top = topEntry();
        switch (w[0]) {
            case "tap": {
                View v = find(w[1]);
                if (v != null) {
                    if (!v.isShown()) say("(" + w[1] + " is not shown on screen)");
                    v.performClick();
                } else if (top != null && id(w[1]) != 0 && shadowOf(top.act).clickMenuItem(id(w[1]))) {
                    say("menu item " + w[1] + " chosen");
                } else say("nothing to tap with id " + w[1]);
                break;
            }
            case "type": {
                View v = find(w[1]);
                if (!(v instanceof TextView)) { say("no text field " + w[1]); break; }
                ((TextView) v).setText(w.length > 2 ? w[2] : "");
                if (v instanceof EditText) ((EditText) v).setSelection(((EditText) v).getText().length());
                break;
            }
            case "pick": pick(find(w[1]), Integer.parseInt(w[2])); break;
            case "dialog": {
                List<Dialog> ds = dialogs();
                if (ds.isEmpty()) { say("no dialog is shown"); break; }
                int which = w[1].startsWith("pos") ? -1 : w[1].startsWith("neg") ? -2 : -3;
                Dialog d = ds.get(ds.size() - 1);
                View b = (View) d.getClass().getMethod("getButton", int.class).invoke(d, which);
                if (b == null || !b.isShown()) say("the dialog has no " + w[1] + " button");
                else b.performClick();
                break;
            }
            case "back": {
                List<Dialog> ds = dialogs();
                if (!ds.isEmpty()) ds.get(ds.size() - 1).onBackPressed();
                else if (top != null) top.act.onBackPressed();
                break;
            }
            case "wait": settle((long) (Double.parseDouble(w[1]) * 1000), 100); break;
            case "allow": case "deny": permissions(w[0].equals("allow")); break;
            case "result": {
                if (pendingCaller == null) { say("no outside activity waits for a result"); break; }
                Activity caller = pendingCaller;
                pendingCaller = null;
                // The outside activity always answers with RESULT_OK; a cancelled pick cannot be
                // given. Only the latest caller waits, so a second request for a result from
                // outside replaces the first.
                result(caller, pendingCode, Activity.RESULT_OK, new Intent().setData(uriOf(w[1])));
                break;
            }
            case "screen": break;
            default: say("commands: tap <id> | type <id> <text> | pick <id> <n> | dialog positive|negative|neutral | back | wait <s> | allow | deny | result <file|uri> | screen");
        }
    }

    private void pick(View v, int pos) {
        if (v instanceof AbsSpinner) { // as on a phone: the listener hears of it at the next layout, with the row's view
            ((AbsSpinner) v).setSelection(pos, false);
            settle(100, 0);
        } else if (v instanceof AdapterView) {
            AdapterView<?> av = (AdapterView<?>) v;
            View item = av.getChildAt(pos - av.getFirstVisiblePosition());
            if (item == null) item = av.getAdapter().getView(pos, null, av);
            av.performItemClick(item, pos, av.getItemIdAtPosition(pos));
        } else if (v instanceof RecyclerView) {
            RecyclerView rv = (RecyclerView) v;
            rv.scrollToPosition(pos);
            rv.measure(View.MeasureSpec.makeMeasureSpec(rv.getWidth(), View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(rv.getHeight(), View.MeasureSpec.EXACTLY));
            rv.layout(rv.getLeft(), rv.getTop(), rv.getRight(), rv.getBottom());
            RecyclerView.ViewHolder h = rv.findViewHolderForAdapterPosition(pos);
            if (h == null) say("item " + pos + " is not in the list");
            else if (h.itemView.hasOnClickListeners()) h.itemView.performClick();
            else { // lists that take taps through an item touch listener get a finger's down and up
                float x = h.itemView.getLeft() + h.itemView.getWidth() / 2f, y = h.itemView.getTop() + h.itemView.getHeight() / 2f;
                long t = android.os.SystemClock.uptimeMillis();
                rv.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
                rv.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 50, android.view.MotionEvent.ACTION_UP, x, y, 0));
            }
        } else say("no list with that id");
    }

    private void permissions(boolean allow) {
        for (int k = stack.size() - 1; k >= 0; k--) {
            Activity a = stack.get(k).act;
            ShadowActivity.PermissionsRequest req = shadowOf(a).getLastRequestedPermission();
            if (req == null || answered.contains(req)) continue;
            answered.add(req);
            int[] results = new int[req.requestedPermissions.length];
            Arrays.fill(results, allow ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED);
            // A single answer covers every permission in the request, whereas a phone asks for
            // each permission group and the user may allow some and deny others.
            if (allow) {
                sapp.grantPermissions(req.requestedPermissions);
                // As on a phone (target SDK 28): a granted storage permission grants its group, READ with WRITE.
                if (Arrays.asList(req.requestedPermissions).contains("android.permission.WRITE_EXTERNAL_STORAGE"))
                    sapp.grantPermissions("android.permission.READ_EXTERNAL_STORAGE");
            } else sapp.denyPermissions(req.requestedPermissions);
            say((allow ? "allowed: " : "denied: ") + Arrays.toString(req.requestedPermissions));
            // as the system's answer does (Activity.dispatchRequestPermissionsResult): the activity may ask again later
            ReflectionHelpers.setField(a, "mHasCurrentPermissionsRequest", false);
            a.onRequestPermissionsResult(req.requestCode, req.requestedPermissions, results);
            return;
        }
        say("no permission request is waiting");
    }

    /** A path (absolute, or relative to the storage) becomes its MediaStore uri when it has one, else a file uri. */
    private Uri uriOf(String s) {
        if (s.contains("://")) return Uri.parse(s);
        File f = new File(s).isAbsolute() ? new File(s) : new File(Phone.storage(), s);
        MediaProvider mp = MediaProvider.current;
        String table = MediaProvider.kindOf(f);
        if (mp != null && table != null) {
            Uri base = Uri.parse("content://media/external/" + table + "/media");
            Cursor c = mp.query(base, new String[] {"_id"}, "_data=?", new String[] {f.getAbsolutePath()}, null);
            try {
                if (c.moveToFirst()) return Uri.withAppendedPath(base, c.getString(0));
            } finally {
                c.close();
            }
        }
        return Uri.fromFile(f);
    }

    // ---- the screen ----

    private Entry topEntry() {
        for (int k = stack.size() - 1; k >= 0; k--) if (!stack.get(k).act.isFinishing()) return stack.get(k);
        return null;
    }

    private List<Dialog> dialogs() {
        List<Dialog> out = new ArrayList<>();
        for (Dialog d : ShadowDialog.getShownDialogs()) if (d.isShowing()) out.add(d);
        return out;
    }

    private int id(String name) {
        int id = app.getResources().getIdentifier(name, "id", app.getPackageName());
        return id != 0 ? id : app.getResources().getIdentifier(name, "id", "android");
    }

    private View find(String name) {
        int id = id(name);
        if (id == 0) return null;
        List<Dialog> ds = dialogs();
        for (int k = ds.size() - 1; k >= 0; k--) {
            View v = ds.get(k).getWindow().getDecorView().findViewById(id);
            if (v != null) return v;
        }
        Entry t = topEntry();
        return t == null ? null : t.act.getWindow().getDecorView().findViewById(id);
    }

    private void show(boolean force) {
        Entry t = topEntry();
        List<Dialog> ds = dialogs();
        lastTop = (t == null ? "" : t.act.getClass().getName()) + ds.size();
        if (t == null) return;
        StringBuilder sb = new StringBuilder();
        describe(t.act.getWindow().getDecorView(), sb);
        for (Dialog d : ds) {
            sb.append("\n  dialog ").append(d.getClass().getSimpleName()).append(':');
            describe(d.getWindow().getDecorView(), sb);
        }
        String text = t.act.getClass().getName() + sb;
        if (!force && text.equals(lastScreen)) return;
        lastScreen = text;
        File png = new File(screens, String.format("%02d-%s.png", ++shots, t.act.getClass().getSimpleName()));
        try {
            draw(t.act.getWindow().getDecorView(), ds, png);
        } catch (Throwable x) {
            say("(no picture: " + x + ")");
        }
        say("=== screen " + shots + ": " + t.act.getClass().getName() + "  [" + png.getPath() + "]" + sb);
    }

    private void describe(View root, StringBuilder sb) {
        List<String> texts = new ArrayList<>(), taps = new ArrayList<>(), lists = new ArrayList<>();
        walk(root, texts, taps, lists);
        sb.append("\n  texts: ").append(String.join(" | ", texts));
        sb.append("\n  tap: ").append(String.join(", ", taps));
        if (!lists.isEmpty()) sb.append("\n  lists: ").append(String.join(", ", lists));
    }

    private void walk(View v, List<String> texts, List<String> taps, List<String> lists) {
        if (v.getVisibility() != View.VISIBLE) return;
        String name = null;
        if (v.getId() != View.NO_ID && v.getId() > 0) {
            try {
                name = v.getResources().getResourceEntryName(v.getId());
            } catch (Exception e) {
                name = null;
            }
        }
        if (v instanceof TextView) {
            TextView tv = (TextView) v;
            CharSequence s = tv.getText();
            if (v instanceof EditText) texts.add(name + "=[" + s + "]" + (s.length() == 0 && tv.getHint() != null ? " (" + tv.getHint() + ")" : ""));
            else if (s != null && s.toString().trim().length() > 0) texts.add(s.toString().trim().replace('\n', ' '));
        }
        if (name != null && v.isEnabled() && (v.isClickable() || v.hasOnClickListeners()) && !taps.contains(name)) taps.add(name);
        if (v instanceof AdapterView && name != null) lists.add(name + " (" + ((AdapterView<?>) v).getCount() + " items)");
        if (v instanceof RecyclerView && name != null) {
            RecyclerView.Adapter<?> a = ((RecyclerView) v).getAdapter();
            lists.add(name + " (" + (a == null ? 0 : a.getItemCount()) + " items)");
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int k = 0; k < g.getChildCount(); k++) walk(g.getChildAt(k), texts, taps, lists);
        }
    }

    private void draw(View root, List<Dialog> ds, File png) throws Exception {
        int w = Math.max(1, root.getWidth()), h = Math.max(1, root.getHeight());
        Bitmap b = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(b);
        root.draw(c);
        for (Dialog d : ds) {
            View dv = d.getWindow().getDecorView();
            c.drawColor(0x99000000);
            c.save();
            c.translate((w - dv.getWidth()) / 2f, (h - dv.getHeight()) / 2f);
            dv.draw(c);
            c.restore();
        }
        try (FileOutputStream o = new FileOutputStream(png)) {
            b.compress(Bitmap.CompressFormat.PNG, 100, o);
        }
    }

    // ---- output ----

    private static String describe(Intent i) {
        StringBuilder sb = new StringBuilder(String.valueOf(i.getAction()));
        if (i.getData() != null) sb.append(' ').append(i.getData());
        if (i.getType() != null) sb.append(" type ").append(i.getType());
        if (i.getComponent() != null) sb.append(' ').append(i.getComponent().flattenToShortString());
        if (i.getExtras() != null) for (String k : i.getExtras().keySet()) {
            Object v = i.getExtras().get(k);
            sb.append(' ').append(k).append('=').append(v instanceof Intent ? "{" + describe((Intent) v) + "}"
                    : v instanceof Object[] ? Arrays.toString((Object[]) v) : v);
        }
        return sb.toString();
    }

    private static void crash(Throwable t) {
        StringBuilder sb = new StringBuilder("!! the app crashed: " + t);
        StackTraceElement[] st = t.getStackTrace();
        for (int k = 0; k < Math.min(12, st.length); k++) sb.append("\n     at ").append(st[k]);
        for (Throwable c = t.getCause(); c != null; c = c.getCause()) sb.append("\n   caused by ").append(c);
        say(sb.toString());
    }

    private static void say(String s) {
        System.out.println(s);
        System.out.flush();
    }
}

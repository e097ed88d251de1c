/*
 * Runs as an Android foreground service that merges a list of audio files into one output file on
 * a background thread. onCreate builds the notification, goes foreground and records the instance
 * in runningInstance. onStartCommand then reads the track paths, output path, transition flag and
 * title from the intent. It measures each track, sends the summed length to progressService,
 * builds the static filterGraph string, and picks a Runnable by track count (2 to 50) and by
 * whether transition is "1". The static requestStop and sendSuccessFlag let the tasks and other
 * code stop the running service and send a status value to SucessFlagGetService.
 */
package com.elvania.ffmpeg;

import android.support.v4.app.NotificationCompat;

import android.app.Notification;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.IBinder;

import app.audio.merge.ConcatTask24;
import app.audio.merge.ConcatTask7;
import app.audio.merge.ConcatTask25;
import app.audio.merge.ConcatTask22;
import app.audio.merge.ConcatTask26;
import app.audio.merge.ConcatTask23;
import app.audio.merge.MergeTask27;
import app.audio.merge.MergeTask24;
import app.audio.merge.MergeTask28;
import app.audio.merge.MergeTask25;
import app.audio.merge.MergeAudio29Task;
import app.audio.merge.MergeAudio26Task;
import app.audio.merge.MergeAudio30Task;
import app.audio.merge.MergeAudio27Task;
import app.audio.merge.MergeAudio3Task;
import app.audio.merge.MergeFilter28Task;
import app.audio.merge.ConcatMerge31Task;
import app.audio.merge.MergeFilter29Task;
import app.audio.merge.ConcatMerge32Task;
import app.audio.merge.MergeTask30;
import app.audio.merge.ConcatTask33;
import app.audio.merge.MergeTask31;
import app.audio.merge.ConcatTask34;
import app.audio.merge.ConcatTask8;
import app.audio.merge.ConcatMergeTask35;
import app.audio.merge.MergeTaskFilter32;
import app.audio.merge.ConcatMergeTask36;
import app.audio.merge.MergeTaskFilter33;
import app.audio.merge.MergeAudio36Task;
import app.audio.merge.MergeAudio34Task;
import app.audio.merge.MergeAudio38Task;
import app.audio.merge.MergeAudio35Task;
import app.audio.merge.AudioMerge39Task;
import app.audio.merge.AudioMerge36Task;
import app.audio.merge.AudioMerge37Task;
import app.audio.merge.AudioMerge40Task;
import app.audio.merge.MergeThirtyEightTracks;
import app.audio.merge.MergeFourTracks;
import app.audio.merge.MergeThirtyNineTracks;
import app.audio.merge.MergeFortyOneTracks;
import app.audio.merge.MergeFortyTracks;
import app.audio.merge.MergeAudioTask42;
import app.audio.merge.MergeAudioTask41;
import app.audio.merge.MergeAudioTask43;
import app.audio.merge.MergeAudioTask9;
import app.audio.merge.ConcatAudio44Task;
import app.audio.merge.FilterAudio42Task;
import app.audio.merge.ConcatAudio45Task;
import app.audio.merge.FilterAudio43Task;
import app.audio.merge.MergeAudioInlineTask;
import app.audio.merge.MergeAudioFilterTask;
import app.audio.merge.MergeAudioExtraTask;
import app.audio.merge.MergeAudio47Runnable;
import app.audio.merge.MergeAudio46Runnable;
import app.audio.merge.MergeAudio48Runnable;
import app.audio.merge.MergeAudioTask;
import app.audio.merge.MergeAudioWideTask;
import app.audio.merge.MergeAudioExtraTask2;
import app.audio.merge.ConcatAudio50Task;
import app.audio.merge.ConcatAudio49Task;
import app.audio.merge.ConcatAudio5Task;
import app.audio.merge.ConcatAudio50FilterTask;
import app.audio.merge.MergeTwoAudioTask;
import app.audio.merge.MergeTenAudioTask;
import app.audio.merge.MergeThreeAudioTask;
import app.audio.merge.MergeFourAudioTask;
import app.audio.merge.MergeFiveAudioTask;
import app.audio.merge.MergeSixAudioTask;
import app.audio.merge.MergeSevenAudioTask;
import app.audio.merge.Merge8AudioTask;
import app.audio.merge.Merge11AudioTask;
import app.audio.merge.Merge9AudioTask;
import app.audio.merge.Merge12AudioTask;
import app.audio.merge.Merge10AudioTask;
import app.audio.merge.Merge13AudioTask;
import app.audio.merge.Merge11AudioTask2;
import app.audio.merge.Merge14AudioTask;
import app.audio.merge.Merge6AudioTask;
import app.audio.merge.MergeTask15;
import app.audio.merge.MergeTask12;
import app.audio.merge.MergeTask16;
import app.audio.merge.MergeTask13;
import app.audio.merge.MergeTask17;
import app.audio.merge.MergeTask14;
import app.audio.merge.MergeTask18;
import app.audio.merge.MergeFifteenTask;
import app.audio.merge.MergeNineteenTask;
import app.audio.merge.MergeSixteenTask;
import app.audio.merge.MergeTwentyTask;
import app.audio.merge.MergeSeventeenTask;
import app.audio.merge.MergeTwoTask;
import app.audio.merge.MergeTask182;
import app.audio.merge.ConcatTask21;
import app.audio.merge.MergeTask19;
import app.audio.merge.ConcatTask222;
import app.audio.merge.MergeTask20;
import app.audio.merge.CrossfadeMerger23Tracks;
import app.audio.merge.ConcatMerger21Tracks;

import com.download.freevideotomp3.audioconvert.R;

import java.util.ArrayList;
import java.util.List;

public class MergeAudioWithDiffrentCodec extends Service {
    /**
     * Built once in onCreate and handed to startForeground under id 200, so the same notification
     * stays shown for the whole life of the service.
     */
    public Notification foregroundNotification;
    /**
     * Rebuilt from scratch on every onStartCommand. With transition "1" it holds one afade chain
     * per track; otherwise it holds input labels followed by a concat filter.
     */
    public static String filterGraph = "";
    /**
     * audioduration, filterGraph, totaltime and temp are static. Each onStartCommand resets them
     * first, then appends to or increments them for its own tracks.
     */
    public static List<String> audioduration = new ArrayList<String>();
    /**
     * Sum of the raw track durations in milliseconds, not the trimmed seconds in audioduration. It
     * goes to progressService as a decimal string.
     */
    public static long totaltime=0;
    /**
     * Counter used for the tempout and temp labels in the fade chains. It advances only when a
     * track's chain is appended, so labels stay consecutive from 0.
     */
    public static int temp = 0;
    /**
     * Holds "merge" only until the first start command overwrites it.
     */
    public static String mergeTitle="merge";
    /**
     * Volatile so that a requestStop call on a task thread sees the value written on the main
     * thread in onCreate. It is cleared in onDestroy.
     */
    private static volatile MergeAudioWithDiffrentCodec runningInstance;

    /**
     * Binding is not offered; the service runs only through startService, and each request arrives
     * in onStartCommand.
     */
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Registered before the notification is built, so requestStop can reach this instance as
        // soon as onCreate has begun.
        runningInstance = this;


        // Tapping the notification opens progressShowActivity. FLAG_ACTIVITY_NEW_TASK is needed
        // because the activity is launched from a service context rather than from an activity.
        Intent intent1 = new Intent(this, progressShowActivity.class);
        intent1.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Request code 0 and flags 0, so a later call with an equal intent reuses the same
        // PendingIntent rather than creating a new one.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0,
                intent1, 0);

        // Both branches set the same fields, except that only API 21 and later also assign
        // the colour from black_color and servicestart's channel.
        NotificationCompat.Builder builder;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // The channel id comes from servicestart, which is expected to have created that
            // channel before this service starts.
            builder = new NotificationCompat.Builder(this, servicestart.NOTIFICATION_CHANNEL_ID);
            builder.setContentTitle("Audio Editor");
            builder.setContentText(getString(R.string.audio_genration_text));
            builder.setTicker("Notification!");
            // Timestamp taken when the service is created, not when a merge request arrives.
            long when = System.currentTimeMillis();
            builder.setWhen(when);
            builder.setContentIntent(pendingIntent);
            builder.setColor(getResources().getColor(R.color.black_color));

            builder.setSmallIcon(R.mipmap.ic_launcher);
        } else {


            // A null channel id is passed on older releases, where notification channels do not
            // apply.
            builder = new NotificationCompat.Builder(this, null);
            builder.setContentTitle("Audio Editor");
            builder.setContentText(getString(R.string.audio_genration_text));
            builder.setTicker("Notification!");
            long when = System.currentTimeMillis();
            builder.setWhen(when);
            builder.setContentIntent(pendingIntent);
            builder.setSmallIcon(R.mipmap.ic_launcher);
        }


        // The builder is used once here; later start commands reuse this notification and do not
        // rebuild it.
        foregroundNotification = builder.build();
        // Start foreground service.
        startForeground(200, foregroundNotification);

    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        // Ordered list of source paths. Its size decides both the fade rules for first and last
        // tracks and which task class runs.
        List<String> list=intent.getStringArrayListExtra("audiolist");
        // Compared against "1" twice below: once to build the graph and once to pick the task
        // family.
        String transition=intent.getStringExtra("transition");
        String outputpath = intent.getStringExtra("outputpath");
         // mergeTitle is overwritten on every start and becomes null when "title" is absent.
         mergeTitle=intent.getStringExtra("title");
        // The reset must come before measuring: the statics outlive a single request, so leftover
        // entries would shift audioduration indexes away from list indexes.
        audioduration.clear();
        filterGraph = "";
        totaltime = 0;
        temp = 0;
        
        // A single retriever is pointed at each path in turn and released once after the loop.
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();


        for (int i = 0; i < list.size(); i++) {
            try {
                // Each call replaces the previous source, so the duration read next always belongs
                // to track i.
                retriever.setDataSource(list.get(i));
                String time = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);

                // Fallback when the container gives no duration key: MediaPlayer is prepared
                // synchronously, muted and started, its duration in milliseconds is read, and it
                // is then stopped and released.
                if (time == null) {
                    MediaPlayer mp = new MediaPlayer();
                    mp.setDataSource(list.get(i));
                    mp.prepare();
                    mp.setVolume(0, 0);
                    mp.start();
                    // getDuration returns milliseconds, so this string has the same unit as the
                    // metadata value it replaces.
                    time = "" + mp.getDuration();
                    mp.stop();
                    mp.release();
                }
                // Fade-out start in seconds: 8 s before the end for the last track, 4 s otherwise
                String removetime;
                // The last track loses 8 s and the others 4 s, matching the fade-out lengths
                // below. The division truncates: a middle track of 125500 ms gives 125 - 4 = 121,
                // and a last track of 125500 ms gives 125 - 8 = 117.
                if(i == list.size()-1) {
                    removetime = "" + (Long.parseLong(time) / 1000 - 8);
                }
                else{
                    removetime = "" + (Long.parseLong(time) / 1000 - 4);
                }
                // Entries are added in track order, one per track on success or failure, so
                // audioduration.get(i) always refers to list.get(i).
                audioduration.add(removetime);
                // Parsed again from the original string, so a track of 125500 ms adds the full
                // 125500 rather than the truncated seconds.
                totaltime += Long.parseLong(time);
            } catch (Exception e) {
                // Any failure for a track counts it as 0 ms: an unreadable source, no duration
                // from either reader, or a non-numeric value. Such a track adds nothing to
                // totaltime and a fade-out start of 0 to audioduration, so the later tracks keep
                // their own entries.
                totaltime += 0;
                audioduration.add("0");
            }
        }
        // Release failures are swallowed so that the merge still starts even if the retriever
        // cannot be freed.
        try { retriever.release(); } catch (Exception ignored) { }

        // progressService is started with the total length before the graph is built or the merge
        // thread runs, so it has the full length from the start.
        Intent progress=new Intent(this,progressService.class);
        progress.putExtra("totaltime",""+totaltime);
        startService(progress);


        // The same log path is given to every task class, whichever branch is chosen.
        String filehptlog = servicestart.getProgressLogPath();


        // With transition "1" each track gets its own fade-in and fade-out chain. Any other value
        // takes the plain concat path.
        if (transition.equals("1") ) {

            for (int i = 0; i < list.size(); i++) {

                try {
                    if (i == 0) {
                        // The first track fades in over 8 s and fades out over 4 s from its
                        // audioduration entry. Labels use the static temp, reset to 0 above,
                        // rather than i. Each chain ends with ";" and nothing here joins the
                        // chains together.
                        filterGraph = filterGraph + "[" + i + ":a]afade=t=in:ss=0:d=8[tempout" + temp + "];[tempout" + temp + "]afade=t=out:st=" + audioduration.get(i) + ":d=4[temp" + temp + "];";

                    } else if (i == list.size() - 1) {
                        // The last track fades in over 4 s and out over 8 s from its audioduration
                        // entry. For 125500 ms, st=117 with d=8, so the fade ends at 125 s, the
                        // truncated length.
                        filterGraph = filterGraph + "[" + i + ":a]afade=t=in:ss=0:d=4[tempout" + temp + "];[tempout" + temp + "]afade=t=out:st=" + audioduration.get(i) + ":d=8[temp" + temp + "];";

                    } else {
                        // A middle track fades 4 s in and 4 s out. For 125500 ms, st=121 with d=4,
                        // so the fade ends at 125 s.
                        filterGraph = filterGraph + "[" + i + ":a]afade=t=in:ss=0:d=4[tempout" + temp + "];[tempout" + temp + "]afade=t=out:st=" + audioduration.get(i) + ":d=4[temp" + temp + "];";

                    }
                    // Advanced only after a successful append; the temp labels then match the
                    // input indexes whenever no track's chain fails.
                    temp++;
                } catch (Exception e) {
                    // Should a track's chain fail, that track is left out of the graph, and
                    // temp is not advanced.
                    continue;
                }
            }


        }
        else {
            // Writes one input label per track in order; for three tracks the loop yields
            // "[0:a][1:a][2:a]".
            for (int i = 0; i < list.size(); i++) {
                try {
                    filterGraph = filterGraph + "[" + i + ":a]";
                } catch (Exception e) {
                    continue;
                }
            }
            // n is the full list size, so the three-track example ends as
            // "[0:a][1:a][2:a]concat=n=3:v=0:a=1", with v=0 and a=1 for an audio-only join.
            filterGraph = filterGraph + "concat=n=" + list.size() + ":v=0:a=1";
        }






        // Stays null until a size branch assigns it; the size checks return early before
        // thread.start is reached, so start never sees null.
        Thread thread = null;

        Runnable runnable;
        // Each branch passes the same four arguments (paths, log path, output path and this
        // service), so tasks can call back into the service. Only the class differs by track
        // count.
        if(transition.equals("1")) {
            // List sizes are tested from 2 up to 50 one at a time, so each count from 2 to 50 maps
            // to exactly one task class in this family.
            if (list.size() == 2) {
                runnable = new MergeTwoTask(list, filehptlog, outputpath, this);
                thread = new Thread(runnable);
            } else if (list.size() == 3) {
                runnable = new MergeAudio3Task(list, filehptlog, outputpath, this);
                thread = new Thread(runnable);
            } else if (list.size() == 4) {
                runnable = new MergeFourTracks(list, filehptlog, outputpath, this);
                thread = new Thread(runnable);
            } else if (list.size() == 5) {
                runnable = new ConcatAudio5Task(list, filehptlog, outputpath, this);
                thread = new Thread(runnable);
            } else if (list.size() == 6) {
                runnable = new Merge6AudioTask(list, filehptlog, outputpath, this);
                thread = new Thread(runnable);
            } else if (list.size() == 7) {
                runnable = new ConcatTask7(list, filehptlog, outputpath, this);
                thread = new Thread(runnable);
            } else if (list.size() == 8) {
                runnable = new ConcatTask8(list, filehptlog, outputpath, this);
                thread = new Thread(runnable);
            } else if (list.size() == 9) {
                runnable = new MergeAudioTask9(list, filehptlog, outputpath, this);
                thread = new Thread(runnable);
            } else if (list.size() == 10) {
                runnable = new MergeTenAudioTask(list, filehptlog, outputpath, this);
                thread = new Thread(runnable);
            } else if (list.size() == 11) {
                runnable = new Merge11AudioTask(list, filehptlog, outputpath, this);
                thread = new Thread(runnable);
            } else if (list.size() == 12) {
                runnable = new Merge12AudioTask(list, filehptlog, outputpath, this);
                thread = new Thread(runnable);
            } else if (list.size() == 13) {
                runnable = new Merge13AudioTask(list, filehptlog, outputpath, this);
                thread = new Thread(runnable);
            } else if (list.size() == 14) {
                runnable = new Merge14AudioTask(list, filehptlog, outputpath, this);
                thread = new Thread(runnable);
            } else if (list.size() == 15) {
                runnable = new MergeTask15(list, filehptlog, outputpath, this);
                thread = new Thread(runnable);
            } else if (list.size() == 16) {
                runnable = new MergeTask16(list, filehptlog, outputpath, this);
                thread = new Thread(runnable);
            } else if (list.size() == 17) {
                runnable = new MergeTask17(list, filehptlog, outputpath, this);
                thread = new Thread(runnable);
            } else if (list.size() == 18) {
                runnable = new MergeTask18(list, filehptlog, outputpath, this);
                thread = new Thread(runnable);
            } else if (list.size() == 19) {
                runnable = new MergeNineteenTask(list, filehptlog, outputpath, this);
                thread = new Thread(runnable);
            } else if (list.size() == 20) {
                runnable = new MergeTwentyTask(list, filehptlog, outputpath, this);
                thread = new Thread(runnable);
            }  else if (list.size() == 21) {
                runnable = new ConcatTask21(list, filehptlog, outputpath, this);
                thread = new Thread(runnable);
            } else if (list.size() == 22) {
                runnable = new ConcatTask222(list, filehptlog, outputpath, this);
                thread = new Thread(runnable);
            } else if (list.size() == 23) {
                runnable = new CrossfadeMerger23Tracks(list, filehptlog, outputpath, this);
                thread = new Thread(runnable);
            } else if (list.size() == 24) {
                runnable = new ConcatTask24(list, filehptlog, outputpath, this);
                thread = new Thread(runnable);
            } else if (list.size() == 25) {
                runnable = new ConcatTask25(list, filehptlog, outputpath, this);
                thread = new Thread(runnable);
            } else if (list.size() == 26) {
                runnable = new ConcatTask26(list, filehptlog, outputpath, this);
                thread = new Thread(runnable);
            } else if (list.size() == 27) {
                runnable = new MergeTask27(list, filehptlog, outputpath, this);
                thread = new Thread(runnable);
            } else if (list.size() == 28) {
                runnable = new MergeTask28(list, filehptlog, outputpath, this);
                thread = new Thread(runnable);
            } else if (list.size() == 29) {
                runnable = new MergeAudio29Task(list, filehptlog, outputpath, this);
                thread = new Thread(runnable);
            } else if (list.size() == 30) {
                runnable = new MergeAudio30Task(list, filehptlog, outputpath, this);
                thread = new Thread(runnable);
            } else if (list.size() == 31) {
                runnable = new ConcatMerge31Task(list, filehptlog, outputpath, this);
                thread = new Thread(runnable);
            } else if (list.size() == 32) {
                runnable = new ConcatMerge32Task(list, filehptlog, outputpath, this);
                thread = new Thread(runnable);
            } else if (list.size() == 33) {
                runnable = new ConcatTask33(list, filehptlog, outputpath, this);
                thread = new Thread(runnable);
            } else if (list.size() == 34) {
                runnable = new ConcatTask34(list, filehptlog, outputpath, this);
                thread = new Thread(runnable);
            } else if (list.size() == 35) {
                runnable = new ConcatMergeTask35(list, filehptlog, outputpath, this);
                thread = new Thread(runnable);
            } else if (list.size() == 36) {
                runnable = new ConcatMergeTask36(list, filehptlog, outputpath, this);
                thread = new Thread(runnable);
            } else if (list.size() == 37) {
                runnable = new MergeAudio36Task(list, filehptlog, outputpath, this);
                thread = new Thread(runnable);
            } else if (list.size() == 38) {
                runnable = new MergeAudio38Task(list, filehptlog, outputpath, this);
                thread = new Thread(runnable);
            } else if (list.size() == 39) {
                runnable = new AudioMerge39Task(list, filehptlog, outputpath, this);
                thread = new Thread(runnable);
            }else if (list.size() == 40) {
                runnable = new AudioMerge40Task(list, filehptlog, outputpath, this);
                thread = new Thread(runnable);
            }else if (list.size() == 41) {
                runnable = new MergeFortyOneTracks(list, filehptlog, outputpath, this);
                thread = new Thread(runnable);
            } else if (list.size() == 42) {
                runnable = new MergeAudioTask42(list, filehptlog, outputpath, this);
                thread = new Thread(runnable);
            } else if (list.size() == 43) {
                runnable = new MergeAudioTask43(list, filehptlog, outputpath, this);
                thread = new Thread(runnable);
            } else if (list.size() == 44) {
                runnable = new ConcatAudio44Task(list, filehptlog, outputpath, this);
                thread = new Thread(runnable);
            } else if (list.size() == 45) {
                runnable = new ConcatAudio45Task(list, filehptlog, outputpath, this);
                thread = new Thread(runnable);
            } else if (list.size() == 46) {
                runnable = new MergeAudioInlineTask(list, filehptlog, outputpath, this);
                thread = new Thread(runnable);
            } else if (list.size() == 47) {
                runnable = new MergeAudio47Runnable(list, filehptlog, outputpath, this);
                thread = new Thread(runnable);
            } else if (list.size() == 48) {
                runnable = new MergeAudio48Runnable(list, filehptlog, outputpath, this);
                thread = new Thread(runnable);
            } else if (list.size() == 49) {
                runnable = new MergeAudioWideTask(list, filehptlog, outputpath, this);
                thread = new Thread(runnable);
            } else if (list.size() == 50) {
                runnable = new ConcatAudio50Task(list, filehptlog, outputpath, this);
                thread = new Thread(runnable);
            } else {
            	// Reached for fewer than 2 or more than 50 tracks. No thread is created, so the
            	// job is reported failed and the service stops, as a failed task does.
            	requestStop();
            	// Reached for counts outside 2 to 50: requestStop ends this instance first, then
            	// the status is sent with this service as the context.
            	sendSuccessFlag(this, 3);
            	return START_NOT_STICKY ;
            }
        }
        else
        {

            // Family used when transition is not "1"; it covers the same 2 to 50 range with a
            // separate set of classes.
            if (list.size() == 2) {
                runnable = new MergeTwoAudioTask(list, filehptlog, outputpath, this);
                thread = new Thread(runnable);
            } else if (list.size() == 3) {
                runnable = new MergeThreeAudioTask(list, filehptlog, outputpath, this);
                thread = new Thread(runnable);
            } else if (list.size() == 4) {
                runnable = new MergeFourAudioTask(list, filehptlog, outputpath, this);
                thread = new Thread(runnable);
            } else if (list.size() == 5) {
                runnable = new MergeFiveAudioTask(list, filehptlog, outputpath, this);
                thread = new Thread(runnable);
            } else if (list.size() == 6) {
                runnable = new MergeSixAudioTask(list, filehptlog, outputpath, this);
                thread = new Thread(runnable);
            } else if (list.size() == 7) {
                runnable = new MergeSevenAudioTask(list, filehptlog, outputpath, this);
                thread = new Thread(runnable);
            } else if (list.size() == 8) {
                runnable = new Merge8AudioTask(list, filehptlog, outputpath, this);
                thread = new Thread(runnable);
            } else if (list.size() == 9) {
                runnable = new Merge9AudioTask(list, filehptlog, outputpath, this);
                thread = new Thread(runnable);
            } else if (list.size() == 10) {
                runnable = new Merge10AudioTask(list, filehptlog, outputpath, this);
                thread = new Thread(runnable);
            } else if (list.size() == 11) {
                runnable = new Merge11AudioTask2(list, filehptlog, outputpath, this);
                thread = new Thread(runnable);
            } else if (list.size() == 12) {
                runnable = new MergeTask12(list, filehptlog, outputpath, this);
                thread = new Thread(runnable);
            } else if (list.size() == 13) {
                runnable = new MergeTask13(list, filehptlog, outputpath, this);
                thread = new Thread(runnable);
            } else if (list.size() == 14) {
                runnable = new MergeTask14(list, filehptlog, outputpath, this);
                thread = new Thread(runnable);
            } else if (list.size() == 15) {
                runnable = new MergeFifteenTask(list, filehptlog, outputpath, this);
                thread = new Thread(runnable);
            } else if (list.size() == 16) {
                runnable = new MergeSixteenTask(list, filehptlog, outputpath, this);
                thread = new Thread(runnable);
            } else if (list.size() == 17) {
                runnable = new MergeSeventeenTask(list, filehptlog, outputpath, this);
                thread = new Thread(runnable);
            } else if (list.size() == 18) {
                runnable = new MergeTask182(list, filehptlog, outputpath, this);
                thread = new Thread(runnable);
            } else if (list.size() == 19) {
                runnable = new MergeTask19(list, filehptlog, outputpath, this);
                thread = new Thread(runnable);
            } else if (list.size() == 20) {
                runnable = new MergeTask20(list, filehptlog, outputpath, this);
                thread = new Thread(runnable);
            }else if (list.size() == 21) {
                runnable = new ConcatMerger21Tracks(list, filehptlog, outputpath, this);
                thread = new Thread(runnable);
            } else if (list.size() == 22) {
                runnable = new ConcatTask22(list, filehptlog, outputpath, this);
                thread = new Thread(runnable);
            } else if (list.size() == 23) {
                runnable = new ConcatTask23(list, filehptlog, outputpath, this);
                thread = new Thread(runnable);
            } else if (list.size() == 24) {
                runnable = new MergeTask24(list, filehptlog, outputpath, this);
                thread = new Thread(runnable);
            } else if (list.size() == 25) {
                runnable = new MergeTask25(list, filehptlog, outputpath, this);
                thread = new Thread(runnable);
            } else if (list.size() == 26) {
                runnable = new MergeAudio26Task(list, filehptlog, outputpath, this);
                thread = new Thread(runnable);
            } else if (list.size() == 27) {
                runnable = new MergeAudio27Task(list, filehptlog, outputpath, this);
                thread = new Thread(runnable);
            } else if (list.size() == 28) {
                runnable = new MergeFilter28Task(list, filehptlog, outputpath, this);
                thread = new Thread(runnable);
            } else if (list.size() == 29) {
                runnable = new MergeFilter29Task(list, filehptlog, outputpath, this);
                thread = new Thread(runnable);
            } else if (list.size() == 30) {
                runnable = new MergeTask30(list, filehptlog, outputpath, this);
                thread = new Thread(runnable);
            } else if (list.size() == 31) {
                runnable = new MergeTask31(list, filehptlog, outputpath, this);
                thread = new Thread(runnable);
            } else if (list.size() == 32) {
                runnable = new MergeTaskFilter32(list, filehptlog, outputpath, this);
                thread = new Thread(runnable);
            } else if (list.size() == 33) {
                runnable = new MergeTaskFilter33(list, filehptlog, outputpath, this);
                thread = new Thread(runnable);
            } else if (list.size() == 34) {
                runnable = new MergeAudio34Task(list, filehptlog, outputpath, this);
                thread = new Thread(runnable);
            } else if (list.size() == 35) {
                runnable = new MergeAudio35Task(list, filehptlog, outputpath, this);
                thread = new Thread(runnable);
            } else if (list.size() == 36) {
                runnable = new AudioMerge36Task(list, filehptlog, outputpath, this);
                thread = new Thread(runnable);
            } else if (list.size() == 37) {
                runnable = new AudioMerge37Task(list, filehptlog, outputpath, this);
                thread = new Thread(runnable);
            } else if (list.size() == 38) {
                runnable = new MergeThirtyEightTracks(list, filehptlog, outputpath, this);
                thread = new Thread(runnable);
            } else if (list.size() == 39) {
                runnable = new MergeThirtyNineTracks(list, filehptlog, outputpath, this);
                thread = new Thread(runnable);
            }else if (list.size() == 40) {
                runnable = new MergeFortyTracks(list, filehptlog, outputpath, this);
                thread = new Thread(runnable);
            } else if (list.size() == 41) {
                runnable = new MergeAudioTask41(list, filehptlog, outputpath, this);
                thread = new Thread(runnable);
            } else if (list.size() == 42) {
                runnable = new FilterAudio42Task(list, filehptlog, outputpath, this);
                thread = new Thread(runnable);
            } else if (list.size() == 43) {
                runnable = new FilterAudio43Task(list, filehptlog, outputpath, this);
                thread = new Thread(runnable);
            } else if (list.size() == 44) {
                runnable = new MergeAudioFilterTask(list, filehptlog, outputpath, this);
                thread = new Thread(runnable);
            } else if (list.size() == 45) {
                runnable = new MergeAudioExtraTask(list, filehptlog, outputpath, this);
                thread = new Thread(runnable);
            } else if (list.size() == 46) {
                runnable = new MergeAudio46Runnable(list, filehptlog, outputpath, this);
                thread = new Thread(runnable);
            } else if (list.size() == 47) {
                runnable = new MergeAudioTask(list, filehptlog, outputpath, this);
                thread = new Thread(runnable);
            } else if (list.size() == 48) {
                runnable = new MergeAudioExtraTask2(list, filehptlog, outputpath, this);
                thread = new Thread(runnable);
            } else if (list.size() == 49) {
                runnable = new ConcatAudio49Task(list, filehptlog, outputpath, this);
                thread = new Thread(runnable);
            } else if (list.size() == 50) {
                runnable = new ConcatAudio50FilterTask(list, filehptlog, outputpath, this);
                thread = new Thread(runnable);
            } else {
                // Mirrors the transition branch: counts outside 2 to 50 stop the service and send
                // the same status value without starting any thread.
                requestStop();
                sendSuccessFlag(this, 3);
                return START_NOT_STICKY ;
            }

        }

        // The merge runs on its own thread, so onStartCommand returns at once and the main thread
        // is not blocked while the task works.
        thread.start();
        // START_NOT_STICKY means that if the system kills the process, the service is not
        // recreated with a null intent; a new request must start it.
        return START_NOT_STICKY;
    }



    /**
     * Static so task threads can call it with any Context. It starts SucessFlagGetService with the
     * given value under "flag" and the fixed string "audio" under "intent".
     */
    public static void sendSuccessFlag(Context mcontext, int value) {
        Intent intent = new Intent(mcontext, SucessFlagGetService.class);
        intent.putExtra("flag", value);
        intent.putExtra("intent", "audio");
        mcontext.startService(intent);
    }

    @Override
    public void onDestroy() {
        // Cleared only when this instance is still the one registered, so a newer instance that
        // has already set itself in onCreate stays reachable.
        if (runningInstance == this) {
            runningInstance = null;
        }
        super.onDestroy();
    }

    /**
     * The volatile field is read once into a local, so the null check and the call use the same
     * reference. When no instance is running, the call does nothing.
     */
    public static void requestStop(){
        MergeAudioWithDiffrentCodec m = runningInstance;
        if (m != null) {
            m.stopMergeService();
        }
    }

    /**
     * stopSelf ends the service whatever start id it has; onDestroy then runs and clears
     * runningInstance.
     */
    public void stopMergeService(){
        stopSelf();
    }
}

/*
 * Advances the scanning screen by one file each time it runs, updating the progress bar and the
 * percentage text. Once the count reaches AudioFileUtils.selectedType, it marks the screen ready
 * to exit. The activity is reached through the ScanCompletedListener that posted this runnable.
 */
package app.ui.handlers;

import android.graphics.Color;

import com.download.freevideotomp3.audioconvert.R;

public class ProgressRunnable implements Runnable{
    public final ScanCompletedListener holder;
    public ProgressRunnable(ScanCompletedListener scanCompletedListener){
        holder = scanCompletedListener;
    }

    @Override
    public void run(){
        try {
            holder.activity.scanProgress++;
            holder.activity.progressBar.setProgress(holder.activity.scanProgress);
            // Integer division: 3 of 8 files gives 300 / 8 = 37%.
            holder.activity.percentText.setText((holder.activity.scanProgress * 100) / AudioFileUtils.selectedType + "%");
            // Using >= rather than == still finishes if the count overshoots the total.
            if(holder.activity.scanProgress >= AudioFileUtils.selectedType){
                holder.activity.canExit = true;
                holder.activity.okCancelButton.setBackgroundColor(Color.parseColor("#ff8bc615"));
                holder.activity.percentText.setText("100%");
                holder.activity.scanningText.setText(holder.activity.getString(R.string.scanning_done_text));
                return;
            }
        } catch(Exception e){
            holder.activity.canExit = true;
            holder.activity.percentText.setText("100%");
            holder.activity.scanningText.setText(holder.activity.getString(R.string.scanning_done_text));
        }
    }
}

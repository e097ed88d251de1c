/*
 * Shows the videos of one MediaStore bucket in a three-column grid, newest first; the bucket name
 * arrives as the "bucketName" intent extra. onCreate uses that name as the toolbar title and as
 * the query filter. It loads the list before building MediaListAdapter on it and routes taps
 * through VideoTouchListener to VideoItemClickHandler. A RESULT_OK for request code 3000 also
 * closes this screen.
 */
package com.download.freevideotomp3.MyVideoInputGallery;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import app.ads.AdManager;
import app.gallery.MediaItem;
import app.gallery.MediaListAdapter;
import app.gallery.VideoCancelListener;
import app.gallery.VideoCloseListener;
import app.gallery.VideoGestureListener;
import app.gallery.VideoItemClickHandler;
import app.gallery.VideoSearchListener;

import com.download.freevideotomp3.audioconvert.R;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;
import java.util.List;

public class VideoActivity extends AppCompatActivity{

    /**
     * Bucket display name from the intent; also the exact-match value for the MediaStore query.
     */
    public String bucketName;
    public RecyclerView videoRecycler;
    public List<MediaItem> videos =  new ArrayList<>();
    public MediaListAdapter videoAdapter;
    public ImageView searchButton;
    public Toolbar toolbar;

    /**
     * loadVideos looks columns up by name through getColumnIndex, so only the queryColumns indexes
     * it uses matter.
     */
    public final String[] queryColumns = new String[]{MediaStore.Video.Media.DISPLAY_NAME,
            MediaStore.Video.Media.DATA,
            MediaStore.Video.Media.DURATION,
            MediaStore.Video.Media.SIZE};

    public void loadVideos(String bucket){

        // Cleared first, so calling loadVideos again replaces the list instead of appending.
        videos.clear();
        MediaItem video;
        String name,path,duration,size;
        // Matches only rows whose BUCKET_DISPLAY_NAME equals the argument, which is passed as a
        // bound argument so the name needs no escaping. Rows are sorted by DATE_ADDED ascending
        // and walked from the last row back, so added dates 10, 20 and 30 produce items in the
        // order 30, 20, 10.
        Cursor cursor = getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                queryColumns,MediaStore.Video.Media.BUCKET_DISPLAY_NAME+" =?",
                new String[]{bucket},MediaStore.Video.Media.DATE_ADDED);
        // For a bucket with no rows, moveToLast is false, the loop is skipped and videos stays
        // empty.
        if(cursor.moveToLast())
            do {
                video = new MediaItem();
                path = cursor.getString(cursor.getColumnIndex(queryColumns[1]));
                name = cursor.getString(cursor.getColumnIndex(queryColumns[0]));
                duration = cursor.getString(cursor.getColumnIndex(queryColumns[2]));
                // Size only feeds the log lines below; MediaItem receives title, path and
                // duration.
                size = cursor.getString(cursor.getColumnIndex(queryColumns[3]));

                Log.e("", "getVideos: name="+name );
                Log.e("", "getVideos: path="+path );
                Log.e("duration", "duration="+duration);
                Log.e("", "getVideos: path="+size );

                video.title=name;
                video.path=path;
                video.duration=duration;
                videos.add(video);
            }while(cursor.moveToPrevious());
        cursor.close();
    }



    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video);


        bucketName = getIntent().getStringExtra("bucketName");

        toolbar = (Toolbar) findViewById(R.id.htab_toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(bucketName);
        toolbar.setNavigationOnClickListener(new VideoCloseListener(this));

        // Must run before the adapter is built, because MediaListAdapter is handed the videos
        // list.
        loadVideos(bucketName);

        videoRecycler = (RecyclerView) findViewById(R.id.rv_video);
        videoAdapter = new MediaListAdapter(videos,this);

        searchButton = (ImageView) findViewById(R.id.img_search);

        videoRecycler.setLayoutManager(new GridLayoutManager(this,3));
        videoRecycler.setItemAnimator(new DefaultItemAnimator());
        videoRecycler.setAdapter(videoAdapter);

        videoRecycler.addOnItemTouchListener(new VideoTouchListener(this,videoRecycler, new VideoItemClickHandler(this)));

        searchButton.setOnClickListener(new VideoSearchListener(this));
        AdManager.showBannerView(VideoActivity.this, "list_Activity", (AdView) findViewById(R.id.MainadView));

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(resultCode == Activity.RESULT_OK && requestCode == 3000){
            finish();
        }
    }

    /**
     * Same tap detection as in BucketActivity. It never intercepts.
     */
    public static class VideoTouchListener implements RecyclerView.OnItemTouchListener {

        public GestureDetector gestureDetector;
        public VideoItemListener ClickListener;

        public VideoTouchListener(Context context, final RecyclerView recycleView,
                                     final VideoItemListener clickListener) {
            this.ClickListener = clickListener;
            gestureDetector = new GestureDetector(context,
                    new VideoGestureListener(this, recycleView, clickListener));
        }

        @Override
        public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
            // VideoGestureListener, through the detector, decides which events count as a tap; the
            // position can be RecyclerView.NO_POSITION while a layout is pending.
            View k = rv.findChildViewUnder(e.getX(), e.getY());
            if (k != null && ClickListener != null
                    && gestureDetector.onTouchEvent(e)) {
                ClickListener.onItemClick(k, rv.getChildAdapterPosition(k));
            }
            return false;
        }

        @Override
        public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {

        }

        @Override
        public void onTouchEvent(RecyclerView rv, MotionEvent e) {
        }


    }

    /**
     * setCancelable(false) means back or an outside touch cannot dismiss it; only the Ok button,
     * handled by VideoCancelListener, closes it.
     */
    public void showInfoDialog(){
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(VideoActivity.this);
        alertDialog.setTitle("Info");
        alertDialog.setMessage("Video should be more than 1 second.");
        alertDialog.setCancelable(false);
        alertDialog.setPositiveButton("Ok", new VideoCancelListener(this));
        alertDialog.create().show();
    }

    /**
     * Receives taps and long presses on a video.
     */
    public interface VideoItemListener {
        void onItemClick(View view, int position);

        void onItemLongClick(View view, int position);
    }

}

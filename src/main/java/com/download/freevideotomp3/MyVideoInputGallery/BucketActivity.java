/*
 * Shows video folders (MediaStore buckets) in a three-column grid, one cell per bucket, each
 * paired with the path of its newest file that still exists. onCreate asks for storage read access
 * when it is missing. It calls loadBuckets only when access is already granted; otherwise
 * onRequestPermissionsResult fills the lists after the grant and notifies the adapter. Taps reach
 * BucketItemClickHandler through BucketTouchListener. A result for request code 3000 that returns
 * RESULT_OK also closes this screen.
 */
package com.download.freevideotomp3.MyVideoInputGallery;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import app.ads.AdManager;
import app.gallery.BucketAdapter;
import app.gallery.BucketCloseListener;
import app.gallery.BucketGestureListener;
import app.gallery.BucketItemClickHandler;
import app.gallery.BucketSearchListener;

import com.download.freevideotomp3.audioconvert.R;
import com.google.android.gms.ads.AdView;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class BucketActivity extends AppCompatActivity{

    public ImageView searchButton;
    public RecyclerView bucketRecycler;
    public List<String> loadedFilePaths= new ArrayList<>();
    /**
     * Parallel to bucketNames: index i holds the file path picked for bucket i. Both lists go to
     * BucketAdapter and are refilled in place by loadBuckets.
     */
    public List<String> filePaths= new ArrayList<>();
    public List<String> bucketNames = new ArrayList<>();
    public BucketAdapter bucketAdapter;
    public Toolbar toolbar;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bucket);

        // A result other than 0 (PackageManager.PERMISSION_GRANTED) means access is missing;
        // request code 1 is what onRequestPermissionsResult checks for.
        if (ContextCompat.checkSelfPermission(this, "android.permission.READ_EXTERNAL_STORAGE") != 0) {
            ActivityCompat.requestPermissions(this, new String[]{
                            "android.permission.READ_EXTERNAL_STORAGE"},
                    1);
        }

        toolbar = (Toolbar) findViewById(R.id.htab_toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(R.string.app_name);
        toolbar.setNavigationOnClickListener(new BucketCloseListener(this));


        // Filled before the adapter is built when access is already granted; otherwise filled once
        // the permission request is granted.
        if (ContextCompat.checkSelfPermission(this, "android.permission.READ_EXTERNAL_STORAGE") == 0) {
            loadBuckets();
        }

        searchButton = (ImageView) findViewById(R.id.img_search);

        bucketRecycler = (RecyclerView) findViewById(R.id.rv_bucket);
        bucketAdapter = new BucketAdapter(bucketNames, filePaths, this);
        bucketRecycler.setLayoutManager(new GridLayoutManager(this,3));
        bucketRecycler.setItemAnimator(new DefaultItemAnimator());
        bucketRecycler.setAdapter(bucketAdapter);
        bucketRecycler.addOnItemTouchListener(new BucketTouchListener(this,bucketRecycler, new BucketItemClickHandler(this)));

        searchButton.setOnClickListener(new BucketSearchListener(BucketActivity.this));

        AdManager.showBannerView(BucketActivity.this, "list_Activity", (AdView) findViewById(R.id.MainadView));
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first grant result is read, since a single permission was requested; a denial
        // leaves the grid empty.
        if (requestCode == 1 && grantResults.length > 0 && grantResults[0] == 0) {
            loadBuckets();
            bucketAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(resultCode == Activity.RESULT_OK && requestCode == 3000){
            finish();
        }
    }

    /**
     * Watches touches to detect item taps. onInterceptTouchEvent always returns false, so it never intercepts and the
     * list still scrolls.
     */
    public static class BucketTouchListener implements RecyclerView.OnItemTouchListener {

        public GestureDetector gestureDetector;
        public BucketItemListener ClickListener;

        public BucketTouchListener(Context context, final RecyclerView recycleView,
                                     final BucketItemListener clickListener) {
            this.ClickListener = clickListener;
            gestureDetector = new GestureDetector(context,
                    new BucketGestureListener(this, recycleView, clickListener));
        }

        @Override
        public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
            // Finds the cell under the touch point; touches between cells give null and are
            // ignored. BucketGestureListener, through the detector, decides which events count.
            // getChildAdapterPosition can return RecyclerView.NO_POSITION while a layout is
            // pending.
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
     * Column order matters: loadBuckets reads index 0 as the bucket name and index 1 as the file
     * path.
     */
    public final String[] queryColumns = new String[]{MediaStore.Video.Media.BUCKET_DISPLAY_NAME,
            MediaStore.Video.Media.DATA};
    public void loadBuckets(){
        // Sorted by DATE_ADDED ascending, then walked from the last row back, so newer videos are
        // seen first.
        Cursor cursor = getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                queryColumns, null, null,
                MediaStore.Video.Media.DATE_ADDED);
        List<String> displayNames = new ArrayList<>(cursor.getCount());
        List<String> filePaths = new ArrayList<>(cursor.getCount());

        Set<String> bucketSet = new HashSet<>();

        // The first existing file met for a bucket wins. Rows A/old.mp4, B/x.mp4 and A/new.mp4, in
        // date order, are walked as A/new, B/x, A/old. That gives buckets [A, B] with paths
        // [A/new.mp4, B/x.mp4], and A/old is dropped as a duplicate.
        if(cursor.moveToLast()) {
            do {
                // On interruption the method returns at once, leaving the field lists as they
                // were.
                if (Thread.interrupted()) {
                    return;
                }
                String name = cursor.getString(cursor.getColumnIndex(queryColumns[0]));
                String path = cursor.getString(cursor.getColumnIndex(queryColumns[1]));
                if (path != null) {
                    // Rows whose file is gone from disk are skipped, so a bucket whose files are
                    // all missing does not appear.
                    if (new File(path).exists() && !bucketSet.contains(name)) {
                        displayNames.add(name);
                        filePaths.add(path);
                        bucketSet.add(name);
                    }
                }
            } while (cursor.moveToPrevious());
        }
        cursor.close();
        // The field lists are cleared and refilled rather than replaced, so BucketAdapter keeps
        // the same list objects. this.filePaths is needed because the local list shadows the
        // field.
        bucketNames.clear();
        this.filePaths.clear();
                bucketNames.addAll(displayNames);
                this.filePaths.addAll(filePaths);

    }

    /**
     * Receives taps and long presses on a bucket.
     */
    public interface BucketItemListener {
        void onItemClick(View view, int position);

        void onItemLongClick(View view, int position);
    }
}

/*
 * Lists every video in external MediaStore storage in a three-column grid for searching. onCreate
 * loads all rows into videos before building MediaAdapter on that list. Text changes in the search
 * field go to SearchTextWatcher, and the back arrow goes to SearchCloseListener.
 */
package com.download.freevideotomp3.MyVideoInputGallery;

import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import app.gallery.MediaAdapter;
import app.gallery.MediaItem;
import app.gallery.SearchCloseListener;
import app.gallery.SearchTextWatcher;

import com.download.freevideotomp3.audioconvert.R;

import java.util.ArrayList;
import java.util.List;

public class SearchVideoActivity extends AppCompatActivity{

    public RecyclerView videoRecycler;
    public List<MediaItem> videos =  new ArrayList<>();
    public MediaAdapter videoAdapter;
    public EditText searchInput;
    public Toolbar toolbar;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_searchvideo);
        toolbar = (Toolbar) findViewById(R.id.htab_toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        toolbar.setNavigationOnClickListener(new SearchCloseListener(this));

        // Runs before any view is looked up, so it only hides a keyboard if some view already has
        // focus; with nothing focused it does nothing.
        hideKeyboard();

        // Loaded synchronously on the UI thread before the adapter exists, so the grid starts
        // full.
        loadVideos();

        videoRecycler = (RecyclerView) findViewById(R.id.rv_video);
        searchInput = (EditText) findViewById(R.id.edt_search);
        videoAdapter = new MediaAdapter(videos, this);
        videoRecycler.setLayoutManager(new GridLayoutManager(this, 3));
        videoRecycler.setItemAnimator(new DefaultItemAnimator());
        videoRecycler.setAdapter(videoAdapter);

        searchInput.addTextChangedListener(new SearchTextWatcher(this));


    }

    public void loadVideos() {

        // No selection or sort order is given, so every external video comes back in the
        // provider's default order.
        Cursor cursor = getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Video.Media.DATA,MediaStore.Video.Media.DISPLAY_NAME,MediaStore.Video.Media.DATE_ADDED,MediaStore.Video.Media.DURATION,
                        MediaStore.Video.Media.TITLE,MediaStore.Video.Media.SIZE}, null, null, null);
        // A null cursor leaves videos empty instead of failing.
        if (cursor != null) {
            cursor.getCount();
            while (cursor.moveToNext()) {
                MediaItem video = new MediaItem();
                // Columns are read by position in the projection: 0 is the path, 1 the display
                // name used as title, and 3 the duration.
                video.path = cursor.getString(0);
                video.title = cursor.getString(1);
                cursor.getString(2);
                video.duration = cursor.getString(3);
                cursor.getString(5);
                // Appends without clearing first, so each call adds every row again.
                videos.add(video);
            }
            cursor.close();
        }
    }

    public void hideKeyboard(){
        View view = this.getCurrentFocus();
        if (view != null){
            InputMethodManager inputMethodManager = (InputMethodManager)getSystemService(
                    INPUT_METHOD_SERVICE);
            inputMethodManager.hideSoftInputFromWindow(
                    getCurrentFocus().getWindowToken(), 0);
        }
    }
}

/*
 * Sets up the toolbar with an up arrow that FinishClickListener handles, fills the TabLayout from
 * titles, and backs the ViewPager with a FragmentPagerAdapter that builds an AudioListFragment for
 * each entry of folders. Tabs and pages are linked both ways. Tab selection goes to
 * TabSelectedListener, while page swipes update the tabs through TabLayoutOnPageChangeListener and
 * also reach PageChangeListener. The start page is chosen last, once the adapter and listeners are
 * in place.
 */
package com.download.freevideotomp3.swipetab;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;

import app.media.list.AudioListFragment;
import app.media.list.FinishClickListener;
import app.media.list.PageChangeListener;
import app.media.list.TabSelectedListener;
import app.ui.handlers.AudioFileUtils;

import com.download.freevideotomp3.audioconvert.R;
import com.facebook.ads.NativeAdsManager;

/**
 * "My Studio": one tab per output folder under AudioEditor/, in the order of the codes the
 * launching screens write into AudioFileUtils.tracks, opening on that tab.
 */
public class SwapMainActivity extends AppCompatActivity {

    public static NativeAdsManager nativeAdsManager;

    /**
     * folders and titles are parallel: index i gives the folder and label of tab and page i. Since
     * getCount uses folders.length, both arrays need the same length, eight here.
     */
    public static final String[] folders = {"Trimmed", "Mixed", "Merged", "MetadataChanged",
            "Format Conversion", "VideoToMp3", "Omited", "Splitted"};
    public static final String[] titles = {"Trimmed", "Mixed", "Merged", "Metadata",
            "Converted", "Video To Audio", "Omitted", "Split"};

    public Toolbar toolbar;
    public TabLayout tabLayout;
    public ViewPager viewPager;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_swap_main);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(new FinishClickListener(this));

        tabLayout = (TabLayout) findViewById(R.id.tabs);
        viewPager = (ViewPager) findViewById(R.id.viewpager);
        // Tabs are added in titles order, which matches the pager's page order.
        for (String title : titles) {
            tabLayout.addTab(tabLayout.newTab().setText(title));
        }
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return AudioListFragment.newInstance(folders[position], titles[position]);
            }

            @Override
            public int getCount() {
                return folders.length;
            }
        });
        tabLayout.addOnTabSelectedListener(new TabSelectedListener(this));
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        viewPager.addOnPageChangeListener(new PageChangeListener(this));
        // AudioFileUtils.tracks is used as a page index into folders, so it must lie between 0 and
        // 7.
        viewPager.setCurrentItem(AudioFileUtils.tracks);
    }
}

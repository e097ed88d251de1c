/*
 * Implements each ViewPager page-change callback with an empty body, so attaching it changes
 * nothing about paging; the activity argument is not stored.
 */
package app.media.list;

import android.support.v4.view.ViewPager;

import com.download.freevideotomp3.swipetab.SwapMainActivity;

public class PageChangeListener implements ViewPager.OnPageChangeListener {

    public PageChangeListener(SwapMainActivity activity) {
    }

    @Override
    public void onPageSelected(int i) {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int i) {
    }
}

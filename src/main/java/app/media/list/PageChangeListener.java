package app.media.list;

import android.support.v4.view.ViewPager;

import com.download.freevideotomp3.swipetab.SwapMainActivity;

/**
 * Every callback is empty and the activity argument is dropped, so page changes have no effect
 * here.
 */
public class PageChangeListener implements ViewPager.f {

    public PageChangeListener(SwapMainActivity activity) {
    }

    @Override
    public void a(int i) {

    }

    @Override
    public void a(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void b(int i) {
    }
}

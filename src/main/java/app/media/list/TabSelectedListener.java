package app.media.list;

import android.support.design.widget.TabLayout;

import com.download.freevideotomp3.swipetab.SwapMainActivity;

public class TabSelectedListener implements TabLayout.c_2 {
    public final SwapMainActivity activity;

    public TabSelectedListener(SwapMainActivity activity) {
        this.activity = activity;
    }

    /**
     * Keeps viewPager in step with the tabs by moving to the page at tab.d; a and b ignore tab
     * events.
     */
    @Override
    public void c(TabLayout.f tab) {
        activity.viewPager.setCurrentItem(tab.d);
    }

    @Override
    public void a(TabLayout.f tab) {
    }

    @Override
    public void b(TabLayout.f tab) {
    }
}

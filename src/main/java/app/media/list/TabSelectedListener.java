package app.media.list;

import android.support.design.widget.TabLayout;

import com.download.freevideotomp3.swipetab.SwapMainActivity;

public class TabSelectedListener implements TabLayout.OnTabSelectedListener {
    public final SwapMainActivity activity;

    public TabSelectedListener(SwapMainActivity activity) {
        this.activity = activity;
    }

    /**
     * Keeps viewPager in step with the tabs by moving to the tab's page; reselect and unselect
     * are ignored.
     */
    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        activity.viewPager.setCurrentItem(tab.getPosition());
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
    }
}

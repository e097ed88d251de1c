package app.ads.bridge;

import android.content.res.Configuration;

import com.facebook.ads.AdView;
import com.facebook.ads.internal.api.AdViewParentApi;

/**
 * Wrapper class for parent of {@link AdView} implementing
 * {@link AdViewParentApi}. Each call goes to the view's superclass
 * implementation through the view's accessor.
 */
public class AdViewParentWrapper implements AdViewParentApi {
    public final AdView view;

    public AdViewParentWrapper(final AdView view) {
        this.view = view;
    }

    @Override
    public void onConfigurationChanged(final Configuration configuration) {
        // Goes to the superclass implementation. Calling view.onConfigurationChanged here would
        // run the view's own override instead.
        AdView.access$001(view, configuration);
    }
}

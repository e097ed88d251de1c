package app.ads.bridge;

import android.view.View;

import com.facebook.ads.MediaView;
import com.facebook.ads.internal.api.MediaViewParentApi;

/**
 * Wrapper class for parent of {@link MediaView} implementing
 * {@link MediaViewParentApi}.
 */
public class MediaViewParentWrapper implements MediaViewParentApi {
    public final MediaView view;

    public MediaViewParentWrapper(final MediaView view) {
        this.view = view;
    }

    @Override
    public void bringChildToFront(final View child) {
        // Superclass implementation, reached through the view's accessor
        MediaView.access$001(view, child);
    }

    @Override
    public void setImmutable(final boolean immutable) {
        // Unlike bringChildToFront, this sets the view's field directly and calls no superclass
        // code.
        view.mImmutable = immutable;
    }
}

// Stand-in for Facebook Audience Network com.facebook.ads.internal.api.MediaViewParentApi.
package com.facebook.ads.internal.api;

import android.view.View;

public interface MediaViewParentApi {
    void bringChildToFront(View child);

    void setImmutable(boolean immutable);
}

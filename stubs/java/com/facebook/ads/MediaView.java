// Stand-in for Facebook Audience Network com.facebook.ads.MediaView: an empty view in the native
// ad layout. access$001 is the accessor the SDK's parent bridge uses to reach the superclass
// bringChildToFront.
package com.facebook.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.facebook.ads.internal.api.AdComponentView;

public class MediaView extends AdComponentView {
    public boolean mImmutable;

    public MediaView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public static void access$001(MediaView view, View child) {
        view.bringChildToFront(child);
    }
}

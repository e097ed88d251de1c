// Stand-in for Facebook Audience Network com.facebook.ads.AdIconView: an empty view in the
// native ad layout.
package com.facebook.ads;

import android.content.Context;
import android.util.AttributeSet;

import com.facebook.ads.internal.api.AdComponentView;

public class AdIconView extends AdComponentView {
    public AdIconView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

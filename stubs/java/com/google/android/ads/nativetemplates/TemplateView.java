// Stand-in for Google's native templates com.google.android.ads.nativetemplates.TemplateView: an
// empty frame. No native ad ever loads, so nothing is ever shown in it.
package com.google.android.ads.nativetemplates;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import c.g.b.a.a.a_2;
import c.g.b.b.a.b.j;

public class TemplateView extends FrameLayout {
    public TemplateView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setStyles(a_2 styles) {
    }

    public void setNativeAd(j nativeAd) {
    }
}

// Stand-in for Google Mobile Ads (AdMob) com.google.android.gms.ads.AdView, the banner view the
// layouts hold (R.id.MainadView). An empty frame: no banner ever loads.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;

import c.g.b.b.a.e_2;

public final class AdView extends e_2 {
    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

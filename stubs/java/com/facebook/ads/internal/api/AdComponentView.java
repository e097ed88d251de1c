// Stand-in for Facebook Audience Network com.facebook.ads.internal.api.AdComponentView, the base
// of the SDK's ad views. The access$N01 accessors are what the SDK's parent bridge
// (app.ads.bridge.component) uses to reach the superclass methods, which this stand-in does not
// override.
package com.facebook.ads.internal.api;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class AdComponentView extends FrameLayout {
    public AdComponentView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public static void access$001(AdComponentView view, ViewGroup.LayoutParams params) {
        view.setLayoutParams(params);
    }

    public static void access$101(AdComponentView view, int widthMeasureSpec, int heightMeasureSpec) {
        view.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public static void access$201(AdComponentView view, int measuredWidth, int measuredHeight) {
        view.setMeasuredDimension(measuredWidth, measuredHeight);
    }

    public static void access$301(AdComponentView view) {
        view.onAttachedToWindow();
    }

    public static void access$401(AdComponentView view) {
        view.onDetachedFromWindow();
    }

    public static void access$501(AdComponentView view, boolean hasWindowFocus) {
        view.onWindowFocusChanged(hasWindowFocus);
    }

    public static void access$601(AdComponentView view, View changedView, int visibility) {
        view.onVisibilityChanged(changedView, visibility);
    }

    public static void access$701(AdComponentView view, View child, int index, ViewGroup.LayoutParams params) {
        view.addView(child, index, params);
    }
}

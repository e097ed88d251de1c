// Stand-in for Facebook Audience Network com.facebook.ads.internal.api.AdComponentViewParentApi.
package com.facebook.ads.internal.api;

import android.view.View;
import android.view.ViewGroup;

/**
 * Names the eight view calls AdComponentView's accessors pass upward.
 */
public interface AdComponentViewParentApi {
    void addView(View child, int index, ViewGroup.LayoutParams params);

    void onAttachedToWindow();

    void onDetachedFromWindow();

    void onMeasure(int widthMeasureSpec, int heightMeasureSpec);

    void onVisibilityChanged(View changedView, int visibility);

    void onWindowFocusChanged(boolean hasWindowFocus);

    void setLayoutParams(ViewGroup.LayoutParams params);

    void setMeasuredDimension(int measuredWidth, int measuredHeight);
}

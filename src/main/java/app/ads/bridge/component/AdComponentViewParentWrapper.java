/*
 * Exposes the base adding, layout-params, measuring, attach, detach, focus and visibility steps of
 * one AdComponentView through AdComponentViewParentApi. Each method is a one-line pass-through
 * with no state of its own, so the caller decides when each step runs and in what order.
 */
package app.ads.bridge.component;

import android.view.View;
import android.view.ViewGroup;

import com.facebook.ads.internal.api.AdComponentView;
import com.facebook.ads.internal.api.AdComponentViewParentApi;

/**
 * Wrapper class for parent of {@link AdComponentView} implementing
 * {@link AdComponentViewParentApi}. Each call goes to the view's superclass
 * implementation through the view's accessors.
 */
public class AdComponentViewParentWrapper implements
        AdComponentViewParentApi {
    /**
     * Set once by the constructor and never checked for null, so every call needs a real view
     * here.
     */
    public final AdComponentView view;

    public AdComponentViewParentWrapper(final AdComponentView view) {
        this.view = view;
    }

    @Override
    public void addView(final View child, final int index, final ViewGroup.LayoutParams params) {
        AdComponentView.access$701(view, child, index, params);
    }

    @Override
    public void onAttachedToWindow() {
        AdComponentView.access$301(view);
    }

    @Override
    public void onDetachedFromWindow() {
        AdComponentView.access$401(view);
    }

    @Override
    public void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
        // Both measure specs are passed in their packed int form, without splitting out mode and
        // size.
        AdComponentView.access$101(view, widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public void onVisibilityChanged(final View changedView, final int visibility) {
        AdComponentView.access$601(view, changedView, visibility);
    }

    @Override
    public void onWindowFocusChanged(final boolean hasWindowFocus) {
        AdComponentView.access$501(view, hasWindowFocus);
    }

    @Override
    public void setLayoutParams(final ViewGroup.LayoutParams params) {
        // params is forwarded as given, with no copy or type check in this wrapper.
        AdComponentView.access$001(view, params);
    }

    @Override
    public void setMeasuredDimension(final int measuredWidth, final int measuredHeight) {
        AdComponentView.access$201(view, measuredWidth, measuredHeight);
    }
}

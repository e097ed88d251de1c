/*
 * A text view that only forwards its constructors to AppCompatTextView; the one- and two-argument
 * forms fall back to the platform textViewStyle attribute, so XML layouts can use it.
 */
package com.download.freevideotomp3.MyVideoInputGallery;

import android.support.v7.widget.AppCompatTextView;

import android.content.Context;
import android.util.AttributeSet;

public class AppNameFont extends AppCompatTextView {

    public AppNameFont(Context context) {
        super(context, null, android.R.attr.textViewStyle);
    }

    public AppNameFont(Context context, AttributeSet attrs) {
        super(context, attrs, android.R.attr.textViewStyle);
    }

    public AppNameFont(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}

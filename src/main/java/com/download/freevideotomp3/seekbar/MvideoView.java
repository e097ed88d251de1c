package com.download.freevideotomp3.seekbar;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.VideoView;

/**
 * The video preview of VideoToMp3Activity, a plain VideoView placed in its layout.
 */
public class MvideoView extends VideoView {

    public MvideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

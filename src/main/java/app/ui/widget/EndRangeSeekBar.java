package app.ui.widget;

import android.content.Context;
import android.graphics.Color;

/**
 * The RangeSeekBar's non-interactive twin laid over it: it shows the part being played, from the
 * selected start to the playback position, without track or thumbs. Its owners disable it.
 */
public class EndRangeSeekBar<T extends Number> extends RangeSeekBar<T> {

    public EndRangeSeekBar(T absoluteMinValue, T absoluteMaxValue, Context context) {
        super(absoluteMinValue, absoluteMaxValue, context);
        rangeColor = Color.rgb(255, 136, 0);
        drawTrack = false;
        drawThumbs = false;
    }
}

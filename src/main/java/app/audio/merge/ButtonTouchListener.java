package app.audio.merge;

import app.ui.handlers.HighlightTouchListener;

/**
 * The press tint of HighlightTouchListener, for the progress screen's buttons.
 */
public class ButtonTouchListener extends HighlightTouchListener {

    public ButtonTouchListener() {
        super(null);
    }
}

package app.editor.core.listeners;

import com.download.freevideotomp3.waveformseekbar.RingdroidEditActivity;

/**
 * Dialog button that closes the editor, as YesClickListener does.
 */
public class OkClickListener extends YesClickListener {

    public OkClickListener(RingdroidEditActivity activity) {
        super(activity);
    }
}

/*
 * Captures the context, index and tag of one ad cycle so that AdManager.handler can later pass
 * them to AdManager.finishAdCycle.
 */
package app.ads;

import android.content.Context;

public final class AdCycleTask implements Runnable {
    public final Context context;
    public final int index;
    public final String tag;
    public final boolean enabled;

    public AdCycleTask(Context context, int i, boolean enabled, String str) {
        this.context = context;
        this.index = i;
        this.enabled = enabled;
        this.tag = str;
    }

    @Override
    public void run() {
        AdManager.finishAdCycle(this.context, this.index, this.tag);
    }
}

/*
 * Callback whose inherited a() hook makes the stored AdManager build and request a new ad through
 * loadAndShowAd.
 */
package app.ui.handlers;

import c.g.b.b.a.a_2;

public class AdFailureRetryListener extends a_2 {
    public final AdManager manager;

    public AdFailureRetryListener(AdManager manager) {
        this.manager = manager;
    }

    @Override
    public void a() {
        manager.loadAndShowAd();
    }
}

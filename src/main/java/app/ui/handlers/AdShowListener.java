/*
 * Callback whose a() hook builds a fresh request and sends it through AdManager's shared static
 * ad; the manager passed to the constructor is not kept.
 */
package app.ui.handlers;

import c.g.b.b.a.a_2;
import c.g.b.b.a.c_2;

public class AdShowListener extends a_2 {
    public AdShowListener(AdManager manager) {
    }

    @Override
    public void a() {
        c_2 adRequest = new c_2.a_2().a();
        AdManager.interstitialAd.a_5.a(adRequest.a);
    }
}

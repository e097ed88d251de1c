/*
 * Posts AdManager.pendingBannerTask to AdManager.handler with a 500 ms delay.
 */
package app.ads;

public final class BannerPostTask implements Runnable {
    @Override
    public void run() {
        AdManager.handler.postDelayed(AdManager.pendingBannerTask, 500);
    }
}

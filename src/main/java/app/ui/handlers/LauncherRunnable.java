/*
 * Runs the launcher's next step. When a() on the object from getInterstitialAd returns true, it
 * calls a_5.c() on that object and stays on the launcher. Otherwise it opens the main screen,
 * finishes the launcher and logs a message.
 */
package app.ui.handlers;

import android.content.Intent;
import android.util.Log;

import com.download.freevideotomp3.audioconvert.LauncherScreen;
import com.download.freevideotomp3.audioconvert.MainActivity;

public class LauncherRunnable implements Runnable {
    public final LauncherScreen screen;

    public LauncherRunnable(LauncherScreen screen) {
    this.screen = screen;
}

    @Override
    public void run() {
        if(LauncherScreen.getInterstitialAd(screen).a()){
            LauncherScreen.getInterstitialAd(screen).a_5.c();
            return;
        }
        screen.startActivity(new Intent(screen, MainActivity.class));
        screen.finish();
        Log.d("TAG", "The interstitial wasn't loaded yet.");
    }

}

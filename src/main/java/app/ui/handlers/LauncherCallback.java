/*
 * Overrides a() to open the main screen and finish the launcher. Because the launcher is finished,
 * pressing back from the main screen does not return to it.
 */
package app.ui.handlers;

import android.content.Intent;

import c.g.b.b.a.a_2;

import com.download.freevideotomp3.audioconvert.LauncherScreen;
import com.download.freevideotomp3.audioconvert.MainActivity;

public class LauncherCallback extends a_2 {
    public final LauncherScreen screen;

    public LauncherCallback(LauncherScreen screen) {
    super();
    this.screen = screen;
}

    @Override
    public void a() {
        screen.startActivity(new Intent(screen, MainActivity.class));
        screen.finish();
    }
}

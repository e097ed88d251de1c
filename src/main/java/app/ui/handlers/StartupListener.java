package app.ui.handlers;

/**
 * What HomeKeyWatcher's receiver calls on its listener: markReady for the home key, onPrepare for
 * the recent-apps key.
 */
public interface StartupListener extends Marker {
    void markReady();

    void onPrepare();
}

package app.ui.handlers;

/**
 * The listener HomeKeyWatcher's receiver signals on the home key through markReady.
 */
public interface StartupListener extends Marker {
    void markReady();
}

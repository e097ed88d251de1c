package app.editor.listeners;

import app.editor.core.listeners.EditorContext;

public class DeferredRunnable implements Runnable {
    public final EditorContext context;

    public DeferredRunnable(EditorContext context) {
        this.context = context;
    }

    @Override
    public void run() {
        // Finishes the load on the handler's thread once decoding succeeded.
        context.activity.onSoundLoaded();
    }
}

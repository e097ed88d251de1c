package app.editor.listeners;

public class DeferredRunnable implements Runnable {
    public final EditorContext context;

    public DeferredRunnable(EditorContext context) {
        this.context = context;
    }

    @Override
    public void run() {
        // Only flushes whatever the text helper has deferred; it does no other work.
        context.textHelper.flushDeferred();
    }
}

/*
 * Reports an unsupported file type through the activity's read-error handling, with an empty
 * message and a new Exception carrying no cause.
 */
package app.editor.listeners;

import app.editor.core.listeners.EditorContext;

public class UnsupportedExtensionRunnable implements Runnable {
    public final EditorContext context;

    public UnsupportedExtensionRunnable(EditorContext context) {
        this.context = context;
    }

    @Override
    public void run() {
        context.activity.showReadError("UnsupportedExtension", "", new Exception());
    }
}

/*
 * Posted when SoundFile.create returns null; it reports an "UnsupportedExtension" error with an
 * empty message and a new Exception.
 */
package app.edit.listeners;

public class UnsupportedExtensionRunnable implements Runnable {
    public final LoadSoundFileThread owner;

    public UnsupportedExtensionRunnable(LoadSoundFileThread owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        this.owner.activity.showReadError("UnsupportedExtension", "", new Exception());
    }
}

package app.ui.handlers;

/**
 * Clears searchFinished, then creates a new SongFilterTask for searchQueryTemp.
 */
public class ReloadRunnable implements Runnable {
    public final SearchTextWatcher owner;

    public ReloadRunnable(SearchTextWatcher owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.activity.searchFinished = false;
        owner.activity.new SongFilterTask(owner.activity.searchQueryTemp);
    }
}

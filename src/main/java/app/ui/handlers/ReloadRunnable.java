package app.ui.handlers;

/**
 * Clears searchFinished, then creates a new SearchTask for lastSearchQuery.
 */
public class ReloadRunnable implements Runnable {
    public final SearchTextWatcher owner;

    public ReloadRunnable(SearchTextWatcher owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.activity.searchFinished = false;
        owner.activity.new SearchTask(owner.activity.lastSearchQuery);
    }
}

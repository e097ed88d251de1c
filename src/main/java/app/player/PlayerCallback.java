/*
 * Abstract receiver the player code notifies with position, numeric state and status text.
 */
package app.player;

public abstract class PlayerCallback {
    public abstract void onPosition(int position);

    public abstract void onState(int state);

    public abstract void onStatus(String status);
}

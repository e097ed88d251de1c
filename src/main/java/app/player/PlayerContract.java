package app.player;

/**
 * Empty interface that PlayerController implements; it declares no methods.
 */
public interface PlayerContract {
}

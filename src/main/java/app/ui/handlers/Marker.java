/*
 * Declares an empty interface with no methods.
 */
package app.ui.handlers;

public interface Marker {
}

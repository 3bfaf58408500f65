/*
 * Declares an empty interface that carries no methods or constants.
 */
package app.model.nav;

public interface Marker {
}

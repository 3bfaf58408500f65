/*
 * Declares a single count method returning an int that implementers compute.
 */
package app.codec;

public interface Countable {
    int count();
}

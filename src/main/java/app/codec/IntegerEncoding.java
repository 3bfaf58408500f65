/*
 * Lists three integer encoding choices, carrying no per-constant data.
 */
package app.codec;

public enum IntegerEncoding {
    DEFAULT,
    SIGNED,
    FIXED;

    IntegerEncoding() { // private constructor
    }
}

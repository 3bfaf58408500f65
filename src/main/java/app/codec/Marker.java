/*
 * Element-less annotation whose class literal every ClassRegistrar passes to
 * ErrorFormatter.attach.
 */
package app.codec;

public @interface Marker {
}

/*
 * Freezes a ValueBuilder's pending value as a Float; a value of any other type fails the cast.
 */
package app.codec;

import model.ValueBuilder;

public final class FloatHolder {
    public final Float value;

    public FloatHolder(ValueBuilder builder) {
        this.value = (Float) builder.pendingValue;
    }
}

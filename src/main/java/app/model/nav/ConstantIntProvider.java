/*
 * Maps any Integer input to the same stored int, ignoring the input's value; a null or non-Integer
 * input throws on unboxing.
 */
package app.model.nav;

import kotlin.jvm.functions.Function1;

public final class ConstantIntProvider implements Function1 {
    public final int value;

    public ConstantIntProvider(int value) {
        this.value = value;
    }

    @Override
    public final Object invoke(Object p0) {
        ((Integer) p0).intValue();
        return Integer.valueOf(this.value);
    }
}

/*
 * Adapts a Kotlin Function1 into a java.util.function.DoubleUnaryOperator, routing each value
 * through one of two ColorSpaceVerificationHelper conversions.
 */
package androidx.compose.ui.graphics;

import java.util.function.DoubleUnaryOperator;

import kotlin.jvm.functions.Function1;

public final class e_2 implements DoubleUnaryOperator {
    // Selects which helper conversion is applied.
    public final int a;
    public final Function1 b;

    public e_2(Function1 function1, int i) {
        this.a = i;
        this.b = function1;
    }

    @Override // java.util.function.DoubleUnaryOperator
    public final double applyAsDouble(double d) {
        // Only 0 picks b; every other value of a, whether negative or positive, falls through to
        // c.
        switch (this.a) {
            case 0:
                return ColorSpaceVerificationHelper.b(this.b, d);
            default:
                return ColorSpaceVerificationHelper.c(this.b, d);
        }
    }
}

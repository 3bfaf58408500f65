/*
 * Adapts a platform ColorSpace into a Compose DoubleFunction, passing each value together with the
 * space to one of two ColorSpaceVerificationHelper methods chosen by c.
 */
package androidx.compose.ui.graphics;

import android.graphics.ColorSpace;

import androidx.compose.ui.graphics.colorspace.DoubleFunction;

public final class f_2 implements DoubleFunction {
    // Selects which helper conversion is applied.
    public final int c;
    public final ColorSpace d;

    public f_2(ColorSpace colorSpace, int i) {
        this.c = i;
        this.d = colorSpace;
    }

    @Override // androidx.compose.ui.graphics.colorspace.DoubleFunction
    public final double invoke(double d) {
        // c = 0 calls d; any other value, such as 1 or -1, calls a.
        switch (this.c) {
            case 0:
                return ColorSpaceVerificationHelper.d(this.d, d);
            default:
                return ColorSpaceVerificationHelper.a(this.d, d);
        }
    }
}

/*
 * Builds a modifier that clips content to its bounds and animates size changes with a spring,
 * anchoring the content at its top-start corner.
 */
package androidx.compose.animation;

import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.draw.ClipKt;
import androidx.compose.ui.unit.IntSize;
import androidx.compose.ui.unit.IntSizeKt;

import java.util.Map;

import animation.AnimationSpec;
import animation.Specs;
import animation.VisibilityThresholds;

public abstract class b_2 {

    /**
     * Sentinel size with both dimensions at Integer.MIN_VALUE, which no measured, non-negative
     * size can equal.
     */
    public static final long a = IntSizeKt.IntSize(Integer.MIN_VALUE, Integer.MIN_VALUE);

    public static Modifier a(Modifier modifier) {
        IntSize.Companion companion = IntSize.Companion;
        Map map = VisibilityThresholds.thresholds;
        AnimationSpec spec = Specs.spring$default(0.0f, 400.0f, 1, IntSize.box_impl(IntSizeKt.IntSize(1, 1)));
        // Clipping is placed before the size animation in the chain, so content drawn past the
        // animated bounds is cut off.
        return ClipKt.clipToBounds(modifier).then(new SizeAnimationModifierElement(spec, Alignment.Companion.getTopStart()));
    }
}

/*
 * Helpers that append a background element, painted from a brush or a solid color, to a modifier
 * chain. An inspector lambda is built only when debug inspector info is enabled; otherwise the
 * shared no-op inspector is passed.
 */
package androidx.compose.foundation;

import app.compose.ActionLambda;

import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Brush;
import androidx.compose.ui.graphics.RectangleShapeKt;
import androidx.compose.ui.graphics.Shape;
import androidx.compose.ui.platform.InspectableValueKt;

import graphics.BackgroundColorLambda;

import kotlin.jvm.functions.Function1;

public abstract class a_2 {
    public static Modifier a(Modifier modifier, Brush brush, Shape shape, int i) {
        Shape shape2;
        // Bit 2 of the mask marks shape as defaulted, so a call with i = 2 gets a rectangle
        // whatever shape holds.
        if ((i & 2) != 0) {
            shape2 = RectangleShapeKt.getRectangleShape();
        } else {
            shape2 = shape;
        }
        return modifier.then(new BackgroundElement(0L, brush, shape2, InspectableValueKt.isDebugInspectorInfoEnabled() ? new ActionLambda(21, brush, shape2) : InspectableValueKt.getNoInspectorInfo(), 1));
    }

    public static final Modifier b(Modifier modifier, long j, Shape shape) {
        Function1 function1;
        if (InspectableValueKt.isDebugInspectorInfoEnabled()) {
            function1 = new BackgroundColorLambda(j, shape);
        } else {
            function1 = InspectableValueKt.getNoInspectorInfo();
        }
        return modifier.then(new BackgroundElement(j, null, shape, function1, 2));
    }

    /**
     * Takes the color before the modifier and always uses the rectangle shape.
     */
    public static Modifier c(long j, Modifier modifier) {
        return b(modifier, j, RectangleShapeKt.getRectangleShape());
    }
}

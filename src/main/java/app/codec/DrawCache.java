/*
 * Keeps static, unsynchronized slots for a Compose bitmap, canvas and draw scope, plus a helper
 * that reports a repeated subscription with a given class.
 */
package app.codec;

import androidx.compose.ui.graphics.Canvas;
import androidx.compose.ui.graphics.ImageBitmap;
import androidx.compose.ui.graphics.drawscope.CanvasDrawScope;

import errors.ProtocolViolation;

public abstract class DrawCache {

    public static ImageBitmap imageCache;
    public static Canvas canvasCache;
    public static CanvasDrawScope drawScopeCache;

    public static void rejectDuplicateSubscription(Class<?> cls) {
        String name = cls.getName();
        // Reported through ItemCache rather than thrown, so this method returns normally.
        ItemCache.report(new ProtocolViolation("It is not allowed to subscribe with a(n) " + name + " multiple times. Please create a fresh instance of " + name + " and subscribe that to the target source instead."));
    }
}

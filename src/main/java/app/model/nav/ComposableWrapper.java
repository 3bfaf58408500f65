/*
 * Holds every argument of one SlotSurface.layout call and replays that call when invoked with a
 * composer. The arguments are leading and trailing composable content, a value-change callback, a
 * shape, colors, two elevations and an item state. The flags it passes come from a fixed constant,
 * so every invocation sends the same flags whatever was captured.
 */
package app.model.nav;

import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Shape;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import composable.ComposableLambda;
import layout.ItemState;
import runtime.ComposeUtils;
import runtime.Composer;

public final class ComposableWrapper implements Function2 {
    public final ComposableLambda leadingContent;
    public final Function1 onValueChange;
    public final Modifier modifier;
    public final Shape shape;
    public final SlotColors colors;
    public final float elevation;
    public final float tonalElevation;
    public final ItemState interactionSource;
    public final ComposableLambda trailingContent;

    public ComposableWrapper(ComposableLambda leadingContent, Function1 onValueChange, Modifier modifier, Shape shape, SlotColors colors, float elevation, float tonalElevation, ItemState interactionSource, ComposableLambda trailingContent, int changed) {
        this.leadingContent = leadingContent;
        this.onValueChange = onValueChange;
        this.modifier = modifier;
        this.shape = shape;
        this.colors = colors;
        this.elevation = elevation;
        this.tonalElevation = tonalElevation;
        this.interactionSource = interactionSource;
        this.trailingContent = trailingContent;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        Composer composer = (Composer) p0;
        ((Integer) p1).intValue();
        // The constant goes through updateChangedFlags on each call; none of the stored fields
        // influence the resulting flags.
        int flags = ComposeUtils.updateChangedFlags(817892407);
        SlotSurface.layout(
            this.leadingContent,
            this.onValueChange,
            this.modifier,
            this.shape,
            this.colors,
            this.elevation,
            this.tonalElevation,
            this.interactionSource,
            this.trailingContent,
            composer,
            flags
        );
        return Unit.INSTANCE;
    }
}

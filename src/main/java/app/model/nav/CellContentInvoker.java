/*
 * Captures the arguments of one cell render call and replays them as a two-argument function
 * taking the composer and an int, handing the stored index, modifier, color and extra flags to the
 * renderer.
 */
package app.model.nav;

import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import runtime.ComposeUtils;
import runtime.Composer;

public final class CellContentInvoker implements Function2 {
    public final CellRenderer renderer;
    public final int index;
    public final Modifier modifier;
    public final long color;
    public final int flags;
    public final int extraFlags;

    public CellContentInvoker(CellRenderer renderer, int index, Modifier modifier, long color, int flags, int extraFlags) {
        this.renderer = renderer;
        this.index = index;
        this.modifier = modifier;
        this.color = color;
        this.flags = flags;
        this.extraFlags = extraFlags;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        // The second argument must be a non-null Integer or the unboxing throws; its value is not
        // used.
        Composer composer = (Composer) p0;
        ((Integer) p1).intValue();
        // Bit 0 is ORed into the stored flags before they pass through updateChangedFlags.
        int updatedFlags = ComposeUtils.updateChangedFlags(this.flags | 1);
        long j = this.color;
        int i = this.extraFlags;
        this.renderer.render(this.index, this.modifier, j, composer, updatedFlags, i);
        return Unit.INSTANCE;
    }
}

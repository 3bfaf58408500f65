/*
 * Captures the arguments of one Dimens.toggleButton call and replays it with the incoming
 * composer. The arguments are an enabled flag, click and long-click callbacks and a color.
 */
package app.model.nav;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import runtime.ComposeUtils;
import runtime.Composer;

public final class ToggleButtonInvoker implements Function2 {
    public final boolean enabled;
    public final Function0 onClick;
    public final Function0 onLongClick;
    public final long colorValue;
    public final int changed;

    public ToggleButtonInvoker(boolean enabled, Function0 onClick, Function0 onLongClick, long colorValue, int changed) {
        this.enabled = enabled;
        this.onClick = onClick;
        this.onLongClick = onLongClick;
        this.colorValue = colorValue;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        Composer composer = (Composer) p0;
        ((Integer) p1).intValue();
        // Bit 0 is ORed into the captured changed value before updateChangedFlags; the incoming
        // int is only unboxed, never forwarded.
        int flags = ComposeUtils.updateChangedFlags(this.changed | 1);
        Dimens.toggleButton(this.enabled, this.onClick, this.onLongClick, this.colorValue, composer, flags);
        return Unit.INSTANCE;
    }
}

/*
 * Captures the full argument list of DatePickerDefaults.dateContent and replays that call with the
 * incoming composer. The arguments are a nullable Long key, a timeout, start and end callbacks, a
 * DateModel, an index range, an item formatter, layout options and a color holder. The flags are
 * derived from the constant 1 on every call.
 */
package app.model.nav;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.ranges.IntRange;

import runtime.ComposeUtils;
import runtime.Composer;
import values.DateModel;

public final class ContentInvoker implements Function2 {
    public final Long key;
    public final long timeout;
    public final Function1 onStart;
    public final Function1 onEnd;
    public final DateModel animationSpec;
    public final IntRange indices;
    public final ItemFormatter itemState;
    public final FlexLayoutOptions colors;
    public final ColorHolder slots;

    public ContentInvoker(Long key, long timeout, Function1 onStart, Function1 onEnd, DateModel animationSpec, IntRange indices, ItemFormatter itemState, FlexLayoutOptions colors, ColorHolder slots, int changed) {
        this.key = key;
        this.timeout = timeout;
        this.onStart = onStart;
        this.onEnd = onEnd;
        this.animationSpec = animationSpec;
        this.indices = indices;
        this.itemState = itemState;
        this.colors = colors;
        this.slots = slots;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        Composer composer = (Composer) p0;
        ((Integer) p1).intValue();
        int flags = ComposeUtils.updateChangedFlags(1);
        DatePickerDefaults.dateContent(this.key, this.timeout, this.onStart, this.onEnd, this.animationSpec, this.indices, this.itemState, this.colors, this.slots, composer, flags);
        return Unit.INSTANCE;
    }
}

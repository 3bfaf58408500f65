/*
 * Keeps a float progress value and an offset in observable float states, plus a plain minValue
 * field that getFraction divides by. A static Saver is created once when the class loads.
 */
package app.model.nav;

import kotlin.ranges.RangesKt;

import app.codec.StateFactory;
import app.di2.KoinDefinitionDispatcher;
import runtime.ComposeUtils;
import runtime.FloatProvider;
import saving.CallbackRegistry;

public final class ProgressState {
    public static final CallbackRegistry Saver = StateFactory.create(
        new KoinDefinitionDispatcher(13),
        new SemanticsLambda(11)
    );
    public float minValue;
    public final FloatProvider valueState;
    public final FloatProvider offsetState;

    public ProgressState(float minValue, float initialValue, float initialOffset) {
        this.minValue = minValue;
        this.offsetState = ComposeUtils.mutableFloatStateOf(initialOffset);
        this.valueState = ComposeUtils.mutableFloatStateOf(initialValue);
    }

    public final float getFraction() {
        // A zero divisor returns 0 instead of NaN or infinity; for example, a value of 30 over a
        // minValue of 120 gives 0.25.
        if (this.minValue == 0.0F) {
            return 0.0F;
        }
        return this.valueState.getFloatValue() / this.minValue;
    }

    public final void updateValue(float newValue) {
        float maxValue = this.minValue;
        float clampedValue = RangesKt.coerceIn(newValue, maxValue, 0.0F);
        this.valueState.setFloatValue(clampedValue);
    }
}

/*
 * Exposes owner.holder.progress as a read-only state by boxing its float; progress must be a
 * FloatProvider or the cast throws.
 */
package app.model.nav;

import runtime.FloatProvider;
import runtime.State;

public final class StateValueHolder implements State {
    public final DisposableState owner;

    public StateValueHolder(DisposableState owner) {
        this.owner = owner;
    }

    @Override
    public final Object getValue() {
        return ((FloatProvider) this.owner.holder.progress).getFloatValue();
    }
}

/*
 * Holds a shared pair consumer whose accept never returns normally. Initializing the class commits
 * a ChainBuilder chain of ChainTarget bindings once.
 */
package app.codec;

import chain.ChainBuilder;
import handler.PairConsumer;
import support.CheckBoxDrawDimens;

public final class ClassChainHandlerThirteen implements PairConsumer {

    public static final ClassChainHandlerThirteen INSTANCE = new ClassChainHandlerThirteen();

    // builds and commits the nested chain of target elements
    static {
        // Three binds, but the innermost seed is ChainSeed(3), not 1, and the nest levels are 4
        // and 5.
        ChainBuilder.commit(ChainBuilder.bind(ChainTarget.class,
                ChainBuilder.nest(ChainBuilder.bind(ChainTarget.class,
                ChainBuilder.nest(ChainBuilder.bind(ChainTarget.class, new ChainSeed(3)), 4)), 5)));
    }

    @Override
    public final void accept(Object obj, Object obj2) {
        throw CheckBoxDrawDimens.failure(obj);
    }
}

/*
 * Holds a shared pair consumer whose accept never returns normally. Initializing the class commits
 * a ChainBuilder chain of ChainTarget bindings once.
 */
package app.codec;

import chain.ChainBuilder;
import handler.PairConsumer;
import support.CheckBoxDrawDimens;

public final class ClassChainHandlerZero implements PairConsumer {

    public static final ClassChainHandlerZero INSTANCE = new ClassChainHandlerZero();

    // builds and commits the nested chain of target elements
    static {
        // Three binds: ChainSeed(1) is innermost, wrapped by nest levels 2 and 3.
        ChainBuilder.commit(ChainBuilder.bind(ChainTarget.class,
                ChainBuilder.nest(ChainBuilder.bind(ChainTarget.class,
                ChainBuilder.nest(ChainBuilder.bind(ChainTarget.class, new ChainSeed(1)), 2)), 3)));
    }

    @Override
    public final void accept(Object obj, Object obj2) {
        throw CheckBoxDrawDimens.failure(obj);
    }
}

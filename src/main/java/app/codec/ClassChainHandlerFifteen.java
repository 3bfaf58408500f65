/*
 * Holds a shared pair consumer whose accept never returns normally. Initializing the class commits
 * a ChainBuilder chain of ChainTarget bindings once.
 */
package app.codec;

import chain.ChainBuilder;
import handler.PairConsumer;
import support.CheckBoxDrawDimens;

public final class ClassChainHandlerFifteen implements PairConsumer {

    public static final ClassChainHandlerFifteen INSTANCE = new ClassChainHandlerFifteen();

    // builds and commits the nested chain of target elements
    static {
        // Seven binds, read from the inside out: ChainSeed(1) is at the core, and nest levels 2 to
        // 7 each wrap the bind before.
        ChainBuilder.commit(ChainBuilder.bind(ChainTarget.class,
                ChainBuilder.nest(ChainBuilder.bind(ChainTarget.class,
                ChainBuilder.nest(ChainBuilder.bind(ChainTarget.class,
                ChainBuilder.nest(ChainBuilder.bind(ChainTarget.class,
                ChainBuilder.nest(ChainBuilder.bind(ChainTarget.class,
                ChainBuilder.nest(ChainBuilder.bind(ChainTarget.class,
                ChainBuilder.nest(ChainBuilder.bind(ChainTarget.class, new ChainSeed(1)),
                2)), 3)), 4)), 5)), 6)), 7)));
    }

    @Override
    public final void accept(Object obj, Object obj2) {
        // Throws whatever failure builds from the first argument; the second argument is not read.
        throw CheckBoxDrawDimens.failure(obj);
    }
}

/*
 * Holds a shared pair consumer whose accept never returns normally. Initializing the class commits
 * a ChainBuilder chain of ChainTarget bindings once.
 */
package app.codec;

import chain.ChainBuilder;
import handler.PairConsumer;
import support.CheckBoxDrawDimens;

public final class ClassChainHandlerSixteen implements PairConsumer {

    /**
     * Assigned before the static block runs, because static initializers run in source order.
     */
    public static final ClassChainHandlerSixteen INSTANCE = new ClassChainHandlerSixteen();

    // builds and commits the nested chain of target elements
    static {
        // Eight binds, read from the inside out: ChainSeed(1) is at the core, then nest levels 2
        // through 8.
        ChainBuilder.commit(ChainBuilder.bind(ChainTarget.class,
                ChainBuilder.nest(ChainBuilder.bind(ChainTarget.class,
                ChainBuilder.nest(ChainBuilder.bind(ChainTarget.class,
                ChainBuilder.nest(ChainBuilder.bind(ChainTarget.class,
                ChainBuilder.nest(ChainBuilder.bind(ChainTarget.class,
                ChainBuilder.nest(ChainBuilder.bind(ChainTarget.class,
                ChainBuilder.nest(ChainBuilder.bind(ChainTarget.class,
                ChainBuilder.nest(ChainBuilder.bind(ChainTarget.class, new ChainSeed(1)),
                2)), 3)), 4)), 5)), 6)), 7)), 8)));
    }

    @Override
    public final void accept(Object obj, Object obj2) {
        // Throws whatever failure builds from the first argument; the second argument is not read.
        throw CheckBoxDrawDimens.failure(obj);
    }
}

/*
 * Holds a shared pair consumer and, when the class is initialized, commits one ChainTarget binding
 * seeded with ChainSeed(1).
 */
package app.codec;

import chain.ChainBuilder;
import handler.PairConsumer;
import support.CheckBoxDrawDimens;

public final class ClassChainHandlerFive implements PairConsumer {

    public static final ClassChainHandlerFive INSTANCE = new ClassChainHandlerFive();

    // builds and commits the chain of target elements
    static {
        ChainBuilder.commit(ChainBuilder.bind(ChainTarget.class, new ChainSeed(1)));
    }

    @Override
    public final void accept(Object obj, Object obj2) {
        // Never returns normally; it throws what failure builds from the first argument.
        throw CheckBoxDrawDimens.failure(obj);
    }
}

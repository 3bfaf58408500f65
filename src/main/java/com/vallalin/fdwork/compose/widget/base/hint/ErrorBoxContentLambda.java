/*
 * Holds the arguments for one of two composable calls and replays them when invoked as Function2.
 * The constructor taking a Modifier and Function0 sets kind 0 for the error row, and the one
 * taking a k_2 and a List sets kind 1 for the homepage grid functions. Two Object fields change
 * meaning with kind and are cast back in invoke(). The four int fields go to both targets in the
 * same order.
 */
package com.vallalin.fdwork.compose.widget.base.hint;

import R.n_2;

import W1.k_2;

import androidx.compose.ui.Modifier;

import com.vallalin.fdwork.compose.widget.function.ComposeHomepageGridFunctionsKt;

import java.util.List;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ErrorBoxContentLambda implements Function2 {
    // 0 recomposes the error row, 1 the homepage grid functions
    public final int kind;
    /**
     * A Modifier for kind 0, a k_2 for kind 1.
     */
    public final Object modifierOrHost;
    /**
     * A Function0 for kind 0, a List for kind 1.
     */
    public final Object onClickOrItems;
    public final int primary;
    public final int secondary;
    public final int changed;
    public final int defaults;

    public ErrorBoxContentLambda(Modifier modifier, int primary, int secondary, Function0 function0, int changed, int defaults) {
        this.kind = 0;
        this.modifierOrHost = modifier;
        this.primary = primary;
        this.secondary = secondary;
        this.onClickOrItems = function0;
        this.changed = changed;
        this.defaults = defaults;
    }

    /**
     * Unlike the kind 0 constructor, the two ints follow the object arguments here, matching the
     * order in which recomposeGridFunctions takes them.
     */
    public ErrorBoxContentLambda(k_2 host, List list, int primary, int secondary, int changed, int defaults) {
        this.kind = 1;
        this.modifierOrHost = host;
        this.onClickOrItems = list;
        this.primary = primary;
        this.secondary = secondary;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                {
                    n_2 composer = (n_2) obj;
                    int intValue = ((Integer) obj2).intValue();
                    return ComposeErrorBoxKt.invokeComposeErrorRowLambda((Modifier) this.modifierOrHost, this.primary, this.secondary, (Function0) this.onClickOrItems, this.changed, this.defaults, composer, intValue);
                }
            // Covers kind 1; no constructor sets any other value.
            default:
                {
                    n_2 composer = (n_2) obj;
                    int intValue = ((Integer) obj2).intValue();
                    return ComposeHomepageGridFunctionsKt.recomposeGridFunctions((k_2) this.modifierOrHost, (List) this.onClickOrItems, this.primary, this.secondary, this.changed, this.defaults, composer, intValue);
                }
        }
    }
}

/*
 * Defers building a parameters holder for related-party views until it is invoked. The constructor
 * captures a context, an argument and a list, and invoke picks one of two builders by kind. Kind 0
 * needs arg to be a HashMap, or the cast throws a ClassCastException; any other kind passes arg on
 * without a cast.
 */
package com.vallalin.fdwork.compose.related_party;

import android.content.Context;

import java.util.HashMap;
import java.util.List;

import kotlin.jvm.functions.Function0;

public final class RelatedPartiesSupplier implements Function0 {
    public final int kind;
    public final Context context;
    public final Object arg;
    public final List list;

    @Override
    public final Object invoke() {
        // Only kind 0 selects the bottom-sheet builder; every other value, such as 1 or -5, falls
        // through to the card builder.
        switch (this.kind) {
            case 0:
                List list = this.list;
                return ComposeCaseRelatedPartiesKt$ComposeBottomSheetRelatedParties$3$1$1$2$1.createParametersHolder(this.context, (HashMap) this.arg, list);
            default:
                List list2 = this.list;
                return ComposeCaseRelatedPartiesKt$ComposeCardRelatedParties$1.createParametersHolder(this.context, this.arg, list2);
        }
    }

    public RelatedPartiesSupplier(Context context, Object arg, List list, int kind) {
        this.kind = kind;
        this.context = context;
        this.arg = arg;
        this.list = list;
    }
}

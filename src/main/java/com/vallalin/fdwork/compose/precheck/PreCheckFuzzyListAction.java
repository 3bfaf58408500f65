/*
 * Passes the List given to invoke, together with the ModelFlex and Function1 captured at
 * construction, to the fuzzy-keywords list handler and returns its result.
 */
package com.vallalin.fdwork.compose.precheck;

import com.vallalin.fdwork.model.compose.ModelFlex;

import java.util.List;

import kotlin.jvm.functions.Function1;

public final class PreCheckFuzzyListAction implements Function1 {
    public final ModelFlex modelFlex;
    public final Function1 callback;

    /**
     * The callback comes before the model here, but invoke passes the model first.
     */
    public PreCheckFuzzyListAction(Function1 function1, ModelFlex modelFlex) {
        this.modelFlex = modelFlex;
        this.callback = function1;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        return ComposeSearchPreCheckFuzzyKeywordsKt$ComposeSearchPreCheckFuzzyKeywords$2$1$1.ComposeSearchPreCheckFuzzyKeywords$lambda$3$lambda$2$lambda$1$lambda$0(this.modelFlex, this.callback, (List) obj);
    }
}

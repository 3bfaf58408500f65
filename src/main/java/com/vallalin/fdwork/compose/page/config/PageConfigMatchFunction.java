/*
 * Stateless one-argument function whose $kind decides both the input type and the target. It takes
 * a regex MatchResult for kind 0, a String for kind 1 and a ModelConfigCell for the two cell
 * helpers, and kinds above 2 go to the editable-cell case.
 */
package com.vallalin.fdwork.compose.page.config;

import com.vallalin.fdwork.model.compose.ModelConfigCell;

import kotlin.jvm.functions.Function1;
import kotlin.text.MatchResult;

public final class PageConfigMatchFunction implements Function1 {
    // Selects which page callback invoke() delegates to
    public final int $kind;

    public PageConfigMatchFunction(int i) {
        this.$kind = i;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.$kind) {
            case 0:
                return ComposePageConfigJsonApplyKt$ComposePageContentConfigJsonApply$5$1.matchValue((MatchResult) obj);
            case 1:
                return ComposePageConfigJsonDetailKt.mapText((String) obj);
            case 2:
                return ComposePageConfigJsonListKt.isVisibleCell((ModelConfigCell) obj);
            default:
                return ComposePageConfigJsonListKt.isEditableCell((ModelConfigCell) obj);
        }
    }
}

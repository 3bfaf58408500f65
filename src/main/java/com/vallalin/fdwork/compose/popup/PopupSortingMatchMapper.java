/*
 * Adapts a regex replacement callback: invoke casts its argument to MatchResult and returns
 * whatever replaceMatch produces for it.
 */
package com.vallalin.fdwork.compose.popup;

import kotlin.jvm.functions.Function1;
import kotlin.text.MatchResult;

public final class PopupSortingMatchMapper implements Function1 {
    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        return ComposePopupSortingKt$ComposePopupSortingAndAdvanceSearch$3$1$1$1.replaceMatch((MatchResult) obj);
    }
}

/*
 * Stateless two-argument function that casts its inputs to a ModelTabPage and an Integer and
 * returns what the tab title helper returns.
 */
package com.vallalin.fdwork.compose.page.base;

import com.vallalin.fdwork.model.compose.ModelTabPage;

import kotlin.jvm.functions.Function2;

public final class BaseTabPageTitleFunction implements Function2 {
    public BaseTabPageTitleFunction() {
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ComposeBaseTabPageKt.tabTitle((ModelTabPage) obj, (Integer) obj2);
    }
}

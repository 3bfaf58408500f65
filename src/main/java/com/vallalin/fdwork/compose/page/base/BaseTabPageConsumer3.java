/*
 * Stateless three-argument adapter for list items. invoke() casts its arguments to a
 * ViewListModel, an Integer index and a Map, then forwards them to the item helper that $kind
 * picks.
 */
package com.vallalin.fdwork.compose.page.base;

import app.config.form.ViewListModel;

import java.util.Map;

import kotlin.jvm.functions.Function3;

public final class BaseTabPageConsumer3 implements Function3 {
    // Selects which tab page callback invoke() delegates to
    public final int $kind;

    public BaseTabPageConsumer3(int i) {
        this.$kind = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        switch (this.$kind) {
            case 0:
                // The second argument must be a non-null Integer, because unboxing a null throws
                // NullPointerException before the helper runs.
                return ComposeBaseTabPageKt.itemContent((ViewListModel) obj, ((Integer) obj2).intValue(), (Map) obj3);
            default:
                return ComposeBaseTabPageKt.itemExtraContent((ViewListModel) obj, ((Integer) obj2).intValue(), (Map) obj3);
        }
    }
}

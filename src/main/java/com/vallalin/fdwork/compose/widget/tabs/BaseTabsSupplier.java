/*
 * Wraps a ModelConfigJson in a no-argument function that derives one value from it on each
 * invoke(). Selector 0 calls tabItems and any other selector calls tabStyle.
 */
package com.vallalin.fdwork.compose.widget.tabs;

import com.vallalin.fdwork.model.config.ModelConfigJson;

import kotlin.jvm.functions.Function0;

public final class BaseTabsSupplier implements Function0 {
    // Selects which lambda body invoke() runs.
    public final int $index;
    public final ModelConfigJson $configJson;

    public BaseTabsSupplier(ModelConfigJson modelConfigJson, int i) {
        this.$index = i;
        this.$configJson = modelConfigJson;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.$index) {
            case 0:
                return ComposeBaseTabsKt.tabItems(this.$configJson);
            default:
                return ComposeBaseTabsKt.tabStyle(this.$configJson);
        }
    }
}

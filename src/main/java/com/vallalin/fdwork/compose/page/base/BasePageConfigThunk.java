/*
 * Stores a ModelConfigJson and a final mode, and each invoke resolves from that json again: mode 0
 * calls resolveTheme, any other value calls resolveConfig. Nothing is cached here.
 */
package com.vallalin.fdwork.compose.page.base;

import com.vallalin.fdwork.model.config.ModelConfigJson;

import kotlin.jvm.functions.Function0;

public final class BasePageConfigThunk implements Function0 {
    public final ModelConfigJson json;

    public final int mode;

    @Override
    public final Object invoke() {
        if (mode != 0) {
            return ComposeBasePageKt.resolveConfig(json);
        }
        return ComposeBasePageKt$ComposeBasePage$3.resolveTheme(json);
    }

    public BasePageConfigThunk(ModelConfigJson json, int mode) {
        this.mode = mode;
        this.json = json;
    }
}

/*
 * Holds a BaseViewModel and a final mode, and on each invoke calls one of two page helpers on that
 * same model: mode 0 calls setStateFetching, any other value calls reloadModel.
 */
package com.vallalin.fdwork.compose.page.base;

import com.vallalin.fdwork.view_model.BaseViewModel;

import kotlin.jvm.functions.Function0;

public final class BaseModelThunk implements Function0 {
    public final BaseViewModel model;

    public final int mode;

    @Override
    public final Object invoke() {
        if (mode != 0) {
            return ComposeBasePageKt.reloadModel(model);
        }
        return ComposeBaseTabPageKt$ComposeBaseTabPage$6$5$2$1$1.setStateFetching(model);
    }

    public BaseModelThunk(BaseViewModel model, int mode) {
        this.mode = mode;
        this.model = model;
    }
}

/*
 * Keeps a page config, a view model, a callback, two ints and a mode, all final. On each invoke it
 * reruns one page composable with those captured values plus the two invoke arguments.
 */
package com.vallalin.fdwork.compose.page.base;

import R.n_2;

import com.vallalin.fdwork.model.config.ModelConfigJson;
import com.vallalin.fdwork.view_model.BaseViewModel;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

// Re-invokes one of two composables with the captured arguments.
public final class BasePageComposable implements Function2 {
    public final ModelConfigJson json;
    public final BaseViewModel model;
    public final Function1 function;
    public final int index;

    public final int count;
    public final int mode;

    @Override
    public final Object invoke(Object composer, Object changed) {
        // Both branches pass identical arguments, and any nonzero mode, for example -1, reaches
        // recomposePageBody; changed is unboxed from Integer, so null throws NullPointerException
        // before either target runs.
        if (mode != 0) {
            return ComposeBasePageKt.recomposePageBody(json, model, function, index, count, ((n_2) composer), ((Integer) changed).intValue());
        }
        return ComposeBasePageKt.recomposePageContent(json, model, function, index, count, ((n_2) composer), ((Integer) changed).intValue());
    }

    public BasePageComposable(ModelConfigJson json, BaseViewModel model, Function1 function, int index, int count, int mode) {
        this.mode = mode;
        this.json = json;
        this.model = model;
        this.function = function;
        this.index = index;
        this.count = count;
    }
}

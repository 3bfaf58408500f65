/*
 * Defers one of two RememberConfigWorkFlowKt calls on a single stored source until invoke, and
 * returns its result.
 */
package com.vallalin.fdwork.compose.handler.pages;

import com.vallalin.fdwork.view_model.BaseViewModel;

import java.util.Map;

import kotlin.jvm.functions.Function0;

// The source is a map in mode 0 and a view model otherwise.
public final class ConfigWorkFlowThunk implements Function0 {
    public final Object source;

    public final int mode;

    @Override
    public final Object invoke() {
        // Every nonzero mode casts source to BaseViewModel, so a Map given with mode 1 throws
        // ClassCastException.
        if (mode != 0) {
            return RememberConfigWorkFlowKt.createModelParameters(((BaseViewModel) source));
        }
        return RememberConfigWorkFlowKt$rememberConfigWorkFlow$2$1.extractFlowKey((Map) source);
    }

    public ConfigWorkFlowThunk(Object source, int mode) {
        this.mode = mode;
        this.source = source;
    }
}

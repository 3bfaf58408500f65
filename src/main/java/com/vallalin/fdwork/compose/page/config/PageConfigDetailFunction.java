/*
 * Stateless four-argument function that forwards a ViewListModel, an index, a Map and a
 * FlowActionDto to the detail page's action handler.
 */
package com.vallalin.fdwork.compose.page.config;

import app.config.form.ViewListModel;

import com.vallalin.fdwork.model.response.setting.FlowActionDto;

import java.util.Map;

import kotlin.jvm.functions.Function4;

public final class PageConfigDetailFunction implements Function4 {
    public PageConfigDetailFunction() {
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        // The index stays boxed here, so a null is passed on rather than failing on unboxing.
        return ComposePageConfigJsonDetailKt.onDetailAction((ViewListModel) obj, (Integer) obj2, (Map) obj3, (FlowActionDto) obj4);
    }
}

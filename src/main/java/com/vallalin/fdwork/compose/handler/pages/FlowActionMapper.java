/*
 * Binds a List, an untyped data value, a Set and a FlowActionFilter, and forwards all four plus
 * the argument, cast to FlowActionDto, to mapFlowAction; mode 0 of FlowActionPredicate expects an
 * instance of this class.
 */
package com.vallalin.fdwork.compose.handler.pages;

import com.vallalin.fdwork.model.response.setting.FlowActionDto;

import java.util.List;
import java.util.Set;

import kotlin.jvm.functions.Function1;

public final class FlowActionMapper implements Function1 {
    public final List list;
    public final Object data;

    public final Set set;
    public final FlowActionFilter parent;

    @Override
    public final Object invoke(Object dto) {
        return RememberFlowActionsKt.mapFlowAction(list, data, set, parent, ((FlowActionDto) dto));
    }

    public FlowActionMapper(List list, Object data, Set set, FlowActionFilter parent) {
        this.list = list;
        this.data = data;
        this.set = set;
        this.parent = parent;
    }
}

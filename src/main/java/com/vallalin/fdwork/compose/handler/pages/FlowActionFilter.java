/*
 * Binds two booleans, a Set and a Map. On each invoke it forwards them, with the argument cast to
 * ResponseAction, to filterAction and returns its result; FlowActionMapper keeps an instance of
 * this class as parent.
 */
package com.vallalin.fdwork.compose.handler.pages;

import com.vallalin.fdwork.model.response.ResponseAction;

import java.util.Map;
import java.util.Set;

import kotlin.jvm.functions.Function1;

public final class FlowActionFilter implements Function1 {
    public final boolean flag;
    public final Set set;

    public final boolean enabled;
    public final Map map;

    @Override
    public final Object invoke(Object action) {
        return RememberFlowActionsKt.filterAction(flag, set, enabled, map, ((ResponseAction) action));
    }

    public FlowActionFilter(boolean flag, Set set, boolean enabled, Map map) {
        this.flag = flag;
        this.set = set;
        this.enabled = enabled;
        this.map = map;
    }
}

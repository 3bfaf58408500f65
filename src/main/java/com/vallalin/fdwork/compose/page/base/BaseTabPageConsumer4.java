/*
 * Stateless four-argument adapter that works like the three-argument item consumer but adds a
 * FlowActionDto as the last argument. Kind 0 selects the action item content and every other kind
 * selects the flow-action item content.
 */
package com.vallalin.fdwork.compose.page.base;

import app.config.form.ViewListModel;

import com.vallalin.fdwork.model.response.setting.FlowActionDto;

import java.util.Map;

import kotlin.jvm.functions.Function4;

public final class BaseTabPageConsumer4 implements Function4 {
    // Selects which tab page callback invoke() delegates to
    public final int $kind;

    public BaseTabPageConsumer4(int i) {
        this.$kind = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        switch (this.$kind) {
            case 0:
                // Arguments are cast in place, so a caller that passes them in another order gets
                // a ClassCastException before either helper runs.
                return ComposeBaseTabPageKt.itemActionContent((ViewListModel) obj, ((Integer) obj2).intValue(), (Map) obj3, (FlowActionDto) obj4);
            default:
                return ComposeBaseTabPageKt.itemFlowActionContent((ViewListModel) obj, ((Integer) obj2).intValue(), (Map) obj3, (FlowActionDto) obj4);
        }
    }
}

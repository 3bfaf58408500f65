/*
 * Defers one of two popup-related actions behind a Function0 with three generic slots. Kind 0
 * treats the slots as a dismiss callback, a click handler and the clicked FlowActionDto, and runs
 * the dismissal together with the group click. Any other kind treats them as a Context, a config
 * object and a ModelConfigJson, and builds expand parameters from them.
 */
package com.vallalin.fdwork.compose.widget.actions;

import android.content.Context;

import com.vallalin.fdwork.model.config.ModelConfigJson;
import com.vallalin.fdwork.model.response.setting.FlowActionDto;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class PopupFlowActionSupplier implements Function0 {
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;

    public PopupFlowActionSupplier(Object first, Object second, Object third, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                Object kind0DismissAction = this.first;
                Function1 kind0ActionClick = (Function1) this.second;
                // The cast of first to Function0 fails if a kind-0 instance was built with any
                // other first value.
                return ComposeFlowActionsKt$ComposePopupFlowActions$3$2$1.dismissAndGroupClick((Function0) kind0DismissAction, kind0ActionClick, (FlowActionDto) this.third);
            default:
                Context kind1Context = (Context) this.first;
                // second is passed through without a cast, so its type is left to
                // createExpandParameters.
                Object kind1Config = this.second;
                return ComposeBottomBarActionsKt.createExpandParameters(kind1Context, kind1Config, (ModelConfigJson) this.third);
        }
    }
}

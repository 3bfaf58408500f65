/*
 * Binds a value-change callback and a flex model to a no-argument clearValue call. It picks the
 * label-outside style handler for kind 0 and the origin style handler for any other kind.
 */
package com.vallalin.fdwork.compose.widget.base.text;

import com.vallalin.fdwork.model.compose.ModelFlex;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class LabelSupplier implements Function0 {
    // 0 serves the label-outside style, 1 the origin style
    public final int kind;
    /**
     * TextActionSupplier kinds 0 and 1 take a LabelSupplier as their receiver, so this callback
     * reaches the clear-confirmation handlers through it.
     */
    public final Function1 onValueChange;
    public final ModelFlex flex;

    public LabelSupplier(Function1 function1, ModelFlex flex, int i) {
        this.kind = i;
        this.onValueChange = function1;
        this.flex = flex;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return ComposeEditTextKt$ComposeDefaultTextInputLabelOutsideStyle$6$1.clearValue(this.onValueChange, this.flex);
            default:
                return ComposeEditTextKt$ComposeDefaultTextInputOriginStyle$8$1.clearValue(this.onValueChange, this.flex);
        }
    }
}

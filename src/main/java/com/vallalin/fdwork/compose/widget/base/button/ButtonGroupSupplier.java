/*
 * Adapts three no-argument lambda bodies to Function0, choosing by kind. Kinds 0 and 1 pass the
 * target as a ModelGroupBtn to the button-group text and checked handlers, and any other kind
 * treats the target as a Function0 for the box button click.
 */
package com.vallalin.fdwork.compose.widget.base.button;

import com.vallalin.fdwork.model.compose.ModelGroupBtn;

import kotlin.jvm.functions.Function0;

public final class ButtonGroupSupplier implements Function0 {
    // Selects which lambda body invoke() runs
    public final int kind;
    /**
     * Its runtime type must match kind, since invoke() casts without checking; a mismatch throws
     * ClassCastException.
     */
    public final Object target;

    public ButtonGroupSupplier(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return ComposeThemeColorBtnKt$ComposeBtnGroup$2$1$1$1.buttonText((ModelGroupBtn) this.target);
            case 1:
                return ComposeThemeColorBtnKt$ComposeBtnGroup$2$1$1$3.buttonChecked((ModelGroupBtn) this.target);
            default:
                return ComposeBoxButtonKt$ComposeBoxButton$2.invokeClick((Function0) this.target);
        }
    }
}

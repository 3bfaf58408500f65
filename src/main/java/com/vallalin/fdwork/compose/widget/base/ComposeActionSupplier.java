/*
 * Puts eight different no-argument callbacks behind one Function0 type. The constructor stores an
 * untyped target and a kind. invoke casts target to the type the chosen branch needs, then hands
 * it to a static helper. Each caller must pair a kind with a target of the matching type.
 */
package com.vallalin.fdwork.compose.widget.base;

import X1.g_2;
import X1.l_2;

import android.view.View;

import com.vallalin.fdwork.model.compose.ModelFlex;
import com.vallalin.fdwork.model.config.ModelConfigJsonRules;
import com.vallalin.fdwork.model.response.ResponseAction;

import kotlin.jvm.functions.Function0;

import z.D_2;

public final class ComposeActionSupplier implements Function0 {
    // Selects which lambda body this instance runs; target's type depends on it.
    public final int kind;
    /**
     * Held as Object because each branch needs a different type. A mismatched target is not caught
     * at construction; it throws ClassCastException only when invoke runs.
     */
    public final Object target;

    public ComposeActionSupplier(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Kinds 0 to 6 are matched explicitly. Any other value, such as 7 or -1, casts target to
        // ModelConfigJsonRules.
        switch (this.kind) {
            case 0:
                return ComposeGuidesKt$ComposeActionGuide$4.onGuideViewClick((View) this.target);
            case 1:
                return ComposePickerKt$ComposePicker$1$1.readPickerState((D_2) this.target);
            case 2:
                return ComposeSearchKt$ComposeSearchActions$3.onSearchActionClick((ResponseAction) this.target);
            case 3:
                return ComposeConfigJsonBottomSheetKt.onConfigJsonSheetAction((g_2) this.target);
            case 4:
                return ComposeDatePickerKt.onDatePickerFlexAction((ModelFlex) this.target);
            case 5:
                return ComposeExpandTitleWithBtnGroupKt.onExpandTitleAction((l_2) this.target);
            case 6:
                return ComposeProgressKt.readProgressValue((s.d_2) this.target);
            default:
                return ComposeSwitcherKt.onSwitcherRulesAction((ModelConfigJsonRules) this.target);
        }
    }
}

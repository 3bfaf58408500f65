/*
 * Runs one of three parameterless pre-check lambda bodies with the single object captured at
 * construction. With classId 0 or 1, target is cast to Function0. With any other value it is cast
 * to BaseViewModel, so the object passed in must match the id or the cast fails.
 */
package com.vallalin.fdwork.compose.precheck;

import com.vallalin.fdwork.view_model.BaseViewModel;

import kotlin.jvm.functions.Function0;

public final class PreCheckViewModelSupplier implements Function0 {
    // Selects which lambda body this instance runs.
    public final int classId;
    public final Object target;

    public PreCheckViewModelSupplier(Object obj, int i) {
        this.classId = i;
        this.target = obj;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.classId) {
            case 0:
                return ComposeSearchPreCheckKt.ComposeSearchPreCheckFuzzyAction$lambda$10$lambda$8((Function0) this.target);
            case 1:
                return ComposeSearchPreCheckKt.ComposeSearchPreCheckAdvance$lambda$18$lambda$13((Function0) this.target);
            default:
                return ComposeSearchPreCheckKt.ComposeSearchPreCheckAdvance$lambda$18$lambda$17$lambda$15((BaseViewModel) this.target);
        }
    }
}

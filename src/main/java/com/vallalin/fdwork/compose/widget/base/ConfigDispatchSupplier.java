/*
 * Routes a no-argument callback to one of twenty-one static handlers for click, open, dismiss,
 * toggle, expand and collapse events across many widgets. Every handler takes the same captured
 * o0_2 value. The kind fixed at construction alone decides which handler runs.
 */
package com.vallalin.fdwork.compose.widget.base;

import R.o0_2;

import kotlin.jvm.functions.Function0;

public final class ConfigDispatchSupplier implements Function0 {
    // Selects which lambda body this instance runs.
    public final int kind;
    /**
     * Passed unchanged to every handler. No cast is needed, unlike ComposeActionSupplier, because
     * all branches accept this one type.
     */
    public final o0_2 state;

    /**
     * Here kind comes before state, the reverse of the other suppliers in this package. The two
     * types differ, so swapped arguments do not compile.
     */
    public ConfigDispatchSupplier(int kind, o0_2 state) {
        this.kind = kind;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        // Cases 0 through 19 are explicit. Kind 20, or any other unmatched value including
        // negatives, runs ComposeStepsKt.onStepsStateClick. Paired events sit on adjacent numbers;
        // for example, 6 opens and 7 dismisses the date picker. Existing constructor calls pass
        // these exact numbers, so renumbering a case changes which handler they reach.
        switch (this.kind) {
            case 0:
                return ComposeGuidesKt$ComposeActionGuide$4.onGuideStateClick(this.state);
            case 1:
                return ComposeInfoKt$ComposeInfo$5.onInfoStateClick(this.state);
            case 2:
                return ComposeSelectorKt$ComposeSelector$6.onSelectorStateClick(this.state);
            case 3:
                return ComposeAuditProgressKt.onAuditProgressStateClick(this.state);
            case 4:
                return ComposeConfirmPartnersKt.onConfirmPartnersStateClick(this.state);
            case 5:
                return ComposeConfirmPartnersKt.onConfirmPartnersStateDismiss(this.state);
            case 6:
                return ComposeDatePickerKt.onDatePickerOpen(this.state);
            case 7:
                return ComposeDatePickerKt.onDatePickerDismiss(this.state);
            case 8:
                return ComposeDatePickerKt.onDatePickerRangeOpen(this.state);
            case 9:
                return ComposeDatePickerKt.onDatePickerRangeDismiss(this.state);
            case 10:
                return ComposeFlexDescKt.onFlexDescStateToggle(this.state);
            case 11:
                return ComposeFlexDescKt.onFlexDescStateDismiss(this.state);
            case 12:
                return ComposeGuidesKt.onGuidesStateNext(this.state);
            case 13:
                return ComposeGuidesKt.onGuidesStateDismiss(this.state);
            case 14:
                return ComposeInfoKt.onInfoStateDismiss(this.state);
            case 15:
                return ComposeMoreInfoBodyTextsKt.onMoreInfoExpand(this.state);
            case 16:
                return ComposeMoreInfoBodyTextsKt.onMoreInfoCollapse(this.state);
            case 17:
                return ComposeNumberRangeInputKt.onNumberRangeStateClick(this.state);
            case 18:
                return ComposeRecursiveSelectionKt.onRecursiveSelectionStateClick(this.state);
            case 19:
                return ComposeSelectorKt.onSelectorStateDismiss(this.state);
            default:
                return ComposeStepsKt.onStepsStateClick(this.state);
        }
    }
}

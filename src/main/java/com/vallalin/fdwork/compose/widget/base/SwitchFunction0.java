/*
 * Gathers eighteen zero-argument callbacks that capture nothing into a single class. invoke maps
 * each classId from 0 to 16 to a fixed helper and sends every other value to
 * composeSearchContainerNoOp. With no captured state, instances that share a classId behave the
 * same, so callers can share one.
 */
package com.vallalin.fdwork.compose.widget.base;

import kotlin.jvm.functions.Function0;

public final class SwitchFunction0 implements Function0 {
    public final int classId;

    public SwitchFunction0(int classId) {
        this.classId = classId;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.classId) {
            // Cases 0 to 3 go to the bottom sheet helpers, and cases 8 and 9 go to the date picker
            // ones.
            case 0:
                return ComposeBottomSheetKt.defaultSheetAction();
            case 1:
                return ComposeBottomSheetKt.defaultSheetDismiss();
            case 2:
                return ComposeBottomSheetKt.defaultSheetConfirm();
            case 3:
                return ComposeBottomSheetKt.defaultSheetCancel();
            case 4:
                return ComposeCRCheckListKt.createEmptyParametersHolder();
            case 5:
                return ComposeCaseSerialIdKt.emptyParametersHolder();
            case 6:
                return ComposeChipsKt.doNothing();
            case 7:
                return ComposeCommonCardKt.ignoreUnit();
            case 8:
                return ComposeDatePickerKt.defaultDateAction();
            case 9:
                return ComposeDatePickerKt.defaultDateDismiss();
            case 10:
                return ComposeFetchStateAnimBoxKt.rowNoOpLambda();
            case 11:
                return ComposeFetchStateAnimBoxKt.boxNoOpLambda();
            case 12:
                return ComposeGuidesKt.doNothing();
            case 13:
                return ComposeModelFlexKt.noOpUnit();
            case 14:
                return ComposeModelFlexKt.emptyAction();
            case 15:
                return ComposeMoreInfoBodyTextsKt.onBottomSheetHidden();
            case 16:
                return ComposeRadioGroupKt.defaultRadioAction();
            // Any classId outside 0 to 16, negatives included, ends here.
            default:
                return ComposeSearchKt.composeSearchContainerNoOp();
        }
    }
}

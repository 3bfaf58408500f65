/*
 * Runs one of six parameterless lambda bodies from the sorting popups, chosen by the int given at
 * construction. The instance holds no other state, so what invoke does depends only on classId and
 * the body it calls.
 */
package com.vallalin.fdwork.compose.popup;

import kotlin.jvm.functions.Function0;

public final class PopupSortingSupplier implements Function0 {
    // Selects which lambda body this instance runs.
    public final int classId;

    public PopupSortingSupplier(int i) {
        this.classId = i;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Cases 0 to 4 map to fixed bodies. Any other value, such as 5 or -1, falls to
        // ComposePopupSorting$lambda1.
        switch (this.classId) {
            case 0:
                return ComposePopupSortingKt.ComposePopupSorting$lambda0();
            case 1:
                return ComposePopupSortingKt.ComposePopupSorting$lambda2();
            case 2:
                return ComposePopupSortingKt.ComposePopupSortingAndAdvanceSearch$lambda1();
            case 3:
                return ComposePopupSortingKt.ComposePopupSortingAndAdvanceSearch$lambda4();
            case 4:
                return ComposePopupSortingKt.ComposePopupSortingAndAdvanceSearch$lambda2();
            default:
                return ComposePopupSortingKt.ComposePopupSorting$lambda1();
        }
    }
}

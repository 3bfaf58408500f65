/*
 * Provides thirteen no-argument actions that capture nothing, chosen by an integer id. The id is
 * the only state, so two instances with the same id behave alike.
 */
package com.vallalin.fdwork.compose.business.home;

import kotlin.jvm.functions.Function0;

public final class HomeUnitAction implements Function0 {
    public final int id;

    /**
     * The id is not validated here. Any value is accepted and later resolved by the switch in
     * invoke.
     */
    public HomeUnitAction(int id) {
        this.id = id;
    }

    /**
     * Ids 0 to 11 have their own branches, and id 12 or any other value runs the fallback. Ids 4
     * to 8 all call handlers on one owner, covering dismiss, open, refresh, select and back.
     */
    @Override
    public final Object invoke() {
        switch (this.id) {
            case 0:
                return ComposeHomepageKt$ComposeHomeBottomBar$4.newFalseState();
            case 1:
                return ComposeHomepageMainKt$ComposeGroupHomeCaseStatistics$2$1.defaultAction();
            case 2:
                return ComposeScreenHomeCreationKt$ComposeBottomSheetHomeCreation$3.noOp();
            case 3:
                return ComposeScreenHomeMyKt$ComposeCardStatistics$1.emptyAction();
            case 4:
                return ComposeScreenHomeMyKt$ComposeScreenHomeMy$1.onDismissDrawer();
            case 5:
                return ComposeScreenHomeMyKt$ComposeScreenHomeMy$1.onOpenDrawer();
            case 6:
                return ComposeScreenHomeMyKt$ComposeScreenHomeMy$1.onRefreshMy();
            case 7:
                return ComposeScreenHomeMyKt$ComposeScreenHomeMy$1.onSelectItem();
            case 8:
                return ComposeScreenHomeMyKt$ComposeScreenHomeMy$1.onBackPressed();
            case 9:
                return ComposeScreenHomeMyKt$ComposeUerInfo$2$1$1.defaultAction();
            case 10:
                return ComposeHomepageMainKt.emptyHomeAction();
            case 11:
                return ComposeScreenHomeCreationKt.emptyUnitAction();
            default:
                return ComposeScreenHomeMyKt.emptyMyAction();
        }
    }
}

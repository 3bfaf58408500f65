/*
 * Holds no state besides its id and routes a single argument to one of six handlers, casting the
 * argument to the type that handler takes.
 */
package com.vallalin.fdwork.compose.business.home;

import navigation.PopUpTarget;

import com.vallalin.fdwork.model.compose.ModelFlex;

import snapshot.MutableItemList;

import kotlin.jvm.functions.Function1;

public final class HomeSelectorFunction implements Function1 {
    public final int id;

    public HomeSelectorFunction(int id) {
        this.id = id;
    }

    /**
     * Ids 0 to 4 have their own branches, and id 5 or any other value uses the label-state branch.
     * Ids 2 and 5 expect a String, ids 1 and 4 a ModelFlex, id 3 a MutableItemList and id 0 a
     * PopUpTarget.
     */
    @Override
    public final Object invoke(Object value) {
        switch (this.id) {
            case 0:
                return ComposeHomepageKt$ComposeHomeBottomBar$4$3$1$2.configurePopUpTo((PopUpTarget) value);
            case 1:
                return ComposeHomepageMainKt$ComposeGroupHomeWorkHours$3$3.mapWorkHoursItem((ModelFlex) value);
            case 2:
                return ComposeHomepageKt.onBottomBarSelect((String) value);
            case 3:
                return ComposeScreenHomeCreationKt.acceptQuickApplyList((MutableItemList) value);
            case 4:
                return ComposeScreenHomeFunctionKt.getPlaceholderKeyOrEmpty((ModelFlex) value);
            default:
                return ComposeScreenHomeMyKt.createLabelState((String) value);
        }
    }
}

/*
 * Passes a LayoutCoordinates argument, together with a captured l0_2 value, to one of three
 * positioning handlers for the guides and info widgets, all behind one Function1 type.
 */
package com.vallalin.fdwork.compose.widget.base;

import R.l0_2;

import androidx.compose.ui.layout.LayoutCoordinates;

import kotlin.jvm.functions.Function1;

public final class LayoutCoordinatesMapper implements Function1 {
    // Selects which lambda body this instance runs.
    public final int kind;
    public final l0_2 state;

    public LayoutCoordinatesMapper(l0_2 state, int kind) {
        this.kind = kind;
        this.state = state;
    }

    @Override
    public final Object invoke(Object coordinates) {
        // Kind 0 goes to the guides handler and 1 to
        // ComposeInfoKt$ComposeInfo$5$2.onInfoPositioned. Any other value goes to
        // ComposeInfoKt.onInfoLayoutPositioned. Each branch casts the argument itself.
        switch (this.kind) {
            case 0:
                return ComposeGuidesKt$ComposeGuides$2.onGuidesPositioned(this.state, (LayoutCoordinates) coordinates);
            case 1:
                return ComposeInfoKt$ComposeInfo$5$2.onInfoPositioned(this.state, (LayoutCoordinates) coordinates);
            default:
                return ComposeInfoKt.onInfoLayoutPositioned(this.state, (LayoutCoordinates) coordinates);
        }
    }
}

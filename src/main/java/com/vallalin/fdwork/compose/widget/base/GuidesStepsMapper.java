/*
 * Applies constraints built from captured ids and one spacing value to a g0.r_2 argument. One
 * class serves the guides, steps and more-info widgets, and kind picks whose constraint function
 * runs.
 */
package com.vallalin.fdwork.compose.widget.base;

import kotlin.jvm.functions.Function1;

public final class GuidesStepsMapper implements Function1 {
    // Selects which lambda body this instance runs.
    public final int kind;
    /**
     * Stored by reference; each target receives this same array instance.
     */
    public final String[] ids;
    public final float spacing;

    public GuidesStepsMapper(String[] ids, float spacing, int kind) {
        this.kind = kind;
        this.ids = ids;
        this.spacing = spacing;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object scope) {
        int kind = this.kind;
        String[] ids = this.ids;
        // The cast happens before the switch, so every kind requires a g0.r_2 argument.
        g0.r_2 constraintScope = (g0.r_2) scope;
        float spacing = this.spacing;
        // Kind 0 uses the guides function and 1 the steps function; any other value uses
        // applyMoreInfoConstraints.
        switch (kind) {
            case 0:
                return ComposeGuidesKt$ComposeGuides$2.applyGuidesConstraints(ids, spacing, constraintScope);
            case 1:
                return ComposeStepsKt$ComposeSteps$3.applyStepsConstraints(ids, spacing, constraintScope);
            default:
                return ComposeMoreInfoBodyTextsKt.applyMoreInfoConstraints(ids, spacing, constraintScope);
        }
    }
}

/*
 * Binds a c5.c_2 and an l_2 into a zero-argument callback. On invoke it passes both, in that
 * order, to one of three helpers chosen by classId: launchCheckList for 0, invokeLambda for 1 and
 * launchFetching otherwise.
 */
package com.vallalin.fdwork.compose.widget.base;

import X1.l_2;

import kotlin.jvm.functions.Function0;

public final class BoundSwitchFunction0 implements Function0 {
    public final l_2 $ensureLocaleContext;
    public final int classId;
    public final c5.c_2 $this_ensureLocaleContext;

    /**
     * Whatever the classId, the c5.c_2 always goes first to the helper and the l_2 second.
     */
    public BoundSwitchFunction0(c5.c_2 context, l_2 viewModel, int classId) {
        this.classId = classId;
        this.$this_ensureLocaleContext = context;
        this.$ensureLocaleContext = viewModel;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.classId) {
            case 0:
                return ComposeCRCheckListKt$composeCRCheckList$4.launchCheckList(this.$this_ensureLocaleContext, this.$ensureLocaleContext);
            case 1:
                return ComposeLiChongResultsKt$composeLiChongResults$3.invokeLambda(this.$this_ensureLocaleContext, this.$ensureLocaleContext);
            default:
                return ComposeWorkflowsKt$composeWorkflows$2.launchFetching(this.$this_ensureLocaleContext, this.$ensureLocaleContext);
        }
    }
}

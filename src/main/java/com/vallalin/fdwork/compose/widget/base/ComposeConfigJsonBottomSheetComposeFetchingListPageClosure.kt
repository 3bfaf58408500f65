package com.vallalin.fdwork.compose.widget.base

// Default refresh callback that does nothing.
object ComposeConfigJsonBottomSheetComposeFetchingListPageClosure : Function1<Boolean, Unit> {
    /**
     * The refresh flag is ignored, so nothing reloads.
     */
    override fun invoke(p1: Boolean) {
    }
}

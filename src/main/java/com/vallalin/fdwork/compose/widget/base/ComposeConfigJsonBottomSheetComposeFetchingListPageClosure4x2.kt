package com.vallalin.fdwork.compose.widget.base

/**
 * Wraps a refresh callback and passes every call to refreshData.
 */
class ComposeConfigJsonBottomSheetComposeFetchingListPageClosure4x2(
    private val refreshData: (Boolean) -> Unit,
) : Function1<Boolean, Unit> by refreshData

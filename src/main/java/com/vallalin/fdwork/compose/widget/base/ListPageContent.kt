/*
 * Fills a lazy list scope in three parts. An indicator entry comes first, but only while
 * refreshing. Next comes one entry for each element of items, each drawn through cells and
 * followed by a divider. Last is the bottom section from itemListOfBottom, which receives
 * refreshData wrapped in a RefreshCallback.
 */
package com.vallalin.fdwork.compose.widget.base

import I1.u_2
import R.n_2
import R.o1_2
import Z.p_2
import com.vallalin.fdwork.model.compose.ModelFlex
import com.vallalin.fdwork.view_model.BaseViewModel
import z.v_2
import kotlin.jvm.functions.Function1
import kotlin.jvm.functions.Function5

internal class ListPageContent(
    private val checkIsRefreshing: () -> Boolean,
    private val items: List<Any>,
    private val model: ModelFlex,
    private val refreshState: o1_2?,
    private val viewModel: BaseViewModel?,
    private val cells: Function5<androidx.compose.foundation.lazy.a_2, Int, Any, n_2, Int, Unit>,
    private val refreshData: (Boolean) -> Unit,
) : Function1<v_2, Unit> {
    override fun invoke(lazyScope: v_2) {
        // checkIsRefreshing is read on each invoke, so the indicator appears only while it returns
        // true, and always before the items.
        if (checkIsRefreshing()) {
            v_2.a(lazyScope, "indicator", null, `ComposableSingletons$ComposeConfigJsonBottomSheetKt`.lambda_3, 2)
        }

        // Each element gets its own ItemDividerLambda with its index and the whole list; an empty
        // items list adds no entries.
        items.forEachIndexed { index, element ->
            val divider = ItemDividerLambda(cells = cells, index = index, element = element, items = items)

            // Every element is added with the same numeric key; only the captured divider differs.
            v_2.a(lazyScope, null, null, p_2(-1548603753, divider, true), 3)
        }

        // refreshState's value is cast to u_2?. A null refreshState passes null, and a non-null
        // value of another type throws.
        itemListOfBottom(
            scope = lazyScope,
            viewModel = viewModel,
            isPaged = model.isPagination(),
            items = items,
            refreshState = refreshState?.value as u_2?,
            topPadding = 150,
            statePadding = 30,
            requestComplete = RefreshCallback(refreshData),
            callback = `ComposableSingletons$ComposeConfigJsonBottomSheetKt`.lambda_4,
        )
    }
}

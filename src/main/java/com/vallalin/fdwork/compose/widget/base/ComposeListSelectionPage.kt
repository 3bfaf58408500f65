/*
 * Builds the selection list page as a Composer-level function object. It wraps the row parameters
 * into ComposeListSelectionItemLambda, keeps a lazy list state, and lays the query rows out in a
 * lazy list. Two remembered objects link the list to its refresh behaviour: a refreshing check
 * rebuilt when the rows change, and an effect rebuilt when that check or the list state changes. A
 * null query list is shown as an empty one. The body runs unless the change bits equal 0b10 and
 * the composer's check also holds.
 */
package com.vallalin.fdwork.compose.widget.base

import R.S_2
import R.m_2
import androidx.compose.runtime.Composer as n_2
import R.r_2
import X1.j_2
import androidx.compose.foundation.layout.d_2
import androidx.compose.ui.Modifier
import androidx.compose.runtime.snapshots.SnapshotStateList as t_2
import com.vallalin.fdwork.model.compose.ModelFlex
import z.D_2
import z.E_2
import z.c_2
import kotlin.jvm.functions.Function2

/* The selection list page: the fetched rows in a lazy list that refreshes while fetching. */
internal class ComposeListSelectionPage(
    private val model: ModelFlex,
    private val queryData: t_2?,
    private val selectedIds: Set<String>,
    private val disableIdSet: Set<String>,
    private val disableConditions: t_2?,
    private val headerConditions: t_2?,
    private val vmSelector: j_2,
    private val singleSelection: Boolean,
    private val selectData: Set<Any>,
    private val result: (Set<Any>, Set<String>) -> Boolean,
) : Function2<n_2, Int, Unit> {
    override fun invoke(composer: n_2, changed: Int) {
        if (changed and 0b0011 != 0b0010 || !(composer as r_2).D()) {
            // The row builder is created on every pass rather than remembered, so each row sees
            // the current parameters.
            val item = ComposeListSelectionItemLambda(
                model = model,
                selectedIds = selectedIds,
                disableIdSet = disableIdSet,
                disableConditions = disableConditions,
                headerConditions = headerConditions,
                vmSelector = vmSelector,
                singleSelection = singleSelection,
                selectData = selectData,
                result = result,
            )
            val composerImpl = composer as r_2
            composerImpl.X(1347578770)
            val refreshData = `ComposeConfigJsonBottomSheetKt$ComposeFetchingListPage$1`.INSTANCE
            composerImpl.X(1863464435)
            composerImpl.q(false)
            val lazyListState: D_2 = E_2.a(0, composerImpl, 3)
            // A null query list becomes an empty list, so the page shows no rows instead of
            // failing.
            val listItems: List<Any> = queryData ?: ArrayList()

            // Remembered check whether the list is still refreshing
            composerImpl.X(1863472297)
            // When the combined flags report a change, or the slot is still empty, the refresh
            // check is rebuilt around the current listItems.
            val refreshCheckChanged = composerImpl.h(false) or composerImpl.i(listItems) or composerImpl.g(null)
            var rememberedCheck = composerImpl.M()
            val empty = m_2.a
            if (refreshCheckChanged || rememberedCheck === empty) {
                rememberedCheck = `ComposeConfigJsonBottomSheetKt$ComposeFetchingListPage$checkIsRefreshing$1$1`(false, listItems, null)
                composerImpl.h0(rememberedCheck)
            }
            @Suppress("UNCHECKED_CAST")
            val checkIsRefreshing = rememberedCheck as () -> Boolean
            composerImpl.q(false)

            // Remembered effect bound to the refresh check and the list state
            composerImpl.X(1863476888)
            val effectChanged = composerImpl.g(checkIsRefreshing) or composerImpl.g(lazyListState)
            var rememberedEffect = composerImpl.M()
            // The effect is rebuilt whenever the refresh check or the list state changes, so it
            // always holds the current pair.
            if (effectChanged || rememberedEffect === empty) {
                rememberedEffect = `ComposeConfigJsonBottomSheetKt$ComposeFetchingListPage$3$1`(checkIsRefreshing, lazyListState, null)
                composerImpl.h0(rememberedEffect)
            }
            val effect = rememberedEffect as Function2<*, *, *>
            composerImpl.q(false)
            S_2.d(composerImpl, null, effect)

            // The list is given the same list state the effect holds; its content gets the refresh
            // check, the rows, the model, the row builder and the refresh object.
            c_2.a(
                d_2.f(Modifier, 1F),
                lazyListState,
                null,
                null,
                null,
                null,
                false,
                ListPageContent(checkIsRefreshing, listItems, model, null, null, item, refreshData),
                composerImpl,
                6,
                252,
            )
            composerImpl.q(false)
        } else {
            (composer as r_2).R()
        }
    }
}

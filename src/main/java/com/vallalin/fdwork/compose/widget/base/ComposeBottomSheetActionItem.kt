/*
 * Renders one row of a lazy list of actions. The row is chosen by its index: the code takes the
 * action at that index and composes ComposeBottomSheetActionItemContent inside R.e_2.a, whose
 * color argument depends on errorSet, and then draws BaseDivider. The callbacks and sheet objects
 * pass through unchanged to the content, which also gets errorSet; this class itself only reads
 * errorSet.
 */
package com.vallalin.fdwork.compose.widget.base

import N.P5
import N.c5_2
import R.Composer
import R.ComposerImpl
import R.MutableState
import X4.CoroutineScope
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.ui.Modifier
import c0.t_2
import com.vallalin.fdwork.model.response.setting.FlowActionDto

class ComposeBottomSheetActionItem(
    private val items: List<FlowActionDto>,
    private val filteredActions: t_2,
    private val errorSet: MutableState<Set<String>>,
    private val doAction: (FlowActionDto) -> Unit,
    private val scopeBottomSheet: CoroutineScope,
    private val sheetState: P5,
    private val onHidden: () -> Unit
) : (LazyItemScope, Int, Composer, Int) -> Unit {

    override fun invoke(
        item: LazyItemScope,
        index: Int,
        composer: Composer,
        unchanged: Int
    ) {

        var unchanged = unchanged
        // The item's changed flag is filled in only when the caller left the bits under mask 6
        // empty: 4 if the composer saw a new scope, 2 if it saw the same one.
        if (unchanged and 6 == 0) {
            unchanged = unchanged or if ((composer as ComposerImpl).changed(item)) 4 else 2
        }
        if (unchanged and 48 == 0) {
            unchanged = unchanged or if ((composer as ComposerImpl).changed(index)) 32 else 16
        }
        // If only 2 and 16 are set, the masked value is 18, not 146, so the body is skipped only
        // when bit 128 also arrives set and the composer is skipping.
        if (unchanged and 147 != 146 || !(composer as ComposerImpl).skipping) {


            // index must lie within items, yet the divider is given filteredActions.size. A null
            // name, or a lowercased name missing from errorSet, takes the second color, so
            // errorSet entries only match when lowercase.
            val data = items[index]
            val composerImpl = composer as ComposerImpl
            // This group is closed by endReplaceGroup below. For the divider, the flag expression
            // moves index's bits 4 to 6 up to bits 13 to 15: for example, 18 and 126 is 18,
            // shifted left 9 gives 9216, masked gives 8192, and or 6 gives 8198.
            composerImpl.startReplaceGroup(1845449877)

            // Error actions get a different content color
            R.e_2.a(
                c5_2.a.b(
                    if (errorSet.value.contains(data.name?.lowercase())) U1.d_2.g else U1.d_2.f
                ),
                Z.q_2.c(
                    946085848,
                    ComposeBottomSheetActionItemContent(
                        doAction = doAction,
                        data = data,
                        scopeBottomSheet = scopeBottomSheet,
                        sheetState = sheetState,
                        onHidden = onHidden,
                        errorSet = errorSet
                    ),
                    composerImpl
                ),
                composerImpl,
                56
            )

            // Divider
            ComposeDividersKt.BaseDivider_T042LqI(
                androidx.compose.foundation.layout.d_2.f(Modifier, 1.0f),
                0,
                0L,
                filteredActions.size,
                index,
                composerImpl,
                (unchanged and 126) shl 9 and 57344 or 6,
                6
            )
            composerImpl.endReplaceGroup()
        } else {
            // On the skip path the row's earlier output stays in place.
            composer.skipToGroupEnd()
        }
    }
}

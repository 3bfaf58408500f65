/*
 * Composable callback that, for one flex item, records its expand key, finds or creates a
 * FlexFormViewModel for that key, and mirrors the model's selection-mode flag into vmExpandState.
 * The three collections belong to the caller and are shared by every item passed in, so equal keys
 * land on the same entries.
 */
package com.vallalin.fdwork.compose.page.base

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.snapshots.SnapshotStateMap
import com.vallalin.fdwork.compose.widget.base.collectAsStateWithLifecycle
import app.usecase.FlexFormViewModel
import com.vallalin.fdwork.model.compose.ModelFlex
import com.vallalin.fdwork.template.widget.initKeyExpand
import org.koin.compose.viewmodel.koinViewModel

internal class ComposeBaseTabPageComposeBaseTabPageInitVMExpandAppendExpandSetClosure6x5x1x1x1(
    private val vmExpandKeys: MutableSet<String>,
    private val vmExpandSet: SnapshotStateMap<String, FlexFormViewModel>,
    private val item: Pair<ModelFlex, List<ModelFlex>>,
    private val vmExpandState: SnapshotStateMap<String, Boolean>
) : @Composable (ModelFlex?) -> Unit {

    @Composable
    override fun invoke(
        flex: ModelFlex?
    ) {
        val keyExpand = flex.initKeyExpand()
        vmExpandKeys.add(keyExpand)

        // A cached model is reused first. Otherwise koinViewModel with this key supplies the model
        // stored under it, so one key maps to one model.
        val vmExpand = vmExpandSet[keyExpand]
            ?: koinViewModel<FlexFormViewModel>(
                key = keyExpand
            )
        vmExpandSet[keyExpand] = vmExpand

        val expand = vmExpand.isSelectionMode
            .collectAsStateWithLifecycle()

        // This reruns when item.first changes, but the hasChanges guard means each model is seeded
        // from isExpand at most once, and later user changes are not overwritten.
        LaunchedEffect(item.first) {

            // seed the expand state from the item only once
            if (!vmExpand.hasChanges) {
                vmExpand.isSelectionMode.value =
                    item.first.isExpand
                vmExpand.hasChanges = true
            }
        }

        LaunchedEffect(expand.value) {

            // A null selection-mode value is stored as false.
            vmExpandState[keyExpand] = expand.value == true
        }
    }
}

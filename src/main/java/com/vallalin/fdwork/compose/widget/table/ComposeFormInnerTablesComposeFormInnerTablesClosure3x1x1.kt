/*
 * Splits the request items by lawyerRole into in-charge and co-work groups, puts each group into
 * its own view model's selection on the main thread, and returns the co-work group. Items with any
 * other role reach neither selection. Selection ids come from resolveId below.
 */
package com.vallalin.fdwork.compose.widget.table

import androidx.compose.runtime.snapshots.SnapshotStateList
import app.usecase.FormViewModel
import com.vallalin.fdwork.model.response.ResponseAction
import com.vallalin.fdwork.template.widget.getFieldValue
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class ComposeFormInnerTablesComposeFormInnerTablesClosure3x1x1(
    private val requestItems         : SnapshotStateList<Any?>,
    private val vmSelectorInCharge   : FormViewModel,
    private val vmSelectorCoWork     : FormViewModel,
) : suspend (CoroutineScope) -> List<Any?> {

    override suspend fun invoke(scope: CoroutineScope): List<Any?> {

        val inChargeList = requestItems.filter {
            it.getFieldValue("lawyerRole") == "InCharge"
        }

        // Only setSelection is switched to Dispatchers.Main, while filtering runs on the caller's
        // dispatcher. The in-charge selection is set before the co-work list is filtered.
        withContext(Dispatchers.Main) {
            // An item with no resolvable id yields null, whose toString puts the text "null" into
            // idSet. For example, a map with id "" and hash "h1" gives "h1".
            vmSelectorInCharge.setSelection(
                dataSet = hashSetOf(*inChargeList.toTypedArray()),
                idSet = hashSetOf(*inChargeList.map { it.resolveId().toString() }.toTypedArray())
            )
        }

        val coWorkList   = requestItems.filter {
            it.getFieldValue("lawyerRole") == "CoWork"
        }

        withContext(Dispatchers.Main) {
            vmSelectorCoWork.setSelection(
                dataSet = hashSetOf(*coWorkList.toTypedArray()),
                idSet = hashSetOf(*coWorkList.map { it.resolveId().toString() }.toTypedArray())
            )
        }

        return coWorkList
    }
}

// Selection id of an item: an action's condition, or the first non-empty of a map's id, hash or value
private fun Any?.resolveId(): String? = when (this) {
    is ResponseAction -> condition
    is Map<*, *> -> arrayOf(null, "id", "hash", "value")
        .firstOrNull { !this[it]?.toString().isNullOrEmpty() }
        ?.let { this[it]?.toString() }
    else -> null
}

/*
 * Once the init and fetch-complete states are both true, joins the selected ids into one string
 * and passes it to the model's two form-update callbacks; otherwise it does nothing.
 */
package com.vallalin.fdwork.compose.widget.handler

import androidx.compose.runtime.State as o1_2
import android.net.Uri
import com.vallalin.fdwork.model.compose.ModelFlex
import kotlinx.coroutines.CoroutineScope

internal class SelectionHandlerRememberSelectionClosure10x1(
    private val selectionIdSet: o1_2<Set<String>?>,
    private val model: ModelFlex,
    private val initState: o1_2<Boolean?>,
    private val fetchCompleteState: o1_2<Boolean?>
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        if (initState.value == true &&
            fetchCompleteState.value == true
        ) {
            // A selected link carries its id in the "caseId" query parameter
            val idSet = selectionIdSet.value?.map {
                Uri.parse(it).getQueryParameter("caseId") ?: it
            }?.joinToString { it }
            // One id "42" gives 42, but several ids joined as "1, 2" give null here and reach only
            // the string callback.
            model.updateFormIntId?.invoke(idSet?.toIntOrNull())
            model.updateFormStrIds?.invoke(idSet)
        }
    }
}

/*
 * Merges a fetch result into the shown list and publishes it. On refresh it starts from
 * itemsIncludes, otherwise it appends to items. When paging it advances the page in map, then
 * marks the view model as initialised.
 */
package com.vallalin.fdwork.compose.widget.base

import com.vallalin.fdwork.model.compose.ModelFlex
import com.vallalin.fdwork.template.widget.getFieldValue
import com.vallalin.fdwork.template.widget.setFieldValue
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import action.ActionList
import app.usecase.ConfigJsonFormModel

internal class ComposeConfigJsonBottomSheetComposeConfigJsonBottomSheetImplFetchDataDoUpdateClosure1x1x1x1(
    private val items: List<Map<String, Any?>>,
    private val itemsIncludes: List<Map<String, Any?>>?,
    private val model: ModelFlex,
    private val viewModel: ConfigJsonFormModel,
    private val totalData: androidx.lifecycle.MutableLiveData<MutableList<Map<String, Any?>>>,
) : suspend (Boolean, List<Map<String, Any>>, Map<String, Any>) -> Unit {
    override suspend fun invoke(refresh: Boolean, list: List<Map<String, Any>>, map: Map<String, Any>) {
        val data = items.toMutableList()
        // With items [a,b], itemsIncludes [h] and list [c], refresh gives [h,c] and no refresh
        // gives [a,b,c].
        if (refresh) {
            data.clear()
            itemsIncludes?.let { data.addAll(it) }
        }
        data.addAll(list)
        // LiveData's value setter must run on the main thread.
        withContext(Dispatchers.Main) {
            totalData.value = data
        }

        if (model.isPagination) {
            val page = getFieldValue(map, "page")
            // A page that is not an Int is left as it is.
            if (page is Int) {
                map.setFieldValue("page", page + 1)
            }
        }

        viewModel.setInit(true)
    }
}

/*
 * Reacts to a selection by taking its first item, running a main-thread step with that item, the
 * model and the update callback, and writing the model's select-source output into the form. It
 * then asks FlexNavigator to load the select source for the item, passing a callback object and a
 * filter lambda. The lambda may append a placeholder row to the view model's empty item list and
 * mark it selected. It then writes the on-select-source output into the form. These steps run in
 * this order within one suspend call.
 */
package com.vallalin.fdwork.compose.widget.base.text

import android.content.Context
import androidx.compose.runtime.State
import api.ApiService
import com.vallalin.fdwork.model.compose.ModelFlex
import com.vallalin.fdwork.model.response.ResponseAction
import com.vallalin.fdwork.template.config_json.outputUpdateForm
import com.vallalin.fdwork.template.widget.getFieldValue
import com.vallalin.fdwork.view_model.BaseViewModel
import com.google.gson.Gson
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.action.FlexNavigator

/**
 * Applies the first selected item to the model, writes the selection output into the form,
 * then loads the select source for that item.
 */
internal class ComposeEditTextComposeEditTextClosure11x1x1(
    private val selectedData: State<Set<Any>?>,
    private val viewModel: BaseViewModel?,
    private val context: Context,
    private val sauryKeyMap: HashMap<String, String>,
    private val model: ModelFlex,
    private val gson: Gson,
    private val api: ApiService,
    private val updateModelFlex: (String) -> Unit,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // A null selection set or an empty set ends the call before any step runs, and only the
        // first item in the set's iteration order is used.
        val selectData = (selectedData.value ?: return).firstOrNull() ?: return

        withContext(
            Dispatchers.Main,
            ComposeEditTextComposeEditTextClosure11x1x1x1x1(selectData, model, updateModelFlex),
        )

        // The form is updated with selectSourceOutput before the source is loaded, so anything
        // read during the load already sees this output; the trailing true is passed only here,
        // not in the later update.
        outputUpdateForm(viewModel, context, sauryKeyMap, model.selectSourceOutput, gson, selectData, model, true)

        FlexNavigator.loadSelectSource(
            source = viewModel,
            flex = model,
            api = api,
            json = gson,
            data = selectData as MutableMap<String, Any?>,
            callBack = ComposeEditTextComposeEditTextClosure11x1x1x1x2(viewModel, context, sauryKeyMap, model, gson),
            filterCallBack = {
                val copyFields = arrayOf(
                    "name",
                    "foreignName",
                )

                // A placeholder client whose fields all carry the same value is appended to the empty item list
                val filteredItems = viewModel?.vmSubExpand?.filteredItems
                if (filteredItems.isNullOrEmpty() &&
                    copyFields.all { key ->
                        val fieldValue = getFieldValue(selectData, key)
                        // The placeholder is added only when the item list is null or empty and
                        // both copied fields hold one of these two strings; the distinctBy check
                        // below also requires the two fields to hold the same string.
                        fieldValue == "Existing client" || fieldValue == "Not applicable"
                    } &&
                    copyFields.distinctBy { key -> getFieldValue(selectData, key) }.size == 1
                ) {
                    withContext(Dispatchers.Main) {
                        // Without a vmSubExpand the block yields null and the list and selection
                        // are left as they are.
                        val vmSubExpand = viewModel?.vmSubExpand ?: return@withContext null

                        val copiedData = LinkedHashMap<String?, Any?>()
                        for (key in copyFields) {
                            // The placeholder holds only these two keys, each copied from the
                            // selected item.
                            copiedData[key] = getFieldValue(selectData, key)
                        }

                        val items = vmSubExpand.filteredItems
                        val updatedItems = ArrayList<Any?>()
                        // The current items are copied first because the list is cleared further
                        // down, and this copy is what refills it.
                        updatedItems.addAll(items)
                        val isCollection = copiedData is Collection<*>
                        if (isCollection) {
                            updatedItems.addAll(copiedData as Collection<Any?>)
                        } else {
                            updatedItems.add(copiedData)
                        }

                        // The new row's position equals the old list size, so with 0 existing
                        // items the fallback id is "0", and with 3 it would be "3".
                        val index = items.size
                        val selectedSet = vmSubExpand.selectedSet
                        if (!isCollection) {
                            // The id falls back to the item's position when no id-like key has a value
                            val idKey = arrayOf<String?>(null, "id", "hash", "value")
                                .firstOrNull { key -> !copiedData[key]?.toString().isNullOrEmpty() }
                            // The candidate keys are a null key, "id", "hash" and "value", none of
                            // which the placeholder holds, so the id falls back to the position
                            // index.
                            val id = idKey?.let { key -> copiedData[key]?.toString() } ?: index.toString()
                            selectedSet.d()?.toMutableSet()?.let { set ->
                                set.add(id)
                                selectedSet.i(set)
                            }
                        } else {
                            val ids = (copiedData as Iterable<*>).mapNotNull { item ->
                                when (item) {
                                    is ResponseAction -> item.condition
                                    is Map<*, *> -> arrayOf<String?>(null, "id", "hash", "value")
                                        .firstOrNull { key -> !item[key]?.toString().isNullOrEmpty() }
                                        ?.let { key -> item[key]?.toString() }
                                    else -> null
                                }
                            }
                            selectedSet.d()?.toMutableSet()?.let { set ->
                                set.addAll(ids)
                                selectedSet.i(set)
                            }
                        }

                        // The same list object is refilled in place rather than replaced, so any
                        // holder of a reference to filteredItems sees the added row.
                        items.clear()
                        items.addAll(updatedItems)
                        Unit
                    }
                }

                outputUpdateForm(viewModel, context, sauryKeyMap, model.onSelectSourceOutput, gson, selectData, model)
            },
        )
    }
}

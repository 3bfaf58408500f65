/*
 * Rebuilds cacheKeywords from the model's rules of type "keywords". Each rule's non-empty
 * keyOutput is expanded by arrangeConfigString against the current item and the view model's
 * config maps. The result is parsed as JSON into a HashMap and appended. The list is cleared
 * first, so it holds only the results of this run, in rule order.
 */
package com.vallalin.fdwork.compose.widget.base

import android.content.Context

import androidx.compose.runtime.snapshots.SnapshotStateList as MutableItemList

import com.vallalin.fdwork.model.compose.ModelFlex
import com.vallalin.fdwork.template.config_json.arrangeConfigString
import com.vallalin.fdwork.view_model.BaseViewModel

import com.google.gson.Gson as JsonHelper

import kotlinx.coroutines.CoroutineScope

internal class ComposeCRCheckListComposeCellCRCheckListClosure1x3x1(
    private val cacheKeywords: MutableItemList<MutableMap<String, Any?>>,
    private val model: ModelFlex,
    private val vmScaffold: BaseViewModel?,
    private val item: Any?,
    private val gson: JsonHelper,
    private val context: Context,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        cacheKeywords.clear()

        model.modelRules
            ?.filter { it.type == "keywords" }
            // can have multiple such field inputs in a single widget
            ?.forEach {
                it.keyOutput
                    ?.takeIf { str -> str.isNotEmpty() }
                    ?.let { raw ->
                        arrangeConfigString(
                            config = raw,
                            configJsonMap = vmScaffold?.configJsonMap,
                            info = item as MutableMap<String, Any?>,
                            parent = item,
                            gson = gson,
                            context = context,
                            sauryKeyMap = vmScaffold?.sauryKeyMap
                        )?.let { result ->
                            gson.fromJson(result, HashMap::class.java)?.let {
                                // A rule whose expansion or parse gives null adds nothing, so the
                                // list can be shorter than the number of keyword rules.
                                cacheKeywords.add(it as MutableMap<String, Any?>)
                            }
                        }
                    }
            }
    }
}

/*
 * Suspending setup step for the case lawyer header. It makes sure the model has its view list,
 * copies that list into groupRole, and then either seeds output data from the form's target state
 * or trims the supplied lawyer entries. Views are loaded from the config asset at model.path only
 * when the model has none. The loaded views are stored on the model, so later runs skip the load.
 */
package com.vallalin.fdwork.compose.widget.case_lawyer

import android.content.Context
import api.ApiService
import com.vallalin.fdwork.compose.handler.handlerRules.getConfigJsonAsset
import com.vallalin.fdwork.model.compose.ModelFlex
import com.vallalin.fdwork.template.base.splitToHashSet
import com.vallalin.fdwork.template.config_json.initBranch
import com.vallalin.fdwork.template.config_json.updateInfoRecursive
import com.vallalin.fdwork.view_model.BaseViewModel
import app.form.FormViewModel
import com.google.gson.Gson as JsonParser
import kotlinx.coroutines.CoroutineScope
import androidx.compose.runtime.snapshots.SnapshotStateList as MutableItemList

internal class ComposeCaseLawyerListComposeHeaderCaseLawyerListClosure1x1x1(
    private val model: ModelFlex,
    private val lawyerList: Any?,
    private val viewModel: BaseViewModel,
    private val api: ApiService,
    private val gson: JsonParser,
    private val context: Context,
    private val groupRole: MutableItemList<ModelFlex>
) : suspend (CoroutineScope) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override suspend operator fun invoke(p1: CoroutineScope) {
        // A null model.path, or an asset with no views, leaves model.views empty and skips the
        // groupRole update below.
        if (model.views.isNullOrEmpty()) {
            model.path?.let { path ->
                getConfigJsonAsset(
                    api,
                    gson,
                    path,
                    context,
                    initBranch(context)
                )?.views?.let {
                    model.views = it
                }
            }
        }
        // groupRole is replaced as a whole, never merged, and a null or empty views list leaves it
        // unchanged.
        model.views?.takeIf { it.isNotEmpty() }?.let {
            groupRole.apply {
                clear()
                addAll(it)
            }
        }
        // With no lawyerList, the FormViewModel's targetState goes in as a one-element list. An
        // empty list is used when the view model is not a FormViewModel or has no target state.
        if (lawyerList == null) {
            updateInfoRecursive(
                model.keyOutput,
                (viewModel as? FormViewModel)?.targetState?.value?.let { mutableListOf(it as Map<String, Any?>) }
                    ?: mutableListOf(),
                viewModel as? FormViewModel,
                model.keyOutput,
                mutableListOf<Any?>(),
            )
        } else {
            // Keep only the keys listed in keyOutputEnableKeys
            model.keyOutputEnableKeys
                ?.takeIf { it.isNotEmpty() }
                ?.splitToHashSet()
                ?.let { targetKeys ->
                    (lawyerList as? MutableList<*>)
                        ?.forEach { item ->
                            (item as? MutableMap<Any?, Any?>)?.let { map ->
                                map.keys.toMutableList().forEach { key -> if (!targetKeys.contains(key)) map.remove(key) }
                            }
                        }
                }
        }
    }
}

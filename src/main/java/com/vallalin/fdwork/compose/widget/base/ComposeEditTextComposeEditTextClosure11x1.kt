/*
 * Reacts to the current selection by taking the first element of the selected set and pushing it
 * through several updates in a fixed order. A nested closure first receives the item, the model
 * and the update callback under withContext(p_2.a). Then outputUpdateForm runs with
 * model.selectSourceOutput, and k0_2.b gets the item as a mutable map plus a later-call closure.
 * Its trailing block runs a placeholder check on the name fields, and finally calls
 * outputUpdateForm again with model.onSelectSourceOutput.
 */
package com.vallalin.fdwork.compose.widget.base

import L2.k0_2
import N5.G_2
import S.f1_2
import S5.p_2
import android.content.Context
import com.vallalin.fdwork.model.compose.ModelFlex
import com.vallalin.fdwork.template.config_json.outputUpdateForm
import com.vallalin.fdwork.template.widget.getFieldValue
import com.vallalin.fdwork.view_model.BaseViewModel
import kotlinx.coroutines.withContext
import v2.a_2
import y4.m_2

internal class ComposeEditTextComposeEditTextClosure11x1(
    private val selectedData: f1_2,
    private val viewModel: BaseViewModel?,
    private val context: Context,
    private val sauryKeyMap: HashMap<String, String>,
    private val model: ModelFlex,
    private val gson: m_2,
    private val api: a_2,
    private val updateModelFlex: (String) -> Unit,
) : suspend (G_2) -> Unit {

    override suspend fun invoke(scope: G_2) {
        // A null value or an empty set returns before any update runs; a non-null value that is
        // not a Set throws ClassCastException at this cast.
        val newItem = (selectedData.value as Set<*>?)?.firstOrNull() ?: return
        withContext(p_2.a, ComposeEditTextComposeEditTextClosure11x1x1x1(newItem, model, updateModelFlex))

        outputUpdateForm(
            viewModel = viewModel,
            context = context,
            saurySrcMap = sauryKeyMap,
            curSaury = model.selectSourceOutput,
            gson = gson,
            newItem = newItem,
            model = model,
        )
        // The cast checks only that newItem is a Map at runtime; the key and value types are not
        // checked.
        @Suppress("unchecked_cast")
        k0_2.b(
            viewModel = viewModel,
            model = model,
            api = api,
            gson = gson,
            element = newItem as MutableMap<String, Any?>,
            laterCall = ComposeEditTextComposeEditTextClosure11x1x1x2(viewModel, context, sauryKeyMap, model, gson),
        ) {
            val targetFields = arrayOf("name", "foreignName")
            val vmExpand = viewModel?.vmSubExpand?.d
            // The placeholder check runs only when vmSubExpand.d is null or empty, which includes
            // a null viewModel.
            if (vmExpand.isNullOrEmpty()) {
                // Every target field holds one of the placeholder values
                val hasSpecialResult = targetFields.all {
                    val value = getFieldValue(newItem, it)
                    value == "Existing client" || value == "Not applicable"
                }

                if (hasSpecialResult) {
                    // For example, "Existing client" in both fields gives one distinct value and
                    // the closure runs; "Existing client" and "Not applicable" give two, so it is
                    // skipped.
                    val targetFieldsWithUniqueValues = targetFields.distinctBy { field ->
                        getFieldValue(newItem, field)
                    }

                    if (targetFieldsWithUniqueValues.size == 1) {
                        withContext(
                            p_2.a,
                            ComposeEditTextComposeEditTextClosure11x1x1x3x3(viewModel, targetFields, newItem),
                        )
                    }
                }
            }

            // Runs whether or not the placeholder branch ran.
            outputUpdateForm(
                viewModel = viewModel,
                context = context,
                saurySrcMap = sauryKeyMap,
                curSaury = model.onSelectSourceOutput,
                gson = gson,
                newItem = newItem,
                model = model,
            )
        }
    }
}

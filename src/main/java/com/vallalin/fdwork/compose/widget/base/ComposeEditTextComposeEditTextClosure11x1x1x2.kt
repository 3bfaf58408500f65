/*
 * Forwards a selected item to outputUpdateForm together with the view model, context, key map,
 * Gson and the model's onSelectSourceOutput, so the form update happens when this suspend callback
 * is invoked.
 */
package com.vallalin.fdwork.compose.widget.base

import android.content.Context

import com.vallalin.fdwork.model.compose.ModelFlex
import com.vallalin.fdwork.template.config_json.outputUpdateForm
import com.vallalin.fdwork.view_model.BaseViewModel

import com.google.gson.Gson

/**
 * Updates the form from the selected item using the field's select source output.
 */
internal class ComposeEditTextComposeEditTextClosure11x1x1x2(
    private val viewModel: BaseViewModel,
    private val context: Context,
    private val sauryKeyMap: HashMap<String, String>?,
    private val model: ModelFlex,
    private val gson: Gson
) : suspend (Any?) -> Unit {

    override suspend fun invoke(selectData: Any?) {
        // A null selectData or sauryKeyMap is passed through unchanged.
        outputUpdateForm(
            viewModel, context,
            sauryKeyMap, model.onSelectSourceOutput,
            gson, selectData, model
        )
    }
}

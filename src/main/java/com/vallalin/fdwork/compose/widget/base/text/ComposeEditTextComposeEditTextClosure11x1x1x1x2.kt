/*
 * A suspend function object that receives a selected value and, on each invoke, forwards it to
 * outputUpdateForm. It also passes the held viewModel, context, sauryKeyMap, gson and model,
 * together with the model's onSelectSourceOutput.
 */
package com.vallalin.fdwork.compose.widget.base.text

import com.google.gson.Gson as p_2

import android.content.Context

import com.vallalin.fdwork.model.compose.ModelFlex
import com.vallalin.fdwork.template.config_json.outputUpdateForm
import com.vallalin.fdwork.view_model.BaseViewModel

import java.util.HashMap

internal class ComposeEditTextComposeEditTextClosure11x1x1x1x2(
    private val viewModel: BaseViewModel,
    private val context: Context,
    private val sauryKeyMap: HashMap<String, String>,
    private val model: ModelFlex,
    private val gson: p_2
) : suspend (Any?) -> Unit {
    override suspend fun invoke(obj: Any?) {
        outputUpdateForm(viewModel, context, sauryKeyMap, model.onSelectSourceOutput, gson, obj, model)
    }
}

package com.vallalin.fdwork.compose.handler.base

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import com.vallalin.fdwork.model.compose.ModelFlex
import com.vallalin.fdwork.model.response.ResponseAction

// Actions of a text field with a selector; tells the caller whether the field selects from a source
// (a select source url or actions of its own).
@Composable
fun handlerSelector(model: ModelFlex, onSelector: (Boolean) -> Unit): List<ResponseAction> {
    val actions = remember(model, model.actions) { model.actions.orEmpty() }
    LaunchedEffect(model, actions, model.selectSourceUrl) {
        onSelector(!model.selectSourceUrl.isNullOrEmpty() || actions.isNotEmpty())
    }
    return actions
}

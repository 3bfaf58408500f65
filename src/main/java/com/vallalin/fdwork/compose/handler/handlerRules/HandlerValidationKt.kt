/*
 * Reports whether a ModelFlex currently has a validation error, re-checking when
 * model.validateError or key changes. When asked, it shows the error through the view model's
 * snackError.
 */
package com.vallalin.fdwork.compose.handler.handlerRules

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import com.vallalin.fdwork.model.compose.ModelFlex
import com.vallalin.fdwork.view_model.BaseViewModel

@Composable
fun rememberValidateError(
    model: ModelFlex,
    key: Int,
    viewModel: BaseViewModel? = null,
    showSnack: Boolean = false,
    snackContent: String? = model.validateError
): Boolean {
    val context = LocalContext.current
    val hasError = remember { mutableStateOf(false) }
    LaunchedEffect(model.validateError, key) {
        hasError.value = !model.validateError.isNullOrEmpty()
        // snackContent defaults to validateError as read at the call. Nothing is shown when
        // viewModel is null or the content is empty.
        if (hasError.value && showSnack && !snackContent.isNullOrEmpty())
            viewModel?.snackError(context, snackContent)
    }
    return hasError.value
}

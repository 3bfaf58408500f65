/*
 * Composable that shows an error snack bar inside the bottom sheet when the model carries an error
 * or format arguments. Recursive root-depth models get a default ActionList first, so the snack
 * bar always renders for them.
 */
package com.vallalin.fdwork.compose.widget.base

import actionflow.ActionList
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import com.vallalin.fdwork.compose.widget.popup.ComposeSnackBar
import com.vallalin.fdwork.model.compose.ModelFlex
import com.vallalin.fdwork.view_model.BaseViewModel
import org.koin.compose.viewmodel.koinViewModel

// Error Snack
internal class ComposeBottomSheetSelectorSnackBar(
    private val model: ModelFlex
) : @Composable ColumnScope.() -> Unit {

    @Composable
    override fun invoke(scope: ColumnScope) {
        // Recursive root-depth selection reports its errors through snackError
        if (model.isRecursive && model.recursiveRootDepth && model.snackError == null)
            // This mutates the model during composition; once it is set, later recompositions skip
            // it.
            model.snackError = ActionList(null, 0)

        if (model.snackError != null || model.snackErrorFormatArgs != null) {
            val context = LocalContext.current
            // Keyed by keyPermission, so each permission key gets its own BaseViewModel; remember
            // keeps one parameter factory per context.
            val vmBottomSheetSnack = koinViewModel<BaseViewModel>(
                key = "bottomSheet${model.keyPermission}",
                parameters = remember(context) { ComposeBottomSheetSelectorParams(context) }
            )
            ComposeSnackBar(
                viewModel = vmBottomSheetSnack,
                snackBarError = model.snackError,
                formatArgs = model.snackErrorFormatArgs
            )
        }
    }
}

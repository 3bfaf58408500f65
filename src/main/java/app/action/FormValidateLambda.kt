/*
 * Runs validateForm on an optional view model, returning null when it is absent.
 */
package app.action

import com.vallalin.fdwork.view_model.BaseViewModel

class FormValidateLambda(private val viewModel: BaseViewModel?) {
    operator fun invoke(): Unit? {
        val model = viewModel ?: return null
        model.validateForm()
        return Unit
    }
}

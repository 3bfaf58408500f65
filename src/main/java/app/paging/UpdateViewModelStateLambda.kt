/*
 * Resets loading state after a request error: the given view model optionally records the error,
 * and both it and the owner's view model return to FLB state 0.
 */
package app.paging

import app.state.RefreshState
import com.vallalin.fdwork.view_model.BaseViewModel

class UpdateViewModelStateLambda(
    private val viewModel: BaseViewModel?,
    private val showError: Boolean,
    private val error: Throwable,
    private val owner: RequestDispatcher,
) {
    /**
     * Updates the view model's state: error status, loading state, and refresh state.
     */
    suspend operator fun invoke(): BaseViewModel? {
        val _vm = viewModel
        // A null view model returns null at once, leaving the owner's state unchanged too.
        _vm ?: return null
        if (showError) {
            _vm.updateErrorData(error)
        }
        owner.viewModel?.updateFLBState(0)
        _vm.updateFLBState(0)
        // Only the owner's refresh state is reset.
        owner.viewModel?.updateRefreshState(RefreshState.NORMAL)
        return _vm
    }
}

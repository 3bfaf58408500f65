/*
 * Looks up the config map entry stored under key in the owning runner's view model and pushes it
 * into both given view models. It then marks whichever of them is non-null first as NO_MORE, even
 * when no entry was found.
 */
package app.actionflow

import app.state.RefreshState
import com.vallalin.fdwork.view_model.BaseViewModel

class ApplyConfigCoroutine(
    private val owner: ActionRequestRunner,
    private val key: Any,
    private val viewModel: BaseViewModel?,
    private val secondaryViewModel: BaseViewModel?
) {
    suspend fun applyConfig() {
        owner.viewModel?.configJsonMap?.get(key)?.let {
            viewModel?.updateViewModel(it)
            secondaryViewModel?.updateViewModel(it)
        }
        (viewModel ?: secondaryViewModel)?.updateRefreshState(RefreshState.NO_MORE)

    }
}

/*
 * Sets both the owning runner's view model and the optional extra view model back to the NORMAL
 * refresh state.
 */
package app.actionflow

import app.state.RefreshState
import com.vallalin.fdwork.view_model.BaseViewModel

class ResetRefreshCoroutine(private val owner: ActionRequestRunner, private val viewModel: BaseViewModel?){

    suspend fun reset() {
        owner.viewModel?.updateRefreshState(RefreshState.NORMAL)
        viewModel?.updateRefreshState(RefreshState.NORMAL)
    }
}

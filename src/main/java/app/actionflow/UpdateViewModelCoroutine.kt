/*
 * Pushes the data map into the owning runner's view model, then marks the separately given view
 * model as NO_MORE; either may be null.
 */
package app.actionflow

import app.state.RefreshState
import com.vallalin.fdwork.view_model.BaseViewModel

class UpdateViewModelCoroutine(private val owner: ActionRequestRunner, private val data: HashMap<String, Any>, private val viewModel: BaseViewModel?) {

    suspend fun update() {
        owner.viewModel?.updateViewModel(data)
        viewModel?.updateRefreshState(RefreshState.NO_MORE)
    }
}

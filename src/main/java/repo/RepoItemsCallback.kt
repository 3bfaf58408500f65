package repo

import android.content.Context
import androidx.compose.runtime.snapshots.SnapshotStateList
import com.vallalin.fdwork.model.compose.ModelFlex
import state.FetchState

/** Puts the loaded items into [items] and sets the fetch state: no data when there are none. */
class RepoItemsCallback(
    private val context: Context,
    private val updateFetchState: (FetchState) -> Unit,
    private val items: SnapshotStateList<ModelFlex>,
) : (List<ModelFlex>) -> Unit {
    override fun invoke(loaded: List<ModelFlex>) {
        items.clear()
        items.addAll(loaded)
        updateFetchState(if (loaded.isEmpty()) FetchState.NO_DATA else FetchState.COMPLETE)
    }
}

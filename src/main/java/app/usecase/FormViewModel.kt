/*
 * Holds the shared state of a form screen: the chosen ids and data, caches, a temporary value, and
 * loading, saving and fetch flags, each in an observable holder. The suspend setters switch to the
 * main dispatcher before writing. onCleared resets the selection and the temporary value.
 */
package app.usecase

import androidx.lifecycle.ViewModel
import state.FetchState
import androidx.compose.runtime.snapshots.SnapshotStateList as MutableItemList
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import action.ActionList

public class FormViewModel : ViewModel() {

    /**
     * Both selection holders start as null, which differs from an empty set.
     */
    public val selectedIds: ActionList<Set<String>?> = ActionList(initValue = null)
    public val selectedData: ActionList<Set<Any?>?> = ActionList(initValue = null)

    public var isInitialized: Boolean = false

    public val dataCache: MutableItemList<Any?> = MutableItemList<Any?>()
    public val idCache: MutableItemList<Any?> = MutableItemList<Any?>()
    public val pendingCache: MutableItemList<Any?> = MutableItemList<Any?>()

    public val tempData: ActionList<Any?> = ActionList(null)

    /**
     * This writes loadingTrigger, not loading.
     */
    public suspend fun setLoading(value: Boolean) {
        withContext(Dispatchers.Main) {
            loadingTrigger.setValue(value = value)
        }
    }

    /**
     * Ids are published before data, so an observer of selectedIds may briefly see the old data.
     */
    public fun setSelection(dataSet: Set<Any?>, idSet: Set<String>) {
        selectedIds.setValue(value = idSet)
        selectedData.setValue(value = dataSet)
    }

    public val loading: ActionList<Boolean> = ActionList(false)
    public val saving: ActionList<Boolean> = ActionList(false)
    public val refreshing: ActionList<Boolean> = ActionList(false)

    public val loadingTrigger: ActionList<Boolean> = ActionList(false)

    public val fetchState: ActionList<FetchState> = ActionList(FetchState.FETCHING)

    public suspend fun setFetchState(value: FetchState) {
        withContext(Dispatchers.Main) {
            fetchState.setValue(value = value)
        }
    }

    public val dismissed: ActionList<Boolean> = ActionList(false)

    /**
     * The three caches are not cleared here.
     */
    override fun onCleared() {
        super.onCleared()
        selectedIds.clear()
        selectedData.clear()
        tempData.clear()
    }
}

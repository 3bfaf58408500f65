/*
 * Keeps the state of a flex list screen, covering selection, fetch state, loading and visibility
 * flags, all as observable holders. applyFlexRules filters filteredItems by the model's "filter"
 * rules, and toggleSelection keeps selectedItems and selectedIds2 in step. Several getters at the
 * end are extra names for the same holder objects, so a write through one is seen through all of
 * them.
 */
package app.usecase

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.lifecycle.ViewModel
import com.vallalin.fdwork.model.compose.ModelFlex
import com.vallalin.fdwork.model.config.ModelConfigJson
import com.vallalin.fdwork.model.config.ModelConfigJsonRules
import com.vallalin.fdwork.template.base.configJsonConditionMatches
import com.vallalin.fdwork.template.widget.getFieldValue
import com.vallalin.fdwork.template.widget.initSelectionIdKey
import state.FetchState
import androidx.compose.runtime.snapshots.SnapshotStateList as MutableItemList
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import action.ActionList
import androidx.compose.foundation.relocation.BringIntoViewRequester as ViewRequester

public class FlexFormViewModel : ViewModel() {

    public val isSelectionMode: ActionList<Boolean> = ActionList(false)
    public val filteredItems: MutableItemList<Any?> = MutableItemList<Any?>()
    public val focusedItem: ActionList<Any?> = ActionList(null)
    public val selectedSet: ActionList<MutableSet<Any?>> = ActionList(mutableSetOf())

    public val isLoading: ActionList<Boolean> = ActionList(false)

    public val selectedItems: ActionList<Set<Any?>?> = ActionList(mutableSetOf())
    public val selectedIds2: ActionList<Set<String>?> = ActionList(mutableSetOf())

    public val fetchState2: ActionList<FetchState> = ActionList(FetchState.FETCHING)
    /**
     * The write is switched to the main dispatcher, so a coroutine on any thread can call this.
     */
    public suspend fun setFetchState2(value: FetchState) {
        withContext(Dispatchers.Main) {
            fetchState2.setValue(value = value)
        }
    }

    public val errorMessage: ActionList<String?> = ActionList(null)

    public val isVisible: ActionList<Boolean> = ActionList(true)

    public val isRefreshing: ActionList<Boolean> = ActionList(false)

    /**
     * Selection mode is switched off when the ViewModel is cleared, so observers holding the
     * shared holder do not stay in selection mode.
     */
    override fun onCleared() {
        super.onCleared()
        isSelectionMode.setValue(value = false)
    }

    /**
     * Rules are sorted by type, and only the "filter" rules decide what this method returns.
     */
    public fun applyFlexRules(flex: ModelFlex?): List<Any?> {
        val filters = mutableListOf<ModelConfigJsonRules>()
        val binds = mutableListOf<ModelConfigJsonRules>()
        val tables = mutableListOf<ModelConfigJsonRules>()

        flex?.modelRules?.forEach { model ->
            when (model.type) {
                "filter" -> filters.add(model)
                "bindTable" -> binds.add(model)
                "tableOrder" -> tables.add(model)
                else -> {}
            }
        }

        if (filters.isEmpty()) {
            // With no filter rules the live filteredItems list itself is returned, not a copy.
            return filteredItems
        }

        // An item stays when it is an empty map or at least one filter rule accepts it.
        return filteredItems.filter { item ->
            filters.isEmpty() ||
                (item is MutableMap<*, *> && item.isEmpty()) ||
                filters.firstOrNull { rule ->
                    rule.condition?.let { condition ->
                        configJsonConditionMatches(
                            condition = condition,
                            infoMap = item as MutableMap<String, Any?>,
                            configJsonMap = flex?.configJsonMap
                        )
                    } ?: true
                } != null
        }.toMutableList()
    }

    public var modelConfig: ModelConfigJson? = null

    public var parentViewModel: FormViewModel? = null

    public fun toggleSelection(
        toggleItem: Map<String, Any?>,
        selectableIdKey: String,
        type: Int,
        isSelected: Boolean,
        index: Int
    ) {
        // A type of 1 means single selection, and any other value means multiple.
        val isSingle = type == 1
        val id = initSelectionIdKey(toggleItem, selectableIdKey, index)
        if (isSelected) {
            if (isSingle) {
                // In single mode a new selection replaces both sets with just this item and its
                // id.
                selectedItems.setValue(mutableSetOf(toggleItem))
                selectedIds2.setValue(mutableSetOf(id))
            } else {
                // A null set is treated as empty. The current set is copied and a fresh set is
                // published, so the holder always receives a new object. For example, ids {"a"}
                // become {"a","b"} after selecting "b".
                val newSelected = (selectedItems.getValue() ?: mutableSetOf<Any?>()).toMutableSet()
                newSelected.add(toggleItem)
                selectedItems.setValue(newSelected)

                val newSelectedIds = (selectedIds2.getValue() ?: mutableSetOf<String>()).toMutableSet()
                newSelectedIds.add(id)
                selectedIds2.setValue(newSelectedIds)
            }
        } else {
            selectedItems.setValue(
                selectedItems
                    .getValue()
                    ?.filter {
                        // When the toggled item has a value under selectableIdKey, every selected
                        // entry with that same field value is removed, not only the identical
                        // object. Without that value, entries are removed by equality.
                        if (toggleItem[selectableIdKey] != null) {
                            getFieldValue(it, selectableIdKey) != toggleItem[selectableIdKey]
                        } else {
                            it != toggleItem
                        }
                    }?.toMutableSet() ?: selectedItems.getValue()
            )
            // Ids are removed by equality with the id computed above, which depends on index as
            // well as the item. A null set stays null.
            selectedIds2.setValue(
                selectedIds2
                    .getValue()
                    ?.filter {
                        it != id
                    }?.toMutableSet() ?: selectedIds2.getValue()
            )
        }
    }

    var hasChanges = false
    // set once the time-sheet split has seeded its entries
    var initialized = false
    @OptIn(ExperimentalFoundationApi::class)
    public var flexState: ViewRequester? = null

    // The names the detail widgets read the same state by
    val expand get() = isSelectionMode
    val expandFlow get() = isSelectionMode
    val selectionMode get() = isSelectionMode
    val fetchState get() = fetchState2
    val items get() = filteredItems
    val requestItems get() = filteredItems
    // set when the screen stops, so the next showing fetches again
    val reset = ActionList(false)

    /**
     * Unlike setFetchState2, this writes on the caller's thread.
     */
    fun updateFetchState(value: FetchState) = fetchState2.setValue(value)
}

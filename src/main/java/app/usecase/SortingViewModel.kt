package app.usecase

import action.ActionList
import androidx.compose.runtime.mutableStateMapOf
import androidx.lifecycle.ViewModel
import com.vallalin.fdwork.model.compose.ModelFlex
import constants.SortOrder
import state.FetchState

/**
 * The sorting, filter and advanced-search popups of a list page: the chosen sort field and order, the
 * filter values searched by, which popup has something applied, and the list setting's load state.
 */
class SortingViewModel : ViewModel() {

    val sortField = ActionList<String?>()
    val sortOrder = ActionList<SortOrder?>(SortOrder.UNSPECIFIED)
    /** the filter values of the advanced search, merged into the list's request */
    val sortParams = ActionList<Map<String, Any?>?>()
    /** toggled between 0 and 1 so the list fetches again */
    val sortIndex = ActionList<Int?>(0)
    /** the list tab the popups belong to (its listUrl) */
    val flex = ActionList<ModelFlex?>()
    /** whether a sort or filter is applied, by popup key */
    val popupStates = mutableStateMapOf<String, Boolean>()
    val fetchState = ActionList<FetchState?>(FetchState.FETCHING)

    fun setState(state: FetchState) = fetchState.postValue(state)
}

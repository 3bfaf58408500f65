package app.usecase

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.vallalin.fdwork.model.compose.ModelFlex

/**
 * The tabs of a page (each tab a [ModelFlex] keyed by its placeholderKey) and the selected one.
 */
class TabsViewModel : ViewModel() {

    val tabs = MutableLiveData<List<ModelFlex>?>()
    val currentTab = MutableLiveData<String?>()
    val selectedIndex = MutableLiveData<Int?>(0)

    fun tabKey(tab: ModelFlex?): String? = tab?.placeholderKey

    fun updateTabs(items: List<ModelFlex>) = tabs.postValue(items)

    fun selectTab(key: String?, byUser: Boolean) {
        key ?: return
        currentTab.value = key
        selectedIndex.value = tabs.value?.indexOfFirst { tabKey(it) == key }?.takeIf { it >= 0 } ?: 0
    }
}

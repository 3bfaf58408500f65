package com.vallalin.fdwork.view_model

import android.content.Context
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.state.RefreshState
import com.vallalin.fdwork.model.config.ModelConfigJsonRules
import com.vallalin.fdwork.model.response.setting.FlowAction
import com.vallalin.fdwork.model.response.setting.ModelFlowStateList
import com.vallalin.fdwork.model.response.setting.ResponseFlowStateList
import com.vallalin.fdwork.template.base.getSauryValue
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import org.koin.core.qualifier.named
import state.FetchState
import java.lang.ref.WeakReference
import java.text.MessageFormat

/**
 * The base of the app's page view models: the page's config/info map, its loading (FLB), refresh and
 * workflow states, the visible and must-fill field sets, and the snackbar content and error.
 */
open class BaseViewModel(context: Context?) : ViewModel(), KoinComponent {

    val refAct = WeakReference(context)
    val sauryKeyMap: HashMap<String, String> by inject(named("KOIN_KEYMAP"))
    val configJsonMap: MutableMap<String, Any?> = HashMap()
    /** the page's rules of the config views, by rule type */
    val totalRules = HashMap<String, MutableList<ModelConfigJsonRules>>()
    /** the workflow states of every flow key, kept app-wide */
    val flowState: ModelFlowStateList by inject(named("koin_config_flow_actions"))
    val configWorkflow = mutableStateOf<ResponseFlowStateList?>(null)
    var flowActions: List<FlowAction>? = null
        private set

    /** 0 idle, 1 loading, 2 waiting for the form's data */
    val flbState = MutableLiveData<Int?>(0)
    val refreshState = MutableLiveData<RefreshState?>(RefreshState.NORMAL)
    val stateConfigWorkFlow = MutableLiveData<FetchState?>()
    val validateFlag = MutableLiveData<Int?>(0)
    val titleKey = MutableLiveData<String?>()
    val actionMap = MutableLiveData<Set<String>?>()
    val visible = MutableLiveData<Set<String>?>()
    val mfSet = MutableLiveData<Set<String>?>()
    val errorData = MutableLiveData<Throwable?>()
    val snackContentID = MutableLiveData<Any?>()
    val searchAdvanceMode = MutableLiveData<Boolean?>(false)
    val editOrApplyVis = MutableLiveData<Boolean?>()
    val enabledSet = MutableLiveData<Set<String>?>()
    // The keys of the fields the user may edit, as the forms read them
    val permission: Set<String>? get() = enabledSet.value
    val formData = MutableLiveData<MutableMap<String, Any?>?>()
    val newKeywords = MutableLiveData<String?>()
    val searchAdvanceForm: MutableMap<String, Any?> = HashMap()
    /** values the page's fields put by key for the others to observe */
    val observer = mutableStateMapOf<String, Any?>()
    /** index of this form in its parent table, -1 outside a table */
    var tableIndex = -1
    var firstVisibleItemIndex = 0
    var firstVisibleItemScrollOffset = 0
    var businessHourInit = false
    var isInit = false
        private set

    open fun updateViewModel(data: Any?) {}

    open fun updateForm(context: Context) {}

    fun setInit(init: Boolean) {
        isInit = init
    }

    fun updateFLBState(state: Int) = flbState.postValue(state)

    fun updateRefreshState(state: RefreshState) = refreshState.postValue(state)

    fun updateSnackContent(content: Any?) = snackContentID.postValue(content)

    fun updateErrorData(error: Throwable?) = errorData.postValue(error)

    fun updateVisibleGroup(keys: Set<String>) = visible.postValue(keys)

    fun updateMustFillGroup(keys: Set<String>) = mfSet.postValue(keys)

    /** Toggles [validateFlag] so the fields validate again */
    fun validateForm() = validateFlag.postValue(if (validateFlag.value == 0) 1 else 0)

    fun snackError(context: Context?, msg: String?, vararg args: Any?) = snackContentID.postValue(
        if (args.isEmpty()) msg else MessageFormat.format(sauryKeyMap.getSauryValue(context, msg) ?: msg, *args)
    )

    /** Takes the page's workflow states and the flow actions they offer */
    fun updateConfigWorkflow(workflow: ResponseFlowStateList?, config: Any?, refresh: Boolean = true) {
        configWorkflow.value = workflow
        flowActions = listOfNotNull(workflow?.audit, workflow?.manage, workflow?.myList).flatten()
        if (refresh) updateRefreshState(RefreshState.FETCHING)
    }
}

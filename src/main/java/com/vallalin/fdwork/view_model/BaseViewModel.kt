package com.vallalin.fdwork.view_model

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.state.RefreshState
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
    var isInit = false
        private set

    open fun updateViewModel(data: Any?) {}

    open fun updateForm(context: Context) {}

    fun setInit(init: Boolean) {
        isInit = init
    }

    fun updateFLBState(state: Int) = flbState.postValue(state)

    fun updateRefreshState(state: RefreshState) = refreshState.postValue(state)

    fun updateErrorData(error: Throwable?) = errorData.postValue(error)

    fun updateVisibleGroup(keys: Set<String>) = visible.postValue(keys)

    fun updateMustFillGroup(keys: Set<String>) = mfSet.postValue(keys)

    /** Toggles [validateFlag] so the fields validate again */
    fun validateForm() = validateFlag.postValue(if (validateFlag.value == 0) 1 else 0)

    fun snackError(context: Context?, msg: String?, vararg args: Any?) = snackContentID.postValue(
        if (args.isEmpty()) msg else MessageFormat.format(sauryKeyMap.getSauryValue(context, msg) ?: msg, *args)
    )
}

package app.login

import android.content.Context
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.MutableLiveData
import app.paging.RequestDispatcher
import app.paging.launchProcess
import com.google.gson.Gson
import com.vallalin.fdwork.compose.business.login.contentLoginComplete
import com.vallalin.fdwork.model.compose.ModelFlex
import com.vallalin.fdwork.view_model.BaseViewModel

/**
 * The login screen's model: the account and password fields, their values, and the login request.
 */
class ComposeLoginViewModel(context: Context, val params: HashMap<String, Any>) : BaseViewModel(context) {

    /** The login form: one group holding the account and the password field. */
    val flexGroups = MutableLiveData<List<Pair<ModelFlex, List<ModelFlex>>>>(emptyList())

    init {
        formData.value = HashMap()
    }

    /** Fills the fields from the account last used on this device. */
    fun loadAccount(context: Context, form: MutableMap<String, Any?>?, userNameKey: String, passWordKey: String) {
        val user = context.getSharedPreferences("user", Context.MODE_PRIVATE)
        val values = (form ?: HashMap()).apply {
            put(userNameKey, user.getString("account", null))
            put(passWordKey, user.getString("password", null))
        }
        formData.value = values
        val fields = listOf(
            ModelFlex().apply { keyPermission = userNameKey; placeholderKey = "account"; content = values[userNameKey] },
            ModelFlex().apply { keyPermission = passWordKey; placeholderKey = "password"; content = values[passWordKey]; inputType = "password" },
        )
        flexGroups.value = listOf(ModelFlex() to fields)
    }

    /**
     * Logs in with the entered account and password: refused before any request when either is empty,
     * else sent to the firm's API; true once the token is stored.
     */
    suspend fun login(
        context: Context,
        dispatcher: RequestDispatcher,
        parser: Gson,
        userName: Any?,
        passWord: Any?,
        validateFlag: Int?,
    ): Boolean {
        if (userName?.toString().isNullOrEmpty() || passWord?.toString().isNullOrEmpty()) {
            validateForm()
            snackError(context, "PleaseEnter")
            return false
        }
        val request = hashMapOf<String, Any?>("userName" to userName, "passWord" to passWord, "loginPlatform" to "Android")
        val complete = mutableStateOf(false)
        updateFLBState(2)
        launchProcess(request, dispatcher, context, onComplete = { updateFLBState(0) }) { response ->
            contentLoginComplete(response, context, "userName", "passWord", parser, mutableStateOf<Any>(request), complete)
        }
        return complete.value
    }
}

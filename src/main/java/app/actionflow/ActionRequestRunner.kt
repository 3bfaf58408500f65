package app.actionflow

import android.content.Context
import api.ApiService
import app.paging.RequestDispatcher
import com.vallalin.fdwork.model.compose.ModelAlertDialog
import com.vallalin.fdwork.model.response.ResponseAction
import com.vallalin.fdwork.view_model.BaseViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.Job
import app.config.form.ConfigViewModel
import app.form.ComposeNavigator
import app.usecase.ConfigJsonFormModel
import com.google.gson.Gson
import com.vallalin.fdwork.model.config.ModelConfigJson

class ActionRequestRunner(
    model: BaseViewModel?,
    api: ApiService
) : RequestDispatcher(model, api) {

    fun launchActions(
        model: BaseViewModel?,
        context: Context,
        scope: CoroutineScope,
        jsonName: String?,
        requestBatchData: List<Any?>,
        dialog: ModelAlertDialog?,
        action: ResponseAction?,
        isRequestOnlyThisData: Boolean,
        isDashType: Boolean,
        onSuccess: () -> Unit,
        onResult: (Any?) -> Unit
    ) {
        if (jsonName.isNullOrEmpty()) {
            dialog?.reset()
            return
        }

        dialog?.enabled?.set(false)

        val callback = ActionDialogHandler(
            action,
            this,
            dialog,
            onSuccess
        )

        scope.launch(Dispatchers.IO) {
            ActionRunBlock(
                this@ActionRequestRunner,
                callback,
                model,
                context,
                onResult,
                isDashType,
                isRequestOnlyThisData,
                this@ActionRequestRunner,
                jsonName,
                requestBatchData
            ).invoke(this)
        }
    }

    /** Loads the record of a detail page ([DetailLoader]) while its page model is fetching */
    fun fetchDetail(
        vmNav: ComposeNavigator,
        context: Context,
        scope: CoroutineScope,
        vmPage: ConfigJsonFormModel?,
        vmPageDetail: ConfigViewModel?,
        gson: Gson,
        configJson: ModelConfigJson,
        processType: String,
    ): Job? {
        val page = vmPage ?: return null
        return scope.launch(Dispatchers.IO) {
            with(DetailLoader(context, vmNav, configJson, this@ActionRequestRunner, gson, vmPageDetail, page)) {
                invokeSuspend()
            }
        }
    }
}

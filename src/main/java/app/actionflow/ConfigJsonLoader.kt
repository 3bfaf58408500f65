package app.actionflow

import android.content.Context
import api.ApiService
import app.configjson.VMConfigJsonApply
import app.form.ComposeNavigator
import app.form.FormViewModel
import app.paging.RequestDispatcher
import app.state.RefreshState
import app.usecase.ConfigJsonFormModel
import com.vallalin.fdwork.model.compose.ModelAlertDialog
import com.vallalin.fdwork.model.config.ModelConfigJson
import com.vallalin.fdwork.view_model.BaseViewModel
import kotlinx.coroutines.CoroutineScope as E_2
import com.google.gson.Gson as p_2
import X4.I_2
import e5.d_2

class ConfigJsonLoader(
    viewModel: BaseViewModel?,
    api: ApiService,
) : RequestDispatcher(viewModel, api) {
    fun loadConfig(
        context: Context,
        vmNav: ComposeNavigator,
        configForm: ConfigJsonFormModel?,
        scope: E_2,
        gson: p_2,
        configJson: ModelConfigJson,
        request: HashMap<String, Any>,
        requestKeys: Array<String>,
        modelAlertDialog: ModelAlertDialog,
    ) {
        viewModel?.let { vm ->
            val (url, requests) =
                (if (configJson.detailUrl.isNullOrEmpty()) {
                    null
                } else {
                    configJson.detailUrl
                }) to configJson.modelRequests

            if (url.isNullOrEmpty()==false || requests!=null) {
                var info = vm.configJsonMap["info"]
                if (info == null || (info is MutableMap<*, *> && info.isEmpty())) {
                    info = if (info is MutableMap<*, *>) {
                        info as MutableMap<String, Any>
                    } else {
                        hashMapOf<String, Any>()
                    }
                    info.putAll(((vm as VMConfigJsonApply).infoState.value() as Map<String, Any>?).orEmpty())

                    vm.configJsonMap["info"] = info
                }

                val config = vm.configJsonMap["config"]
                val target = (vm as? FormViewModel)?.target?.value()
                if (config is ModelConfigJson &&
                    config.refreshOnResume &&
                        target is MutableMap<*, *> &&
                            target["id"]?.toString().isNullOrEmpty() == false) {
                    vm.setInit(false)
                }

                // starts the request lambda in the given scope
                I_2.l(scope, d_2.c,
                   RequestLoadLambda(
                       owner = this,
                       refresher = configForm,
                       requestViewModel = this,
                       url=url,
                       modelRequests = requests,
                       nav = vmNav,
                       activity = context,
                       gson = gson,
                       requestMap = request,
                       forceFromMap = requestKeys,
                       refreshType = modelAlertDialog
                   ), 2)
            } else {
                if (vm is FormViewModel) {
                    vm.mergeInfo(HashMap())
                }
                vm.updateRefreshState(RefreshState.NORMAL)
                configForm?.updateRefreshState(RefreshState.NORMAL)
            }
        }
    }
}

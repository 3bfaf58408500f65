package com.vallalin.fdwork.compose.page.my

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.platform.LocalContext
import com.vallalin.fdwork.compose.page.base.ComposeBasePage
import com.vallalin.fdwork.model.config.ModelConfigJson
import com.vallalin.fdwork.view_model.BaseViewModel
import config.loadPageConfig
import java.util.HashMap
import app.form.ComposeNavigator
import org.koin.compose.koinInject
import org.koin.compose.viewmodel.koinViewModel
import org.koin.core.parameter.parametersOf
import org.koin.core.qualifier.named

@Composable
fun ComposeSystemPermissionManage(
    navigator: ComposeNavigator? = null,
    context: Context = LocalContext.current,
    keymap: HashMap<String, String> = koinInject<HashMap<String, String>>(qualifier = named("KOIN_KEYMAP")),
    configJson: ModelConfigJson = loadPageConfig("SystemPermissionManagement"),
    vmScaffold: BaseViewModel = koinViewModel<BaseViewModel>(
        parameters = { parametersOf(context) },
        key = configJson.pageNameKey,
    ),
) {

    LaunchedEffect(Unit) {
        vmScaffold.updateViewModel(configJson)
    }

    ComposeBasePage(
        navigator = navigator,
        pageDetail = configJson,
        enableRefresh = false,
    ) {
    }
}

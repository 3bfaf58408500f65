/*
 * Shows a language-setting page. It pushes the page config into the scaffold view model, sets its
 * refresh state to FETCHING, and reacts to that flag by running a closure on the IO dispatcher.
 * That closure gets the shared language list and the default-id holder. Picking a language
 * launches a second IO closure with the chosen id, the context and the navigator, and
 * ComposeBasePage draws the body through a content closure.
 */
package com.vallalin.fdwork.compose.page.my

import androidx.compose.runtime.livedata.observeAsState
import android.content.Context
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.pulltorefresh.rememberPullToRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.platform.LocalContext
import com.vallalin.fdwork.compose.page.base.ComposeBasePage
import com.vallalin.fdwork.model.config.ModelConfigJson
import com.vallalin.fdwork.template.widget.getFieldValue
import com.vallalin.fdwork.view_model.BaseViewModel
import com.google.gson.Gson
import config.loadPageConfig
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.form.ComposeNavigator
import org.koin.compose.koinInject
import org.koin.compose.viewmodel.koinViewModel
import org.koin.core.parameter.parametersOf
import app.state.RefreshState
import app.paging.RequestDispatcher

/**
 * Every parameter has a default, so the page can be called with none; the view model is built from
 * the context, and the config from the "LanguageSettings" page name.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ComposeLanguageSetting(
    navigator: ComposeNavigator? = null,
    context: Context = LocalContext.current,
    configJson: ModelConfigJson = loadPageConfig("LanguageSettings"),
    vmScaffold: BaseViewModel = koinViewModel { parametersOf(context) },
    requests: RequestDispatcher = koinViewModel { parametersOf(vmScaffold) },
) {
    val refreshState by vmScaffold.refreshState.observeAsState()
    val languages = remember { mutableStateListOf<Map<String, Any?>>() }
    // Keyed on refreshState, so the derived flag is rebuilt on each emission; it is false before
    // the LiveData emits (null) and true only for FETCHING.
    val fetching = remember(refreshState) {
        derivedStateOf { refreshState == RefreshState.FETCHING }
    }
    val progress = rememberPullToRefreshState()
    val scope = rememberCoroutineScope()
    val context = LocalContext.current
    val gson = koinInject<Gson>()
    // Stays null until a closure stores an id, and checkChanged compares picks against it.
    val defaultLanguageId = remember { mutableStateOf<String?>(null) }

    // Both Unit-keyed effects run once, on first composition.
    LaunchedEffect(Unit) {
        vmScaffold.updateViewModel(configJson)
    }

    LaunchedEffect(Unit) {
        withContext(Dispatchers.Main) {
            vmScaffold.updateRefreshState(RefreshState.FETCHING)
        }
    }

    // Reload the languages whenever the fetching flag changes
    LaunchedEffect(fetching.value) {
        // Keyed on the fetching boolean, so this runs again on each flip between true and false.
        withContext(
            Dispatchers.IO,
            ComposeLanguageSettingComposeLanguageSettingClosure5x1x1(
                context,
                fetching,
                defaultLanguageId,
                languages,
                vmScaffold,
                gson,
            )
        )
    }

    // defaultLanguageId is a remembered holder read at click time, so it needs no key here.
    val checkChanged: (Map<String, Any?>) -> Unit = remember(scope, context, navigator) {
        { language ->
            val id = language.getFieldValue("id")?.toString()
            // Only switch when another language than the current one was picked
            if (defaultLanguageId.value != id && id != null) {
                // With current id "en", tapping "en" or an entry without an id does nothing, while
                // tapping "fr" launches the switch.
                scope.launch(
                    Dispatchers.IO,
                    block = ComposeLanguageSettingComposeLanguageSettingCheckChangedClosure1x1x1(
                        id,
                        defaultLanguageId,
                        context,
                        language,
                        navigator,
                    )
                )
            }
        }
    }

    // The base page's own refresh is off, and the pull-to-refresh state goes to the content
    // closure instead.
    ComposeBasePage(
        navigator = navigator,
        pageDetail = configJson,
        enableRefresh = false,
        content = { p0 -> ComposeLanguageSettingComposeLanguageSettingClosure6(
            vmScaffold,
            progress,
            fetching,
            checkChanged,
            languages,
            defaultLanguageId,
        ).invoke(p0) },
    )
}

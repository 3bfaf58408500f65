/*
 * Shows a page that lists every permission the app declares, each with whether it is currently
 * granted. The page config is loaded by name, and a view model keyed by that config's page name
 * key is fetched from Koin and updated once. The list is drawn inside the shared base page with
 * refresh turned off. The permission names are read once and remembered, while each row's grant
 * state is checked again whenever that row is composed.
 */
package com.vallalin.fdwork.compose.page.my

import android.content.Context
import android.content.pm.PackageManager
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.core.content.ContextCompat
import com.vallalin.fdwork.compose.widget.base.ComposeBodyText
import com.vallalin.fdwork.template.widget.hMargin
import com.vallalin.fdwork.template.widget.resize
import com.vallalin.fdwork.template.widget.vMargin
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

/**
 * The defaults come from the composition context, Koin and the page config. Because the view model
 * is requested with configJson.pageNameKey as its key, pages that use the same key within one
 * ViewModelStoreOwner get the same instance.
 */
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

    // The Unit key runs this once when the page enters composition, not on recomposition. A
    // different configJson passed later would not be pushed into the view model.
    LaunchedEffect(Unit) {
        vmScaffold.updateViewModel(configJson)
    }

    ComposeBasePage(
        navigator = navigator,
        pageDetail = configJson,
        enableRefresh = false,
    ) {
        // The permissions the app asks for, each with whether it is granted
        val permissions = remember {
            // requestedPermissions is null when the app declares no permissions. orEmpty then
            // turns that into an empty list, so no rows are shown.
            context.packageManager.getPackageInfo(context.packageName, PackageManager.GET_PERMISSIONS)
                .requestedPermissions.orEmpty().toList()
        }
        LazyColumn(contentPadding = PaddingValues(horizontal = hMargin(), vertical = vMargin())) {
            items(permissions) { permission ->
                Row(Modifier.fillMaxWidth().height(resize(50, 375)), verticalAlignment = Alignment.CenterVertically) {
                    // Only the last segment is shown, so "android.permission.CAMERA" becomes
                    // "CAMERA". A name with no dot stays whole.
                    ComposeBodyText(Modifier.weight(1f), text = permission.substringAfterLast('.'))
                    // This is evaluated each time the row composes. A permission granted while the
                    // page is open only shows as granted once this row recomposes.
                    val granted = ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED
                    ComposeBodyText(textKey = if (granted) "Granted" else "NotGranted")
                }
            }
        }
    }
}

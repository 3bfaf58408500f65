/*
 * Holds the pages for the home function catalogue and its settings, both inside a private scaffold
 * with a back button and a title. The settings page loads the catalogue's leaf functions and the
 * comma-joined common codes from shared preferences. It keeps the full list, the common list and
 * the remaining list as Compose state. Each change replaces the common list at once, then saves it
 * on the IO dispatcher. RowHomeFunctionSettings draws one function and works out the new common
 * list that it hands back through onChange.
 */
package com.vallalin.fdwork.compose.page.function

import android.content.Context
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import app.form.ComposeNavigator
import app.paging.RequestDispatcher
import com.vallalin.fdwork.R
import com.vallalin.fdwork.compose.business.home.ComposeHomepageFunctionCard
import com.vallalin.fdwork.compose.handler.home.functionLeaves
import com.vallalin.fdwork.compose.handler.home.loadFunctionCatalogue
import com.vallalin.fdwork.compose.widget.base.ComposeBaseText
import com.vallalin.fdwork.compose.widget.base.ComposeContentText
import com.vallalin.fdwork.compose.widget.base.ComposeGradientFunction
import com.vallalin.fdwork.compose.widget.base.SpacerInnerHorizontal
import com.vallalin.fdwork.model.compose.ModelFlex
import com.vallalin.fdwork.template.widget.resize
import com.vallalin.fdwork.view_model.BaseViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.koin.compose.koinInject
import org.koin.compose.viewmodel.koinViewModel
import org.koin.core.parameter.parametersOf
import style.GradientStyle
import style.accentColor
import util.getResInt
import theme.AppTheme

/** A page with a back button and the title [titleKey] around [content]. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun ComposeHomeFunctionPage(vmNav: ComposeNavigator?, titleKey: String, content: @Composable () -> Unit) {
    // The themed scaffold wraps both function pages, so their content inherits AppTheme.
    AppTheme {
        Scaffold(
            topBar = {
                TopAppBar(
                    title = { ComposeBaseText(textKey = titleKey, fontSize = 17, screenWidth = 375) },
                    navigationIcon = {
                        IconButton({ vmNav?.navController?.popBackStack() }) {
                            Icon(painterResource(R.drawable.ic_back), "back", Modifier.size(resize(17, 375)))
                        }
                    }
                )
            }
        ) { padding ->
            Box(Modifier.fillMaxSize().padding(padding)) { content() }
        }
    }
}

/** The `page/function` page: the function catalogue with its tabs and search, full page. */
@Composable
fun ComposeHomeFunctions(
    vmNav: ComposeNavigator? = null,
    context: Context = LocalContext.current,
    vmScaffold: BaseViewModel = koinViewModel { parametersOf(context) },
) {
    // "Function" is the title key handed to ComposeBaseText, not literal text.
    ComposeHomeFunctionPage(vmNav, "Function") {
        ComposeHomepageFunctionCard(vmNav = vmNav, vmScaffold = vmScaffold)
    }
}

/**
 * The `page/function/settings` page: the user's common functions (reorderable, removable) and the other
 * functions of the catalogue (addable); each change is saved to the server and `homepage_function.common_use`.
 */
@Composable
fun ComposeHomeFunctionSettings(
    vmNav: ComposeNavigator? = null,
    context: Context = LocalContext.current,
    vmScaffold: BaseViewModel = koinViewModel { parametersOf(context) },
    repoViewModel: RequestDispatcher = koinInject { parametersOf(vmScaffold) },
) {
    // This scope is cancelled when the page leaves composition, so a save still running on IO is
    // cancelled with it.
    val scope = rememberCoroutineScope()
    val totalFunctions = remember { mutableStateListOf<ModelFlex>() }
    val cacheCommonUse = remember { mutableStateOf<List<ModelFlex>>(emptyList()) }
    val moreFunctions = remember { mutableStateOf<List<ModelFlex>>(emptyList()) }

    // The catalogue's functions; the common ones in the order of the cached codes
    LaunchedEffect(Unit) {
        val functions = loadFunctionCatalogue(context).functionLeaves()
        // A missing preference gives an empty code list, so no function starts as common.
        val codes = context.getSharedPreferences("homepage_function", Context.MODE_PRIVATE)
            .getString("common_use", null)?.split(",").orEmpty()
        // Keeps the cached order and drops codes the catalogue lacks. Cached "A,C,Z" against
        // catalogue A, B, C gives common [A, C].
        cacheCommonUse.value = codes.mapNotNull { code -> functions.firstOrNull { it.code == code } }
        // Filled after cacheCommonUse is set, so when the size change restarts the next effect,
        // the common list is already in place.
        totalFunctions.addAll(functions)
    }

    // Restarts when the catalogue size changes, or when the common list is replaced by one that is
    // not equal. The block receives all three state holders.
    LaunchedEffect(
        totalFunctions.size,
        cacheCommonUse.value,
        ComposeHomeFunctionSettingsComposeHomeFunctionSettingsClosure5x1x1(totalFunctions, cacheCommonUse, moreFunctions)
    )

    // Remembered per scope and context, so every row gets the same lambda. The state write happens
    // before the save is launched, so the screen shows the new list without waiting for the
    // server.
    val onChange: (List<ModelFlex>) -> Unit = remember(scope, context) {
        { list ->
            cacheCommonUse.value = list
            // The save runs on IO with the list captured at the moment of the change.
            scope.launch(Dispatchers.IO, block = ComposeHomeFunctionSettingsComposeHomeFunctionSettingsOnChangeClosure1x1x1(list, repoViewModel, context))
        }
    }

    ComposeHomeFunctionPage(vmNav, "CommonFunctions") {
        // The closure is built and invoked inside the page content, with the callback and the
        // three states.
        ComposeHomeFunctionSettingsComposeHomeFunctionSettingsClosure6x1(onChange, context, cacheCommonUse, moreFunctions)()
    }
}

/**
 * One function in the settings: its icon and name, then remove (a common one, [isTypeRemove], with its drag
 * handle [dragModifier]) or add (another one); either hands the new common list to [onChange].
 */
@Composable
fun RowHomeFunctionSettings(
    modifier: Modifier = Modifier,
    dragModifier: Modifier = Modifier,
    context: Context?,
    cacheCommonUse: List<ModelFlex>,
    data: ModelFlex,
    isTypeRemove: Boolean,
    onChange: (List<ModelFlex>) -> Unit,
) {
    Row(modifier.padding(resize(10, 375)), verticalAlignment = Alignment.CenterVertically) {
        // Falls back to ic_edit when there is no context or getResInt gives nothing for the icon
        // key.
        ComposeGradientFunction(
            icon = context?.let { getResInt(it, data.iconResKey) } ?: R.drawable.ic_edit,
            colors = accentColor(GradientStyle.Blue, data),
        )
        SpacerInnerHorizontal()
        ComposeContentText(text = data.placeholderKey, fontSize = 14, screenWidth = 375)
        // The weighted spacer pushes the action button and drag handle to the row's end.
        Spacer(Modifier.weight(1f))
        // Removing drops every entry with this code; adding appends this function at the end. With
        // common [A, B], removing B gives [A] and adding C gives [A, B, C].
        IconButton({ onChange(if (isTypeRemove) cacheCommonUse.filter { it.code != data.code } else cacheCommonUse + data) }) {
            Icon(
                painterResource(if (isTypeRemove) R.drawable.ic_delete else R.drawable.ic_add),
                if (isTypeRemove) "remove ${data.code}" else "add ${data.code}",
                Modifier.size(resize(17, 375))
            )
        }
        // Only common rows get the drag handle, and only the handle carries dragModifier.
        if (isTypeRemove) {
            Icon(painterResource(R.drawable.ic_function), "drag ${data.code}", dragModifier.size(resize(17, 375)))
        }
    }
}

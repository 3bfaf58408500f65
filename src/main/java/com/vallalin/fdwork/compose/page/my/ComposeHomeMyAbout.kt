/*
 * Draws the About page. It loads the "About" page config, pushes it into the scaffold view model
 * once, and shows it in ComposeBasePage with refresh turned off and a closure body. The body
 * places three children by id with a ConstraintSet: logo near the top, version under the logo,
 * rows under the version. Its row list is snapshot state that a launched closure fills.
 */
package com.vallalin.fdwork.compose.page.my

import android.content.Context
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.ConstraintSet
import app.form.ComposeNavigator
import com.vallalin.fdwork.compose.page.base.ComposeBasePage
import com.vallalin.fdwork.model.compose.ModelFlex
import com.vallalin.fdwork.model.config.ModelConfigJson
import com.vallalin.fdwork.template.widget.resize
import com.vallalin.fdwork.view_model.BaseViewModel
import config.loadPageConfig
import org.koin.compose.koinInject
import org.koin.compose.viewmodel.koinViewModel
import org.koin.core.parameter.parametersOf
import org.koin.core.qualifier.named

/** The About page (My → About): the app's logo, version and info rows. */
@Composable
fun ComposeHomeMyAbout(
    navigator: ComposeNavigator? = null,
    context: Context = LocalContext.current,
    keymap: HashMap<String, String> = koinInject<HashMap<String, String>>(qualifier = named("KOIN_KEYMAP")),
    configJson: ModelConfigJson = loadPageConfig("About"),
    vmScaffold: BaseViewModel = koinViewModel<BaseViewModel>(
        parameters = { parametersOf(context) },
        key = configJson.pageNameKey,
    ),
) {
    // Keyed on Unit, so the config is pushed once each time the page enters composition.
    LaunchedEffect(Unit) {
        vmScaffold.updateViewModel(configJson)
    }

    ComposeBasePage(
        navigator = navigator,
        pageDetail = configJson,
        enableRefresh = false,
        content = { p0 -> ComposableSingletonsComposeHomeMyAboutKtClosure.invoke(p0) },
    )
}

/** The About body: the logo a little below the top, the version under it and the card of rows under that. */
@Composable
fun ComposePageHomeMyAbout() {
    val ids = remember { arrayOf("logo", "version", "list") }
    val versionMargin = resize(10, 375)
    val listMargin = resize(30, 375)
    val context = LocalContext.current
    val list = remember { mutableStateListOf<ModelFlex>() }
    // Runs once per entry into composition and hands the closure the row list to fill.
    LaunchedEffect(Unit, ComposableSingletonsComposeHomeMyAboutKtClosure2x1x1(list))
    // Rebuilt only when the ids or the scaled margins change.
    val constraints = remember(ids, versionMargin, listMargin) {
        ConstraintSet {
            val logo = createRefFor(ids[0])
            val version = createRefFor(ids[1])
            val rows = createRefFor(ids[2])
            constrain(logo) {
                // Linked to all four parent edges, so the logo is centred horizontally. A vertical
                // bias of 0.08863 sets its top near 9% of the free vertical space, where 0 is the
                // top and 1 the bottom.
                linkTo(parent.start, parent.top, parent.end, parent.bottom, verticalBias = 0.08863f)
            }
            constrain(version) {
                start.linkTo(parent.start)
                // The version is centred between the parent edges and spaced below the logo by the
                // scaled 10.
                top.linkTo(logo.bottom, versionMargin)
                end.linkTo(parent.end)
            }
            constrain(rows) {
                start.linkTo(parent.start)
                // The rows are centred the same way, spaced below the version by the scaled 30.
                top.linkTo(version.bottom, listMargin)
                end.linkTo(parent.end)
            }
        }
    }
    ConstraintLayout(constraints, Modifier.fillMaxSize()) {
        ComposableSingletonsComposeHomeMyAboutKtInvokeInlinedConstraintLayoutClosure2x3(ids, context, list)()
    }
}

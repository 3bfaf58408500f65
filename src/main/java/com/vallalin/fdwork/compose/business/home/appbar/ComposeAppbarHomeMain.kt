/*
 * The home top bar and its title. Two closures built from the selected tab's title supply the
 * bar's title and action icons. The title composable loads the signed-in user once per entry and
 * shows a welcome next to a drawer icon that opens the drawer.
 */
package com.vallalin.fdwork.compose.business.home.appbar

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarScrollBehavior
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.constraintlayout.compose.ConstraintSet
import app.flow.FlowHolder
import app.form.ComposeNavigator
import com.vallalin.fdwork.compose.colors.colorsHomeAppBar
import com.vallalin.fdwork.model.response.login.ResponseCurrentUserInfo
import com.vallalin.fdwork.template.widget.resize
import org.koin.compose.koinInject

/** The home app bar: the title and the actions follow the selected tab [title]. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ComposeAppbarHomeMain(
    vmNav: ComposeNavigator?,
    scrollBehavior: TopAppBarScrollBehavior,
    title: String,
    drawerToggle: () -> Unit,
    screenWidth: Int = LocalConfiguration.current.screenWidthDp,
) {
    // Both the title slot and the actions slot are chosen from the same title string. The actions
    // closure is invoked with the RowScope of the actions slot.
    TopAppBar(
        title = { ComposeAppbarHomeMainComposeAppbarHomeMainClosure2x1(title, drawerToggle, vmNav, screenWidth).invoke() },
        actions = { ComposeAppbarHomeMainComposeAppbarHomeMainClosure2x2(title, vmNav, screenWidth).invoke(this) },
        colors = colorsHomeAppBar(),
        scrollBehavior = scrollBehavior,
    )
}

/** The Homepage title: the drawer icon and a welcome with the signed-in user's name; a tap opens the drawer. */
@Composable
fun ComposeAppbarHomeMainTitle(
    showDrawer: () -> Unit,
    repoLogin: FlowHolder = koinInject(),
    screenWidth: Int = LocalConfiguration.current.screenWidthDp,
) {
    val context = LocalContext.current
    val coroutineScopeBasicInfo = rememberCoroutineScope()
    val userInfo = remember { mutableStateOf<ResponseCurrentUserInfo?>(null) }
    // The welcome key is a fixed "welcome" held in derived state and handed to the title closure.
    val keyWelcome = remember { derivedStateOf<String?> { "welcome" } }
    // Unlike the My header, the name stays null instead of "" until the user is loaded or when
    // both names are missing.
    val userName = remember { derivedStateOf { userInfo.value?.let { it.displayName ?: it.name } } }
    val ids = remember { arrayOf("drawer", "welcome") }
    val gap = resize(10, screenWidth)
    // Layout: the drawer icon sits at the start, and the welcome sits gap after it; both are
    // centred vertically. The set is rebuilt only when the scaled gap changes.
    val userInfoSet = remember(gap) {
        ConstraintSet {
            val drawer = createRefFor(ids[0])
            val welcome = createRefFor(ids[1])
            constrain(drawer) {
                start.linkTo(parent.start)
                centerVerticallyTo(parent)
            }
            constrain(welcome) {
                start.linkTo(drawer.end, gap)
                centerVerticallyTo(parent)
            }
        }
    }

    // Keyed on Unit, the user load runs once per entry into composition and writes userInfo
    // through the scope remembered above.
    LaunchedEffect(
        Unit,
        ComposeAppbarHomeMainComposeAppbarHomeMainTitleClosure4x1x1(repoLogin, context, coroutineScopeBasicInfo, userInfo)
    )

    // The closure receives showDrawer together with the layout, the ids and both derived strings,
    // and is invoked at once.
    ComposeAppbarHomeMainComposeAppbarHomeMainTitleClosure5(showDrawer, userInfoSet, screenWidth, ids, keyWelcome, userName)()
}

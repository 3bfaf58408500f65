/*
 * Builds a home screen with a bottom navigation bar over a nested navigation host whose routes are
 * registered as string paths. ComposeHomepage keeps the selected tab label, a navigation
 * controller and the tab list. It fills the tab list once when first composed, then hands all of
 * this state to a themed content closure. That closure is expected to use ComposeHomeBottomBar and
 * HomeScreenNavHost with the same controller, so a tab path switches the page shown in the host.
 */
package com.vallalin.fdwork.compose.business.home

import android.content.Context
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.NavigationBar
import androidx.compose.material3.NavigationBarDefaults
import androidx.compose.material3.TopAppBarDefaults as k7
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.Dp
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import com.vallalin.fdwork.R
import com.vallalin.fdwork.compose.widget.base.ComposeSyncConfig
import com.vallalin.fdwork.template.widget.resize
import com.vallalin.fdwork.view_model.BaseViewModel
import app.form.ComposeNavigator
import org.koin.compose.viewmodel.koinViewModel
import org.koin.core.parameter.parametersOf
import navigation.BottomNavDestination
import navigation.TabItemCases
import navigation.TabItemFinance
import navigation.TabItemHome
import navigation.TabItemHours
import navigation.TabItemNew
import theme.AppTheme as ColorTokenScaffold

/**
 * Draws a Material navigation bar whose items come from a separate closure. hasCreation defaults
 * to true when any destination's label equals "Creation". The selected label, circle widths and
 * stroke flag are all handed to that closure unchanged.
 */
@Composable
fun ComposeHomeBottomBar(
    vmNav: ComposeNavigator,
    vmScaffold: BaseViewModel,
    navHomeController: NavHostController,
    bottomNavDest: List<BottomNavDestination>,
    selectedLabel: String,
    creationCircleWidth: Dp,
    outerCircleWidth: Dp,
    drawStroke: Boolean = false,
    hasCreation: Boolean = bottomNavDest.find { it.label == "Creation" } != null,
    hasOutsideCircle: Boolean = false,
    onNavSelected: (String) -> Unit = {},
    ) {

    // Zero the material navigation bar height so the given bar height applies
    runCatching {
        // Any exception from the field lookup or the write is caught by runCatching, so the bar
        // still renders and keeps the library's default height.
        NavigationBarDefaults.javaClass.getDeclaredField("NavigationBarHeight").apply {
            isAccessible = true
            set(this, 0f)
        }
    }

    // Padding follows the system navigation-bar insets. The bar's RowScope receiver is passed into
    // the closure's invoke so its items are laid out in the bar's row.
    NavigationBar(
        windowInsets = WindowInsets.navigationBars,
        content = { ComposeHomepageComposeHomeBottomBarClosure4(
            navHomeController,
            bottomNavDest,
            onNavSelected,
            hasCreation,
            hasOutsideCircle,
            outerCircleWidth,
            drawStroke,
            selectedLabel,
            creationCircleWidth,
            vmNav,
            vmScaffold
        ).invoke(this) },
    )
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ComposeHomepage(
    navigator: ComposeNavigator,
    context: Context = LocalContext.current,
    model: BaseViewModel = koinViewModel<BaseViewModel>(parameters = { parametersOf(context) }),
) {
    // k7 is the TopAppBarDefaults alias, so this is a pinned scroll behavior: the top app bar
    // stays in place while content scrolls.
    val homeState = k7.pinnedScrollBehavior()

    val navHomeController = rememberNavController()

    // rememberSaveable keeps the selection across configuration changes. The initial "Homepage"
    // equals the first tab's name below.
    val selectedRoute = rememberSaveable { mutableStateOf("Homepage") }

    // This is a snapshot state list, so readers recompose once it is filled. It is empty during
    // the first composition, until the effect below runs.
    val bottomNavDest = remember { mutableStateListOf<BottomNavDestination>() }

    // The Unit key makes this effect run only once for as long as the composable stays in
    // composition.
    LaunchedEffect(Unit) {
        bottomNavDest.apply {
            // Clearing first means the list ends up holding exactly these five tabs, even if it
            // already had entries.
            clear()
            // Every path here is also a route registered in HomeScreenNavHost, so the bar and the
            // host agree on destinations. The Creation tab is given no icons.
            addAll(
                mutableListOf(
                    TabItemHome(
                        path = "page/home/main",
                        name = "Homepage",
                        selectedImage = R.drawable.ic_selected_home,
                        image = R.drawable.ic_home
                    ),
                    TabItemCases(
                        path = "page/home/cases",
                        name = "Case",
                        selectedImage = R.drawable.ic_selected_cases,
                        image = R.drawable.ic_cases
                    ),
                    TabItemNew(
                        path = "page/home/creation",
                        name = "Creation",
                    ),
                    TabItemHours(
                        path = "page/home/WorkingHours",
                        name = "WorkingHours2",
                        selectedImage = R.drawable.ic_selected_work_hour,
                        image = R.drawable.ic_work_hour
                    ),
                    TabItemFinance(
                        path = "page/home/Finance",
                        name = "Finance",
                        selectedImage = R.drawable.ic_selected_financial,
                        image = R.drawable.ic_financial

                    )
                )
            )
        }
    }

    val bottomBarHeight = resize(120)
    // The offset is the bar height plus resize(20), so it always exceeds bottomBarHeight by that
    // amount.
    val bottomBarHeightOffset = resize(20) + bottomBarHeight

    // All home state is forwarded to the content closure, which builds the page inside this theme
    // wrapper.
    ColorTokenScaffold(
        false,
        { ComposeHomepageComposeHomepageClosure3(
            navigator,
            model,
            homeState,
            selectedRoute,
            navHomeController,
            bottomNavDest,
            bottomBarHeight,
            bottomBarHeightOffset
        ).invoke() },
    )
}

/**
 * Registers eight string routes in a NavHost and places it below ComposeSyncConfig in one column.
 * By default it opens on the same path as the Homepage tab.
 */
@Composable
fun HomeScreenNavHost(
    vmNav: ComposeNavigator,
    vmScaffold: BaseViewModel,
    modifier: Modifier,
    navController: NavHostController,
    respondModes: Int = 1000,
    startDestination: String = "page/home/main",
) {
    Column(modifier = modifier) {
        ComposeSyncConfig(vmScaffold, vmNav)

        NavHost(
            navController = navController,
            startDestination = startDestination,
            modifier = Modifier.fillMaxSize(),
        ) {
            // Each destination forwards its composable scope and its back stack entry p1 to a
            // closure. The Cases, WorkingHours and Finance closures receive only vmNav.
            composable("page/home/main", content = { p1 -> ComposeHomepageHomeScreenNavHostClosure1x2x1x1(vmNav, vmScaffold).invoke(this, p1) })
            composable("page/home/cases", content = { p1 -> ComposeHomepageHomeScreenNavHostClosure1x2x1x2(vmNav).invoke(this, p1) })
            composable("page/home/function", content = { p1 -> ComposeHomepageHomeScreenNavHostClosure1x2x1x3(vmNav, vmScaffold).invoke(this, p1) })
            composable("page/home/creation", content = { p1 -> ComposeHomepageHomeScreenNavHostClosure1x2x1x4(vmNav, vmScaffold).invoke(this, p1) })
            composable("page/home/WorkingHours", content = { p1 -> ComposeHomepageHomeScreenNavHostClosure1x2x1x5(vmNav).invoke(this, p1) })
            composable("page/home/Finance", content = { p1 -> ComposeHomepageHomeScreenNavHostClosure1x2x1x6(vmNav).invoke(this, p1) })
            composable("page/home/todo", content = { p1 -> ComposeHomepageHomeScreenNavHostClosure1x2x1x7(vmNav, vmScaffold).invoke(this, p1) })
            composable("page/home/my", content = { p1 -> ComposeHomepageHomeScreenNavHostClosure1x2x1x8(vmNav, vmScaffold).invoke(this, p1) })
        }
    }
}

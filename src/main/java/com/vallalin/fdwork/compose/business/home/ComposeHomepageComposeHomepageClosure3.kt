/*
 * Builds the home shell: a modal navigation drawer whose content is a Scaffold with a top bar, a
 * bottom bar, a snackbar host and a nested navigation host. The class is a composable function
 * value. Its invoke remembers one drawer state and one coroutine scope, then hands them and a
 * single toggle action to the drawer, the side effect and the top bar. The selectedLabel state is
 * read here to choose the content's top padding and is also passed to both bars, so a change to it
 * recomposes the padding. The scroll behavior is attached to the Scaffold through nestedScroll and
 * also passed to the top bar, so content scrolling drives the bar.
 */
package com.vallalin.fdwork.compose.business.home

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.DrawerValue
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalNavigationDrawer
import androidx.compose.material3.Scaffold
import androidx.compose.material3.TopAppBarScrollBehavior
import androidx.compose.material3.rememberDrawerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import com.vallalin.fdwork.view_model.BaseViewModel
import kotlinx.coroutines.launch
import navigation.BottomNavDestination
import app.form.ComposeNavigator

@OptIn(ExperimentalMaterial3Api::class)
internal class ComposeHomepageComposeHomepageClosure3(
    private val vmNav: ComposeNavigator,
    private val vmScaffold: BaseViewModel,
    private val scrollBehavior: TopAppBarScrollBehavior,
    private val selectedLabel: MutableState<String>,
    private val navHomeController: NavHostController,
    private val bottomNavDest: List<BottomNavDestination>,
    private val creationCircleWidth: Dp,
    private val outerCircleWidth: Dp,
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {

        // The drawer starts closed on first composition and keeps its state across recompositions;
        // the same state object goes to the drawer content builder, so both sides see one
        // open/closed value.
        val drawerState = rememberDrawerState(initialValue = DrawerValue.Closed)
        // open() and close() are suspend functions, so they need this scope; its coroutines are
        // cancelled when this composable leaves the composition.
        val coroutineScope = rememberCoroutineScope()

        // One shared action flips the drawer, for example Closed leads to open() and Open leads to
        // close().
        val toggleDrawerAction: () -> Unit = {
            coroutineScope.launch {
                // The state is read when the coroutine runs, not when the lambda is created, so
                // each call acts on the current value.
                if (drawerState.currentValue == DrawerValue.Closed) {
                    drawerState.open()
                } else {
                    drawerState.close()
                }
            }
        }


        // With gestures disabled, the drawer moves only through the toggle action or code in the
        // drawer content, and the transparent scrim leaves the content undimmed. The
        // LaunchedEffect uses the ...x2x1x1 instance as its block and is keyed on vmNav, so the
        // block restarts only when vmNav changes. In the body, the top inset is kept only for the
        // labels "Homepage" and "Creation", while the bottom inset is always applied, so the
        // bottom bar never covers content.
        ModalNavigationDrawer(
            drawerState = drawerState,
            gesturesEnabled = false,
            scrimColor = Color.Transparent,
            drawerContent = { ComposeHomepageComposeHomepageClosure3x1(vmNav, vmScaffold, drawerState, coroutineScope).invoke() },
            content = {
                LaunchedEffect(vmNav, ComposeHomepageComposeHomepageClosure3x2x1x1(vmNav, toggleDrawerAction))
                Scaffold(
                    modifier = Modifier
                        .nestedScroll(scrollBehavior.nestedScrollConnection)
                        .background(MaterialTheme.colorScheme.surfaceContainerLow),
                    topBar = { ComposeHomepageComposeHomepageClosure3x2x2(
                        selectedLabel,
                        vmNav,
                        scrollBehavior,
                        toggleDrawerAction
                    ).invoke() },
                    bottomBar = { ComposeHomepageComposeHomepageClosure3x2x3(
                        vmNav,
                        vmScaffold,
                        navHomeController,
                        bottomNavDest,
                        creationCircleWidth,
                        outerCircleWidth,
                        selectedLabel
                    ).invoke() },
                    snackbarHost = { ComposeHomepageComposeHomepageClosure3x2x4(vmScaffold).invoke() },
                    content = { innerPadding ->
                        HomeScreenNavHost(
                            modifier = Modifier
                                .fillMaxSize()
                                .padding(
                                    // Only the Homepage and Creation tabs keep the top inset
                                    top = when (selectedLabel.value) {
                                        "Homepage" -> innerPadding.calculateTopPadding()
                                        "Creation" -> innerPadding.calculateTopPadding()
                                        else -> 0.dp
                                    },
                                    bottom = innerPadding.calculateBottomPadding()
                                ),
                            vmNav = vmNav,
                            vmScaffold = vmScaffold,
                            navController = navHomeController
                        )
                    }
                )
            }
        )
    }
}

/*
 * Top bar content that shows the home app bar only while the selected label is "Homepage" or
 * "Creation". Reading selectedLabelState.value during composition subscribes this slot, so any
 * label change recomposes it. Hiding combines a 1000ms linear vertical shrink with a 1000ms fade;
 * entering uses AnimatedVisibility's default transition.
 */
package com.vallalin.fdwork.compose.business.home

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkVertically
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.TopAppBarScrollBehavior
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import app.form.ComposeNavigator
import com.vallalin.fdwork.compose.business.home.appbar.ComposeAppbarHomeMain

@OptIn(ExperimentalMaterial3Api::class)
internal class ComposeHomepageComposeHomepageClosure3x2x2(
    private val selectedLabelState: MutableState<String>,
    private val vmNav: ComposeNavigator?,
    private val scrollBehavior: TopAppBarScrollBehavior,
    private val toggleDrawer: () -> Unit
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        val selectedLabel = selectedLabelState.value

        AnimatedVisibility(
            visible = selectedLabel == "Homepage"
                    || selectedLabel == "Creation",
            exit = shrinkVertically(animationSpec = tween(durationMillis = 1000, easing = LinearEasing))
                .plus(fadeOut(animationSpec = tween(durationMillis = 1000)))
        ) {
            // The title reads the state again, so during the exit animation it already shows the
            // new label: switching to another tab shrinks the bar while it displays that tab's
            // name.
            ComposeAppbarHomeMain(
                vmNav = vmNav,
                scrollBehavior = scrollBehavior,
                title = selectedLabelState.value,
                drawerToggle = { toggleDrawer() }
            )
        }
    }
}

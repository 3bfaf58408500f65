/*
 * Connects the hoisted selectedLabelState to ComposeHomeBottomBar. The state's current value goes
 * down as selectedLabel, and each label reported through onNavSelected is written back into the
 * same state, so every composable reading it updates together.
 */
package com.vallalin.fdwork.compose.business.home

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.unit.Dp
import androidx.navigation.NavHostController
import app.form.ComposeNavigator
import com.vallalin.fdwork.view_model.BaseViewModel
import navigation.BottomNavDestination

internal class ComposeHomepageComposeHomepageClosure3x2x3(
    private val vmNav: ComposeNavigator,
    private val vmScaffold: BaseViewModel,
    private val navHomeController: NavHostController,
    private val bottomNavDest: List<BottomNavDestination>,
    private val creationCircleWidth: Dp,
    private val outerCircleWidth: Dp,
    private val selectedLabelState: MutableState<String>
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {

        // Reading .value here subscribes this slot, so a label written by onNavSelected recomposes
        // the bar with the new selection.
        ComposeHomeBottomBar(
            vmNav = vmNav,
            vmScaffold = vmScaffold,
            navHomeController = navHomeController,
            bottomNavDest = bottomNavDest,
            selectedLabel = selectedLabelState.value,
            creationCircleWidth = creationCircleWidth,
            outerCircleWidth = outerCircleWidth,
            onNavSelected = { label -> selectedLabelState.value = label }
        )
    }
}

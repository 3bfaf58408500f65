/*
 * Draws the top of a base page as a composable lambda. It lays out a full-width column that holds
 * the app bar. Once the screen has a width, the column also holds a search bar, the tabs toolbar
 * and an animated body. The constructor takes page config, view models and shared state from the
 * caller, and invoke passes parts of them on to nested closure classes. A local componentType
 * value sets the column's shape and the slide target. bottomComponents, precheck and showPopup
 * link the search bar, the effects and the body.
 */
package com.vallalin.fdwork.compose.page.base

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.TopAppBarScrollBehavior
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.unit.dp
import com.vallalin.fdwork.compose.anim.AnimationSlideContent
import com.vallalin.fdwork.compose.widget.appbar.ComposeBaseAppbar
import com.vallalin.fdwork.compose.widget.toolbar.ComposeToolbar
import com.vallalin.fdwork.model.compose.ModelTabPage
import com.vallalin.fdwork.model.config.ModelConfigJson
import com.vallalin.fdwork.template.widget.resize
import com.vallalin.fdwork.view_model.BaseViewModel
import app.form.ComposeNavigator
import app.usecase.TabsViewModel
import theme.BasePageSlot

/**
 * Every parameter is created by the caller, so reading the State and MutableState values here
 * makes this lambda recompose when the caller changes them.
 */
internal class ComposeBasePageComposeBasePageClosure3(
    private val configJson: ModelConfigJson,
    private val screenWidth: Int,
    private val vmScaffold: BaseViewModel,
    private val vmNav: ComposeNavigator,
    private val vmTabs: TabsViewModel,
    private val tabTableSet: SnapshotStateMap<String, ModelTabPage<*>>,
    private val scrollBehavior: TopAppBarScrollBehavior,
    private val hasFuzzySearch: Boolean,
    private val pagerState: PagerState,
    private val showPopup: MutableState<Boolean>,
    private val onQuery: (String?) -> Unit,
    private val tabItems: State<List<ModelPageTabItem>>,
    private val tabIndex: State<Int>,
    private val hasSorting: Boolean,
    private val hasAdvanceSearch: Boolean,
    private val showTabs: State<Boolean>,
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        // Starts at 0. The value 1 rounds the background's bottom corners. The value is also
        // handed to the precheck effect and the body closure, and it is the slide animation's
        // target.
        val componentType = remember { mutableIntStateOf(0) }
        // Keyed on the theme so that resolve runs again when the theme changes; derivedStateOf
        // alone would not rerun, because configJson.theme is not snapshot state. A null result
        // selects the plain surface background.
        val slotColors = remember(configJson.theme) { derivedStateOf { BasePageSlot.resolve(configJson.theme) } }
        // Bottom corner radius. It is sized with fixed arguments, not with the captured
        // screenWidth used for the column spacing.
        val dp8 = resize(10, 375)
        // Rebuilt on each componentType change. For example, 1 gives bottom corners of radius dp8,
        // while 0 or any other value gives a plain rectangle.
        val shape by remember(componentType.intValue) {
            derivedStateOf {
                if (componentType.intValue == 1) {
                    RoundedCornerShape(bottomEnd = dp8, bottomStart = dp8)
                } else {
                    RectangleShape
                }
            }
        }

        // The shape goes to background, so the flat or gradient fill follows the rounded bottom
        // corners.
        Column(
            modifier =
                Modifier
                    .fillMaxWidth()
                    .then(
                        if (slotColors.value == null) {
                            Modifier.background(MaterialTheme.colorScheme.surface, shape)
                        } else {
                            // Runs from startColor at the top to endColor at the bottom. The
                            // non-null assertions rely on the null check just above.
                            Modifier.background(
                                Brush.verticalGradient(mutableListOf(slotColors.value!!.startColor, slotColors.value!!.endColor)),
                                shape,
                            )
                        },
                    ),
            verticalArrangement = Arrangement.spacedBy(resize(8, screenWidth)),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // Scaffold content: appbar + search + tabs + body

            // AppBar
            ComposeBaseAppbar(vmScaffold, vmNav, vmTabs, configJson, tabTableSet, scrollBehavior)

            // The rest is only laid out once the screen has a width
            if (LocalConfiguration.current.screenWidthDp.dp > 0.dp) {
                // Starts empty and is shared with the search bar, the body effect and the body
                // closure. The body stays hidden while this list is empty.
                val bottomComponents = remember { mutableStateListOf<String>() }
                // Reset to the config value whenever configJson.usingPrecheck changes. Otherwise,
                // changes made through the closures that receive it last across recompositions.
                val usePrecheck = remember(configJson.usingPrecheck) {
                    mutableStateOf(configJson.usingPrecheck)
                }

                // The search bar is hidden only while this is true and the popup is showing. False
                // or null keeps it visible, as long as hasFuzzySearch is set.
                val searchMode = vmScaffold.searchAdvanceMode.collectAsState()
                // Kept through rememberSaveable, unlike localQuery, which goes back to null when
                // the composition is recreated.
                val precheck = rememberSaveable { mutableStateOf(false) }
                val localQuery = remember { mutableStateOf<String?>(null) }

                // Restarts its block whenever usePrecheck.value changes.
                LaunchedEffect(
                    usePrecheck.value,
                    ComposeBasePageComposeBasePageClosure3x1x1x1(usePrecheck, showPopup, precheck),
                )

                // Restarts when usePrecheck.value or showPopup.value changes. It also receives
                // componentType.
                LaunchedEffect(
                    usePrecheck.value,
                    showPopup.value,
                    ComposeBasePageComposeBasePageClosure3x1x2x1(showPopup, usePrecheck, precheck, componentType),
                )

                // Search bar
                AnimatedVisibility(
                    visible = hasFuzzySearch && (searchMode.value != true || !showPopup.value),
                    content =
                        ComposeBasePageComposeBasePageClosure3x1x3(
                            vmScaffold,
                            onQuery,
                            precheck,
                            showPopup,
                            usePrecheck,
                            localQuery,
                            slotColors,
                            bottomComponents,
                            vmTabs,
                            configJson,
                            tabTableSet,
                            pagerState,
                            tabItems,
                            tabIndex,
                        ),
                )

                // Tabs row
                ComposeToolbar(
                    vmScaffold,
                    vmNav,
                    vmTabs,
                    configJson,
                    tabTableSet,
                    tabItems.value,
                    tabIndex.value,
                    pagerState,
                )

                // Body content
                AnimationSlideContent(
                    isSlideStart = true,
                    targetState = componentType.intValue,
                ) { targetType ->
                    LaunchedEffect(
                        showTabs.value,
                        hasSorting,
                        hasAdvanceSearch,
                        ComposeBasePageComposeBasePageClosure3x1x4x1x1(bottomComponents, hasSorting, hasAdvanceSearch, showTabs),
                    )

                    // Uses targetType, the value the slide content passes to this lambda, and not
                    // componentType itself.
                    AnimatedVisibility(
                        visible = !bottomComponents.isEmpty(),
                        content =
                            ComposeBasePageComposeBasePageClosure3x1x4x2(
                                targetType,
                                vmTabs,
                                configJson,
                                bottomComponents,
                                tabTableSet,
                                pagerState,
                                screenWidth,
                                hasFuzzySearch,
                                vmScaffold,
                                vmNav,
                                tabItems,
                                tabIndex,
                                showPopup,
                                componentType,
                            ),
                    )
                }
            }
        }
    }
}

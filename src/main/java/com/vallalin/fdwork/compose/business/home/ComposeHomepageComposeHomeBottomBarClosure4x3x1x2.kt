/*
 * Draws one bottom bar entry inside the row it is given, taking an equal weighted share of the
 * width and sitting on the row's bottom edge. Tapping the entry either raises the shared creation
 * flag or sends the nav host to the entry's route. The entry labelled "Creation" draws a gradient
 * circle around the ic_increase vector and hosts the creation bottom sheet, while every other
 * entry shows its selected or unselected icon. Selection is written by the label-matching closure
 * and only read here, to pick the icon and the label color.
 */
package com.vallalin.fdwork.compose.business.home

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.navigation.NavHostController
import com.vallalin.fdwork.R
import com.vallalin.fdwork.compose.widget.base.SpacerInnerVertical
import com.vallalin.fdwork.compose.widget.base.ComposeBaseText
import com.vallalin.fdwork.template.widget.resize
import com.vallalin.fdwork.view_model.BaseViewModel
import navigation.BottomNavDestination
import theme.primaryBrand
import theme.purple
import app.form.ComposeNavigator

/**
 * Both MutableState fields are shared with other code: showCreation drives the creation sheet and
 * selected is set by the label-matching closure, so reading them here recomposes this entry when
 * they change.
 */
internal class ComposeHomepageComposeHomeBottomBarClosure4x3x1x2(
    private val rowScope: RowScope,
    private val dest: BottomNavDestination,
    private val navHomeController: NavHostController,
    private val showCreation: MutableState<Boolean>,
    private val hasOutsideCircle: Boolean,
    private val hasCreation: Boolean,
    private val creationCircleWidth: Dp,
    private val vmNav: ComposeNavigator,
    private val vmScaffold: BaseViewModel,
    private val selected: MutableState<Boolean>,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // weight and align(Alignment.Bottom) come from RowScope, so the modifier chain has to be
        // built inside this scope.
        with(rowScope) {
            Column(
                modifier = Modifier
                    .weight(1f)
                    .align(Alignment.Bottom)
                    .clickable {
                        // The click branches on the route, while the drawing below branches on the
                        // label; an entry whose route is page/home/creation only opens the sheet
                        // and never navigates.
                        when (dest.route) {
                            "page/home/creation" -> showCreation.isShowCreation = true
                            else -> navHomeController.navigateToDestination(dest)
                        }
                    },
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                when {
                    dest.label == "Creation" -> {
                        // Inside this branch the label is always Creation, so the top spacer
                        // appears only when hasOutsideCircle is true.
                        if (hasOutsideCircle || dest.label != "Creation") {
                            SpacerInnerVertical(resize(10))
                        }

                        // The circle uses creationCircleWidth only when hasCreation and
                        // hasOutsideCircle are both true; any other combination falls back to
                        // resize(35, 375). The same pair of flags also drops the shadow elevation
                        // from 5 to 0 and enlarges the icon from 30 to 50.
                        Box(
                            Modifier
                                .size(if (!hasCreation || !hasOutsideCircle) resize(35, 375) else creationCircleWidth)
                                .background(
                                    brush = Brush.verticalGradient(
                                        colors = listOf(primaryBrand, purple)
                                    ),
                                    shape = CircleShape
                                )
                                .shadow(
                                    elevation = resize(if (hasCreation && hasOutsideCircle) 0 else 5, 375),
                                    shape = CircleShape,
                                    ambientColor = MaterialTheme.colorScheme.primary,
                                    spotColor = MaterialTheme.colorScheme.primary
                                )
                        ) {
                            Icon(
                                imageVector = ImageVector.vectorResource(id = R.drawable.ic_increase),
                                contentDescription = "home_menu",
                                modifier = Modifier
                                    .size(
                                        if (hasCreation && hasOutsideCircle) {
                                            resize(50)
                                        } else {
                                            resize(30)
                                        }
                                    )
                                    .align(Alignment.Center),
                                tint = MaterialTheme.colorScheme.surface
                            )
                        }

                        // The sheet reads showCreation on each recomposition, and its hide
                        // callback clears the same state that the click set, so opening and
                        // closing both go through one MutableState.
                        ComposeBottomSheetHomeCreation(
                            vmNav,
                            vmScaffold,
                            isShowCreation = showCreation.isShowCreation,
                            hideCreation = {
                                showCreation.hideCreation()
                            }
                        )
                    }
                    else -> {
                        SpacerInnerVertical(resize(10, 375))

                        // Reading the state during composition makes this entry recompose whenever
                        // the selection closure updates it.
                        selected.isSelected.let { isSelected ->
                            val icon = if (isSelected) {
                                dest.selectedIcon
                            } else {
                                dest.unselectedIcon
                            }

                            // A null icon for the current state draws no icon, leaving only the
                            // spacers and the label.
                            icon?.let {
                                Icon(
                                    imageVector = ImageVector.vectorResource(id = it),
                                    contentDescription = "home_menu",
                                    modifier = Modifier.size(resize(40)),
                                    tint = Color.Unspecified
                                )
                            }
                        }
                    }
                }

                // A Creation entry without the outside circle skips its text label and gets a
                // single spacer of 20 instead of the label with spacers of 10 above and below.
                if (!hasOutsideCircle && dest.label == "Creation") {
                    SpacerInnerVertical(resize(20))
                } else {
                    SpacerInnerVertical(resize(10))

                    ComposeBaseText(
                        text = dest.label,
                        color = if (selected.isSelected) {
                            MaterialTheme.colorScheme.primary
                        } else {
                            MaterialTheme.colorScheme.onSurfaceVariant
                        },
                        fontWeight = FontWeight.Bold
                    )

                    SpacerInnerVertical(resize(10))
                }
            }
        }
    }
}

/**
 * Navigates to the entry's route and pops the back stack up to and including an existing entry for
 * that same route, so the destination replaces it rather than stacking on it; saveState keeps the
 * saved state of the popped entries.
 */
private fun NavHostController.navigateToDestination(dest: BottomNavDestination) {
    navigate(dest.route) {
        popUpTo(dest.route) {
            saveState = true
            inclusive = true
        }
    }
}

/**
 * Thin accessors over the Boolean state so the click handler and the sheet callback read as show
 * and hide; they hold no state of their own.
 */
private var MutableState<Boolean>.isShowCreation: Boolean
    get() = this.value
    set(value) { this.value = value }

private fun MutableState<Boolean>.hideCreation() {
    isShowCreation = false
}

/**
 * Read-only: this file only reads the selection and never writes it.
 */
private val MutableState<Boolean>.isSelected: Boolean
    get() = this.value

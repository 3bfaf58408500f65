package com.vallalin.fdwork.compose.business.home.appbar

import app.model.nav.LocalColorScheme
import androidx.compose.material3.IconButton
import androidx.compose.material3.Icon
import androidx.compose.material3.LocalMinimumInteractiveComponentSize
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.ui.unit.Dp
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.vectorResource
import com.vallalin.fdwork.compose.modifier.modifierAppbarAction
import com.vallalin.fdwork.template.widget.resize
import app.form.ComposeNavigator
import app.routes.RouteTarget
import androidx.compose.foundation.layout.RowScope as Q0_2
import androidx.compose.foundation.layout.Arrangement

// Action slot of the home app bar, picked by the selected tab label
internal class ComposeAppbarHomeMainComposeAppbarHomeMainClosure2x2(
    private val selectedLabel: String,
    private val vmNav: ComposeNavigator?,
    private val screenWidth: Int,
) : @Composable (Q0_2) -> Unit {
    @Composable
    override fun invoke(scope: Q0_2) {
        // The override covers every branch below, so both icon buttons keep the size their
        // modifier and icon give them rather than the 48dp minimum.
        CompositionLocalProvider(LocalMinimumInteractiveComponentSize provides Dp.Unspecified) {
            // Exact string matching applies here too; a label that is none of the three listed
            // composes nothing in the action area.
            when (selectedLabel) {
                "Homepage" -> {
                    // The home tab shows an empty action row
                    Row(
                        modifier = Modifier,
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.Top
                    ) {
                    }
                }
                "TODO" -> {
                    // The modifier comes from modifierAppbarAction, and the "Function" branch
                    // builds the same one, so the two action buttons share one layout.
                    val appbarAction = Modifier.modifierAppbarAction()

                    IconButton({ }, appbarAction) {
                        // The icon is sized with resize(17, screenWidth) and tinted with onSurface
                        // from LocalColorScheme; its content description is the string
                        // "rightSetting".
                        Icon(
                            ImageVector.vectorResource(id = com.vallalin.fdwork.R.drawable.ic_notification),
                            "rightSetting",
                            Modifier.size(resize(17, screenWidth)),
                            LocalColorScheme.current.onSurface
                        )
                    }
                }
                "Function" -> {
                    val appbarAction = Modifier.modifierAppbarAction()

                    // The safe call skips navigation when vmNav is null; otherwise
                    // navigateWithStoredType is called with RouteTarget(8).
                    IconButton({ vmNav?.navigateWithStoredType(RouteTarget(8)) }, appbarAction) {
                        Icon(
                            ImageVector.vectorResource(id = com.vallalin.fdwork.R.drawable.ic_setting),
                            "rightSetting",
                            Modifier.size(resize(17, screenWidth)),
                            LocalColorScheme.current.onSurface
                        )
                    }
                }
                else -> {
                }
            }
        }
    }
}

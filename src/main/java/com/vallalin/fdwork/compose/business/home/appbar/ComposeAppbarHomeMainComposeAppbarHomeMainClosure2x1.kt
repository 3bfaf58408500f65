/*
 * Renders the title area of the home app bar as a composable function object built from a label
 * string. An exact "Homepage" match draws the main title with the drawer callback, "My" draws the
 * user info header, and any other label is printed as large text. The width value is carried into
 * each branch for sizing.
 */
package com.vallalin.fdwork.compose.business.home.appbar

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.vallalin.fdwork.compose.business.home.ComposeUerInfo
import com.vallalin.fdwork.compose.widget.base.SpacerInnerVertical
import com.vallalin.fdwork.compose.widget.base.ComposeBaseText
import com.vallalin.fdwork.template.widget.resize
import app.form.ComposeNavigator

// Title slot of the home app bar, picked by the selected tab label
internal class ComposeAppbarHomeMainComposeAppbarHomeMainClosure2x1(
    private val selectedLabel: String,
    private val showDrawer: () -> Unit,
    private val vmNav: ComposeNavigator?,
    private val screenWidth: Int
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // Matching is exact and case-sensitive, so a label such as "homepage" falls through to the
        // text branch and is shown as written.
        when (selectedLabel) {
            "Homepage" -> {
                ComposeAppbarHomeMainTitle(showDrawer = showDrawer)
            }
            "My" -> {
                // vmNav may be null and is handed on unchanged; the two spacers are sized by
                // passing 34 and 15 to resize together with screenWidth.
                ComposeUerInfo(
                    vmNav = vmNav,
                    screenWidth = screenWidth,
                    rightComposable = {
                        SpacerInnerVertical(resize(34, screenWidth))
                    },
                    separatorComposable = {
                        SpacerInnerVertical(resize(15, screenWidth))
                    }
                )
            }
            else -> {
                // fillMaxWidth(1f) lets the label text span the whole width of the title slot.
                ComposeBaseText(
                    modifier = Modifier.fillMaxWidth(1f),
                    text = selectedLabel,
                    fontSize = 21,
                    screenWidth = screenWidth
                )
            }
        }
    }
}

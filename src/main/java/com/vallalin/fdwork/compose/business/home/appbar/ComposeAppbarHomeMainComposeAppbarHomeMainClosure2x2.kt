package com.vallalin.fdwork.compose.business.home.appbar

import app.model.nav.LocalColorScheme
import N.P2_2
import N.T2_2
import N.c5_2
import R.e_2
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.d_2
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.vectorResource
import com.vallalin.fdwork.compose.modifier.modifierAppbarAction
import com.vallalin.fdwork.template.widget.resize
import app.form.ComposeNavigator
import route.RouteTarget
import y.Q0_2
import y.j_2

// Action slot of the home app bar, picked by the selected tab label
internal class ComposeAppbarHomeMainComposeAppbarHomeMainClosure2x2(
    private val selectedLabel: String,
    private val vmNav: ComposeNavigator?,
    private val screenWidth: Int,
) : @Composable Q0_2.() -> Unit {
    @Composable
    override fun invoke(scope: Q0_2) {
        e_2.a(c5_2.a.b(U1.d_2.d)) {
            when (selectedLabel) {
                "Homepage" -> {
                    // The home tab shows an empty action row
                    Row(
                        modifier = Modifier,
                        horizontalArrangement = j_2.a,
                        verticalAlignment = Alignment.Top
                    ) {
                    }
                }
                "TODO" -> {
                    val appbarAction = Modifier.modifierAppbarAction()

                    P2_2.a({ }, appbarAction) {
                        T2_2.c(
                            ImageVector.vectorResource(id = com.vallalin.fdwork.R.drawable.ic_notification),
                            "rightSetting",
                            d_2.r(Modifier, resize(17, screenWidth)),
                            LocalColorScheme.current.onSurface
                        )
                    }
                }
                "Function" -> {
                    val appbarAction = Modifier.modifierAppbarAction()

                    P2_2.a({ vmNav?.navigate(RouteTarget(8)) }, appbarAction) {
                        T2_2.c(
                            ImageVector.vectorResource(id = com.vallalin.fdwork.R.drawable.ic_setting),
                            "rightSetting",
                            d_2.r(Modifier, resize(17, screenWidth)),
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

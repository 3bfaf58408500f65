/*
 * Shows a guide icon whose tint depends on a show flag, and opens a dimmed full-width Dialog
 * hosting ComposeGuides while that flag is set. The first lambda handed to P2_2.a sets show to
 * true. The icon's screen position and the system bar top inset are captured here and passed to
 * ComposeGuides. Dismissing the dialog, either through Dialog's own request or through the
 * onDismiss lambda given to ComposeGuides, clears show. ComposeGuides bundles its arguments into a
 * ComposeGuidesComposeGuidesClosure2 and hands that object to F_2.a.
 */
package com.vallalin.fdwork.compose.widget.base

import N.J_2
import N.P2_2
import N.T2_2
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.systemBars
import androidx.compose.runtime.Composable
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.positionOnScreen
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import androidx.compose.ui.window.DialogWindowProvider
import com.vallalin.fdwork.R
import com.vallalin.fdwork.compose.modifier.modifierAppbarAction
import com.vallalin.fdwork.template.widget.resize
import app.codec.F_2

@Composable
fun ComposeActionGuide(guideKey: String, screenWidth: Int = 375) {
    var show by remember { mutableStateOf(false) }
    // Holds screen-space pixels. It stays Offset.Zero until the icon is first laid out, then
    // updates on every global reposition.
    var guideOffset by remember { mutableStateOf(Offset.Zero) }
    val density = LocalDensity.current
    // The top system bar inset in pixels, read through the current density. It is forwarded
    // unchanged to ComposeGuides.
    val systemBarHeight = WindowInsets.systemBars.getTop(density)

    P2_2.a(
        { show = true },
        Modifier.modifierAppbarAction()
    ) {
        T2_2.c(
            ImageVector.vectorResource(id = R.drawable.ic_guide),
            "guide",
            Modifier
                .size(17.resize(screenWidth))
                .onGloballyPositioned { coordinates ->
                    guideOffset = coordinates.positionOnScreen()
                },
            if (show) Color.Transparent else J_2.a.current.q
        )
    }

    if (show) {
        Dialog(
            onDismissRequest = { show = false },
            properties = DialogProperties(
                usePlatformDefaultWidth = false, // false: use specified width instead of the internal default width
                decorFitsSystemWindows = true
            )
        ) {
            val view = LocalView.current
            // SideEffect runs after each successful composition, so the 0.7 dim is reapplied
            // whenever the dialog recomposes. The cast relies on this view being hosted inside a
            // Dialog window.
            SideEffect {
                (view.parent as DialogWindowProvider).window.setDimAmount(0.7f)
            }
            // The onDismiss passed here clears show as well, so the guide content can close the
            // dialog without a back press or outside tap.
            ComposeGuides(
                key = guideKey,
                guideOffset = guideOffset,
                systemBarHeight = systemBarHeight,
                onDismiss = { show = false }
            )
        }
    }
}

@Preview(
    showBackground = true,
    backgroundColor = 0x50000000
)
@Composable
fun ComposeGuides(
    key: String = "case",
    guideOffset: Offset = Offset.Zero,
    systemBarHeight: Int = 0,
    screenWidth: Int = 375,
    onDismiss: () -> Unit = {}
) {
    F_2.a(ComposeGuidesComposeGuidesClosure2(screenWidth, key, onDismiss, guideOffset, systemBarHeight))
}

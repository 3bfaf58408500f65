/*
 * Emits three sibling pieces of an about section. These are a centred logo box on a themed
 * background, a version label, and a card holding list content. Each is tagged with a layout id
 * taken from ids, so the caller's layout can find and position it. Nothing here lays them out
 * itself.
 */
package com.vallalin.fdwork.compose.page.my

import F.g_2
import N.I_2
import N.J_2
import N.T2_2
import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.a_2
import androidx.compose.foundation.layout.d_2
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.layout.layoutId
import androidx.compose.ui.res.vectorResource
import c0.t_2
import com.vallalin.fdwork.R
import com.vallalin.fdwork.compose.widget.base.ComposeCommonCard
import com.vallalin.fdwork.compose.widget.base.text.ComposeContentSecondaryText
import com.vallalin.fdwork.template.widget.resize

/**
 * invoke reads ids[0] to ids[2], so ids needs at least three entries or the call throws.
 */
class HomeMyAboutLogoContent(
    private val ids: Array<String>,
    private val context: Context,
    private val list: t_2
) {
    @Composable
    operator fun invoke() {
        // The background colour comes from context.getColor each time this composes, not from a
        // Compose colour lookup.
        Box(
            contentAlignment = Alignment.Center,
            modifier = d_2.r(Modifier.layoutId(ids[0]), resize(110, 375))
                .background(Color(context.getColor(R.color.theme_fangda)), g_2.b(resize(4, 375))),
        ) {
            T2_2.c(
                ImageVector.vectorResource(id = R.drawable.ic_launcher_foreground),
                "logo",
                a_2.e(d_2.f(Modifier, 1f), 1f),
                (J_2.a.current as I_2).b,
                currentComposer,
                432,
                0
            )
        }
        // The version string is a fixed literal here, not read from package or build info.
        ComposeContentSecondaryText(
            modifier = Modifier.layoutId(ids[1]),
            text = "1.0.179"
        )
        ComposeCommonCard(
            modifier = Modifier.layoutId(ids[2]),
        ) {
            // Each time the card body recomposes, it builds a new HomeMyAboutCardContent around
            // list and invokes it immediately.
            HomeMyAboutCardContent(list)()
        }
    }
}

/*
 * A composable lambda object that draws a pill-shaped button with centered bold text named
 * "IGotIt"; clicking it calls onDismiss. Its 160 by 35 size and 1-unit border all go through
 * resize with screenWidth. The box carries ids[4] as its layoutId, so a parent layout can match it
 * by that id.
 */
package com.vallalin.fdwork.compose.widget.base

import N.J_2
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.layoutId
import androidx.compose.ui.text.font.FontWeight
import com.vallalin.fdwork.compose.widget.base.text.ComposeBodyText
import com.vallalin.fdwork.template.widget.resize

/**
 * ids must hold at least five entries, or reading ids[4] throws.
 */
internal class ComposeGuidesComposeGuidesClosure2x2x1(
    private val ids: Array<String>,
    private val screenWidth: Int,
    private val onDismiss: () -> Unit
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        Box(
            modifier = Modifier
                .layoutId(ids[4])
                .width(160.resize(screenWidth))
                .height(35.resize(screenWidth))
                .clip(RoundedCornerShape(50))
                .background(U1.a_2.P, RoundedCornerShape(50))
                .border(1.resize(screenWidth), J_2.a.current.b, RoundedCornerShape(50))
                .clickable(onClick = onDismiss),
            contentAlignment = Alignment.Center
        ) {
            ComposeBodyText(
                name = "IGotIt",
                fontSize = 14,
                screenWidth = screenWidth,
                foregroundColor = J_2.a.current.b,
                fontWeight = FontWeight.Bold
            )
        }
    }
}

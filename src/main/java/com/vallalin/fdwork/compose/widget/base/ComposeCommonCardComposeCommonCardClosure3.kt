/*
 * Wraps caller content in a clickable Surface card, centred in a column with an optional
 * SpacerCard above and below. Inside a row, a SpacerInnerHorizontal of horizontalPadding sits on
 * each side of the card. The Surface fills the remaining row width, draws a shadow tinted with the
 * theme primary color and uses radii for both its shape and its shadow outline.
 */
package com.vallalin.fdwork.compose.widget.base

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp

/**
 * Implementing a composable lambda lets the card body be passed as a content block while keeping
 * its configuration in fields.
 */
internal class ComposeCommonCardComposeCommonCardClosure3(private val modifier: Modifier, private val showTopSpace: Boolean, private val showBottomSpace: Boolean, private val horizontalPadding: Dp, private val radii: Dp, private val shadowElevation: Dp, private val onClick: () -> Unit, private val color: Color, private val content: @Composable () -> Unit) : @Composable () -> Unit {

    @Composable
    override fun invoke() {

        Column(
            modifier = Modifier.then(modifier),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {

            if (showTopSpace) {
                SpacerCard()
            }

            Row(
                verticalAlignment = Alignment.Top,
            ) {
                // Equal spacers on both sides keep the weighted card centred, with
                // horizontalPadding of inset on each edge.
                SpacerInnerHorizontal(horizontalPadding)

                val cardRadii = RoundedCornerShape(radii)

                // weight(1f) gives the card all row width left after the two spacers. The caller's
                // modifier is applied here after the shadow, in addition to being applied on the
                // outer Column.
                Surface(
                    onClick = onClick,
                    modifier = Modifier
                        .weight(1f)
                        .shadow(
                            elevation = shadowElevation,
                            shape = RoundedCornerShape(radii),
                            ambientColor = MaterialTheme.colorScheme.primary,
                            spotColor = MaterialTheme.colorScheme.primary,
                        )
                        .then(modifier),
                    shape = cardRadii,
                    color = color,
                    shadowElevation = shadowElevation,
                    content = content,
                )

                SpacerInnerHorizontal(horizontalPadding)
            }

            if (showBottomSpace) {
                SpacerCard()
            }
        }
    }
}

/*
 * Draws a clickable, rounded header card with two text labels and a circular icon, all placed by a
 * ConstraintSet passed in from outside. Sizes, colours, texts and the icon all come through the
 * constructor, and invoke renders them, so a caller builds the object once and then calls it like
 * a composable function. The children are tied to the constraint set only through the layout ids
 * in ids, so ids and consSet must use the same names.
 */
package com.vallalin.fdwork.compose.business.home

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicText
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.layoutId
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.ConstraintSet

import com.vallalin.fdwork.template.widget.resize

@Suppress("FunctionName")
internal class ComposeHomepageHeaderContent(
    private val heightTopGrid: Dp,
    private val colorBackgroundStart: Color,
    private val colorBackgroundEnd: Color,
    private val radii: Dp,
    private val onClick: () -> Unit,
    private val consSet: ConstraintSet,
    private val ids: Array<String>,
    private val keyTitle: String,
    private val screenWidth: Int,
    private val colorFont: Color,
    private val keySup: String,
    private val colorIconStart: Color,
    private val colorIconEnd: Color,
    private val resIcon: Int
) {

    /**
     * Reads ids[0], ids[1] and ids[2], so ids needs at least three entries or composition throws
     * an index error.
     */
    @Composable
    operator fun invoke() {
        // The card is full width and heightTopGrid tall. With gradient stops at 0.5 and 1.0, the
        // left half is plain colorBackgroundStart and the blend to colorBackgroundEnd covers only
        // the right half. onClick fires for a tap anywhere on the card, not just on its children.
        ConstraintLayout(
            constraintSet = consSet,
            modifier = Modifier
                .fillMaxWidth()
                .clipToBounds()
                .height(heightTopGrid)
                .background(
                    brush = Brush.horizontalGradient(
                        0.5f to colorBackgroundStart,
                        1.0f to colorBackgroundEnd
                    ),
                    shape = RoundedCornerShape(radii)
                )
                .clickable { onClick() }
        ) {
            // Children are positioned through the layout ids defined in consSet
            BasicText(
                text = keyTitle,
                modifier = Modifier.layoutId(ids[0]),
                style = TextStyle(color = colorFont)
            )

            // The supporting text uses the same colorFont as the title and is placed by ids[1].
            BasicText(
                text = keySup,
                modifier = Modifier.layoutId(ids[1]),
                style = TextStyle(color = colorFont)
            )

            // A null content description makes accessibility services skip the icon. The circular
            // gradient is drawn behind the painter, inside the size from resize(30, screenWidth),
            // and linearGradient with no offsets runs from corner to corner.
            Image(
                painter = painterResource(resIcon),
                contentDescription = null,
                modifier = Modifier
                    .layoutId(ids[2])
                    .size(resize(30, screenWidth))
                    .background(
                        brush = Brush.linearGradient(listOf(colorIconStart, colorIconEnd)),
                        shape = CircleShape
                    )
            )
        }
    }
}

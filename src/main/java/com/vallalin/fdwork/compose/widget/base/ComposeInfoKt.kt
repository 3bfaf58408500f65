/*
 * Shows a small hint icon that opens a popup with the given text, and does nothing when the text
 * is null or empty. Clicking the icon sets showPopup, and the popup's dismiss request clears it.
 * The icon reports its horizontal centre on screen as touchX. The popup's text reports its own
 * left edge as localTouchX. The popup box's draw step uses the gap between the two to place an
 * upward arrow under the icon.
 */
package com.vallalin.fdwork.compose.widget.base

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.layout.boundsInWindow
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.positionOnScreen
import androidx.compose.ui.res.vectorResource

import com.vallalin.fdwork.R
import com.vallalin.fdwork.compose.popup.ComposeBasePopup
import com.vallalin.fdwork.compose.widget.base.ComposeBodyText
import com.vallalin.fdwork.template.widget.commonCardRadii
import com.vallalin.fdwork.template.widget.resize

@Composable
fun ComposeInfo(
    hintTextKey: String?,
    color: Color = MaterialTheme.colorScheme.onSecondary
) {

    // Returning here skips all composition, so no icon is shown for a missing or empty hint.
    hintTextKey?.takeIf { it.isNotEmpty() } ?: return

    var showPopup by remember { mutableStateOf(false) }

    // Updated on every layout pass, so it follows the icon if it moves. The arrow's draw step
    // reads it.
    var touchX by remember { mutableFloatStateOf(0f) }

    // Horizontal center of the icon button on screen, used to place the popup arrow
    val viewModifier = Modifier
        .size(23.resize(375))
        .onGloballyPositioned { coordinates ->
            touchX = coordinates.boundsInWindow().width / 2 + coordinates.positionOnScreen().x
        }

    // The popup is composed inside the button's content, so it exists only while showPopup is
    // true.
    IconButton(
        onClick = { showPopup = true },
        modifier = viewModifier
    ) {
        Icon(
            imageVector = ImageVector.vectorResource(R.drawable.ic_hint),
            contentDescription = "preCheckHint",
            modifier = Modifier.size(13.resize(375)),
            tint = color
        )

        if (showPopup) {

            ComposeBasePopup(
                triangleSize = 30.resize(375),
                onDismissRequest = { showPopup = false }
            ) {

                val path = remember { Path() }
                val backgroundColor = MaterialTheme.colorScheme.primary
                val arrowSize = 10.resize(375)
                // Holds the screen x of the body text after its padding, set by the text's
                // onGloballyPositioned below; the arrow is redrawn whenever it changes.
                var localTouchX by remember { mutableFloatStateOf(0f) }

                Box(
                    modifier = Modifier
                        .padding(horizontal = 10.resize(375))
                        .drawBehind {

                            // Arrow pointing up at the icon, relative to the popup content
                            val x = arrowSize.toPx() + (touchX - localTouchX)

                            // The apex sits arrowSize above the box top and the base lies on the
                            // top edge, 2 × arrowSize wide. With arrowSize 10px, touchX 200 and
                            // localTouchX 150, x = 10 + 50 = 60, giving apex (60, -10) and base
                            // from 50 to 70.
                            path.apply {
                                reset()
                                moveTo(x, 0f - arrowSize.toPx())
                                lineTo(arrowSize.toPx() + x, 0f)
                                lineTo(x - arrowSize.toPx(), 0f)
                                close()
                            }
                            // Filling with the box background makes the arrow blend into the
                            // rounded card.
                            drawPath(path, color = backgroundColor)
                        }
                        .background(backgroundColor, RoundedCornerShape(commonCardRadii())),
                    contentAlignment = Alignment.Center
                ) {
                    ComposeBodyText(
                        modifier = Modifier
                            .padding(horizontal = 10.resize(375), vertical = 5.resize(375))
                            .onGloballyPositioned { coordinates ->
                                localTouchX = coordinates.positionOnScreen().x
                            },
                        text = hintTextKey,
                        color = MaterialTheme.colorScheme.onPrimary
                    )
                }
            }
        }
    }
}

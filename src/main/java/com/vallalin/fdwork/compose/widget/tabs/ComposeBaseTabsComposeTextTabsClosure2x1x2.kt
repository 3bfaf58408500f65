/*
 * Renders a single text tab. It works out the label from the saury map, writes a width for its
 * index into the shared sizeList, and draws a 35-high row with bold text. The text uses the
 * selected colour only when tabIndex equals index. The width write runs on every composition of
 * this lambda.
 */
package com.vallalin.fdwork.compose.widget.tabs

import android.content.Context
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.LineHeightStyle
import androidx.compose.ui.unit.Dp
import com.vallalin.fdwork.compose.handler.base.measureTextWidth
import com.vallalin.fdwork.compose.widget.base.ComposeBaseText
import com.vallalin.fdwork.model.compose.ModelFlex
import com.vallalin.fdwork.template.base.getSauryValue
import com.vallalin.fdwork.template.widget.resize

internal class ComposeBaseTabsComposeTextTabsClosure2x1x2(
    private val tabInfo: ModelFlex,
    private val sizeList: SnapshotStateMap<Int, Dp>,
    private val index: Int,
    private val sauryKeyMap: HashMap<String, String>,
    private val context: Context,
    private val colorTabUnSelected: Color,
    private val tabIndex: State<Int?>,
    private val colorTabSelected: State<Color>
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // First key whose saury value (or the key itself) is not empty
        val tabText = remember(tabInfo.placeholderKey, tabInfo.textKey) {
            arrayOf(tabInfo.placeholderKey, tabInfo.textKey).firstNotNullOfOrNull { key ->
                (sauryKeyMap.getSauryValue(context, key, tabInfo.placeholderProperties) ?: key)
                    ?.takeIf { value -> value.isNotEmpty() }
            }.orEmpty()
        }

        // The stored width is the placeholder measured at size 13 plus 20 at a 375 design width,
        // matching the 10-unit horizontal padding on each side of the text below.
        sizeList[index] = measureTextWidth(tabInfo.placeholder.orEmpty(), 13) + 20.resize(375)

        // Initialize composable items
        Row(
            Modifier.height(35.resize(375)),
            verticalAlignment = Alignment.CenterVertically
        ) {
            ComposeBaseText(
                modifier = Modifier.padding(horizontal = 10.resize(375)),
                text = tabText,
                fontSize = 13,
                screenWidth = 375,
                color = if (tabIndex.value == index) colorTabSelected.value else colorTabUnSelected,
                maxLines = 1,
                trim = LineHeightStyle.Trim.None,
                textStyle = TextStyle(fontWeight = FontWeight.Bold)
            )
        }
    }
}

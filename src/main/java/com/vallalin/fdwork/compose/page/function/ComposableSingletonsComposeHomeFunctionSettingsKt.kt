/*
 * Keeps one composable lambda for a lazy list item that draws a section header strip. As a field
 * of an object, the lambda is built once and the same instance is shared by every use.
 */
package com.vallalin.fdwork.compose.page.function

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.vallalin.fdwork.compose.widget.base.SpacerInnerHorizontal
import com.vallalin.fdwork.compose.widget.base.ComposeContentSecondaryText
import com.vallalin.fdwork.template.widget.commonCardRadii
import com.vallalin.fdwork.template.widget.resize
import com.vallalin.fdwork.template.widget.semiVMargin

object ComposableSingletonsComposeHomeFunctionSettingsKt {
    /**
     * A full-width row with the shared top margin places the header strip between two horizontal
     * spacers.
     */
    internal val lambda1: @Composable LazyItemScope.() -> Unit = {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = semiVMargin())
        ) {
            SpacerInnerHorizontal()
            // Only the top corners take the common card radius, so the strip's bottom edge stays
            // square.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(
                        color = MaterialTheme.colorScheme.surface,
                        shape = RoundedCornerShape(
                            topStart = commonCardRadii(),
                            topEnd = commonCardRadii()
                        )
                    )
            ) {
                // Text padding is computed through resize from 15 horizontally and 14 vertically,
                // each paired with 375.
                ComposeContentSecondaryText(
                    modifier = Modifier.padding(
                        horizontal = resize(15, 375),
                        vertical = resize(14, 375)
                    ),
                    textKey = "MoreFeatures"
                )
            }
            SpacerInnerHorizontal()
        }
    }
}

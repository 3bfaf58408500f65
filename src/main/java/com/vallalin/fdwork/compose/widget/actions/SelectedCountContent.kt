/*
 * Composable AnimatedVisibility content that draws a full-width tinted row with a localized
 * selected-count text. The count held in the State is turned into a one-element string list. That
 * list is used both as the format argument and as the keyword to highlight, so the inserted number
 * shows in the theme's primary colour.
 */
package com.vallalin.fdwork.compose.widget.actions

import app.model.nav.LocalColorScheme
import theme.ThemeColors
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.vallalin.fdwork.compose.widget.base.ComposeContentText
import com.vallalin.fdwork.model.compose.ModelSpanText
import com.vallalin.fdwork.template.widget.resize

class SelectedCountContent(private val selectedCountList: State<Int>) :
    @Composable (AnimatedVisibilityScope) -> Unit {

    companion object {
        /**
         * Wraps the current count as its decimal string in a new list; for example, 3 becomes
         * ["3"].
         */
        fun selectedCountList(content: State<Int>): MutableList<String> {
            return mutableListOf("${content.value}")
        }
    }

    @Composable
    override fun invoke(
        conts: AnimatedVisibilityScope,
    ) {

        // remember keeps one derived state across recompositions. Because the count is read inside
        // derivedStateOf, the list is rebuilt only when the count changes.
        val cntState = remember {
            derivedStateOf {
                // This calls the companion function, passing the State property that has the same
                // name.
                selectedCountList(selectedCountList)
            }
        }

        Row(
            modifier = Modifier
                .fillMaxWidth()
                .background(ThemeColors.ColorF1F4FF),
            verticalAlignment = Alignment.Top,
        ) {
            // Reading cntState.value here subscribes this text to count changes, so it recomposes
            // when the number updates.
            ComposeContentText(
                modifier = Modifier.padding(
                    start = 25.resize(375),
                    top = 8.resize(375)
                ),
                textKey = "SelectedCnt2",
                formatArgs = cntState.value.toTypedArray(),
                spanTexts = mutableListOf(
                    ModelSpanText(
                        keywords = cntState.value,
                        spanColor = LocalColorScheme.current.primary
                    )
                ),
            )
        }
    }


}

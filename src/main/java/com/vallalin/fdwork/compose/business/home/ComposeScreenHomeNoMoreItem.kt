/*
 * Shows a full-width, fixed-height box with the text "NoMore" centred in it, which ends the home
 * list. Its height comes from resize(100, screenWidth), so it depends on the width value passed
 * in.
 */
package com.vallalin.fdwork.compose.business.home

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

import com.vallalin.fdwork.compose.widget.base.ComposeContentText
import com.vallalin.fdwork.template.widget.resize

@Suppress("FunctionName")
internal class ComposeScreenHomeNoMoreItem(
    private val screenWidth: Int
) {

    @Composable
    operator fun invoke() {
        Box(
            modifier = Modifier
                .fillMaxWidth(1.0f)
                .height(resize(100, screenWidth)),
            contentAlignment = Alignment.Center
        ) {
            ComposeContentText(
                text = "NoMore"
            )
        }
    }

}

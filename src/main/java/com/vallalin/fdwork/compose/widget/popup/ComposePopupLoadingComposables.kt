/*
 * Builds the loading view for popups as one shared composable lambda: a full-width column whose
 * height comes from resize(200, 375), with its children centered both ways. Inside sit a spinner
 * sized by resize(30, 375) with a 2 dp stroke in the theme's primary color, a spacer, and a title
 * text. ComposePopupLoading draws this lambda, so every caller gets the same content.
 */
package com.vallalin.fdwork.compose.widget.popup

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.vallalin.fdwork.compose.widget.base.SpacerInnerVertical
import com.vallalin.fdwork.compose.widget.base.ComposeTitleText
import com.vallalin.fdwork.template.widget.resize

/**
 * Loading page
 */
internal val composePopupLoadingContent: @Composable () -> Unit = {
    /**
     * Loading container
     */
    Column(
        modifier =
            Modifier
                .fillMaxWidth()
                .height(resize(200, 375)),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        /**
         * Loading spinner
         */
        CircularProgressIndicator(
            modifier = Modifier.size(resize(30, 375)),
            color = MaterialTheme.colorScheme.primary,
            strokeWidth = 2.dp,
        )

        // Keeps a vertical gap between the spinner and the title so they do not touch.
        SpacerInnerVertical()

        /**
         * Load with three dot
         */
        ComposeTitleText(text = "LoadWithThreeDot")
    }
}

/** The popup's loading page, while its content is fetched */
@androidx.compose.runtime.Composable
fun ComposePopupLoading(state: state.FetchState? = null) = composePopupLoadingContent()

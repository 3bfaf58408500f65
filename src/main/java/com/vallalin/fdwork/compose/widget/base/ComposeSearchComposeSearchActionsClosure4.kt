/*
 * Builds the row content for a single "Sure" button in a search panel's bottom bar. On click it
 * clears focus and then passes startHidden to onConfirm. It leaves btnType unset, so
 * ComposeThemeColorBtn's default style applies.
 */
package com.vallalin.fdwork.compose.widget.base

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.platform.LocalFocusManager
import com.vallalin.fdwork.compose.widget.base.button.ComposeThemeColorBtn
import com.vallalin.fdwork.template.widget.resize
import kotlinx.coroutines.Job
import java.util.HashMap

/**
 * The focus manager is read during composition and captured by onClick.
 */
internal fun ComposeSearchComposeSearchActionsClosure4(
    sauryKeyMap: HashMap<String, String>,
    onConfirm: ((() -> Job) -> Unit)?,
    startHidden: () -> Job,
): @Composable RowScope.() -> Unit = {
        val focusManager = LocalFocusManager.current

        ComposeThemeColorBtn(
            modifier = Modifier.height(resize(35, 375)).weight(1f),
            textKey = "Sure",
            sauryKeyMap = sauryKeyMap,
            showShadow = false,
            onClick = {
                clearFocusThen(
                    focusManager = focusManager,
                    onConfirm = onConfirm,
                    startHidden = startHidden,
                )
            },
        )
}

        /**
         * Private to this file: it clears focus before calling onConfirm, and a null onConfirm
         * leaves only the focus change.
         */
        private fun clearFocusThen(
            focusManager: FocusManager,
            onConfirm: ((() -> Job) -> Unit)?,
            startHidden: () -> Job
        ) {
            focusManager.clearFocus()
            onConfirm?.invoke(startHidden)
        }

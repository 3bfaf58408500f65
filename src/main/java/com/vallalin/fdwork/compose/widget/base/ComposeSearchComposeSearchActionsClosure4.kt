package com.vallalin.fdwork.compose.widget.base

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.platform.LocalFocusManager
import com.vallalin.fdwork.compose.widget.base.button.ComposeThemeColorBtn
import com.vallalin.fdwork.template.widget.resize
import enums.ButtonType
import kotlinx.coroutines.Job
import java.util.HashMap

internal class ComposeSearchComposeSearchActionsClosure4(
    private val sauryKeyMap: HashMap<String, String>,
    private val onConfirm: ((() -> Job) -> Unit)?,
    private val startHidden: () -> Job,
) : @Composable RowScope.() -> Unit {

    companion object {
        private fun clearFocusThen(
            focusManager: FocusManager,
            onConfirm: ((() -> Job) -> Unit)?,
            startHidden: () -> Job
        ) {
            focusManager.clearFocus()
            onConfirm?.invoke(startHidden)
        }
    }

    @Composable
    override fun invoke(scope: RowScope) {
        val focusManager = LocalFocusManager.current

        ComposeThemeColorBtn(
            modifier = with(scope) { Modifier.height(resize(35, 375)).weight(1f) },
            content = "Sure",
            sauryKeyWord = sauryKeyMap,
            isLoading = false,
            btnType = ButtonType.FilledColorBtn,
            showShadow = false,
            onClickDebounceTime = 50,
            onClick = {
                clearFocusThen(
                    focusManager = focusManager,
                    onConfirm = onConfirm,
                    startHidden = startHidden,
                )
            },
        )
    }
}

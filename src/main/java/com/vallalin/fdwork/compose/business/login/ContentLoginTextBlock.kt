/*
 * Shows the terms-agreement checkbox bound both ways to the dialog: its mark is read from
 * dialog.enabled on each recomposition, and each toggle writes back to it.
 */
package com.vallalin.fdwork.compose.business.login

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.constraintlayout.compose.Dimension
import com.vallalin.fdwork.compose.widget.base.ComposeCheckBox
import com.vallalin.fdwork.model.compose.ModelAlertDialog
import theme.ThemeColors

@Composable
internal fun contentLoginTextBlock(
    dialog: ModelAlertDialog
) {
    // Comparing with true means any other value, null included, draws the box unchecked;
    // screenWidth is fixed at 375 here rather than passed in.
    ComposeCheckBox(
        marginTextStart = 10,
        dimenTextWidth = Dimension.fillToConstraints,
        hasMarginEnd = true,
        modifier = Modifier.fillMaxWidth(1F),
        enabled = true,
        circleCheckBox = false,
        uncheckedColor = ThemeColors.uncheckedColor,
        checked = dialog.enabled.value == true,
        fontColor = MaterialTheme.colorScheme.onSurface,
        text = null,
        textKey = "我已阅读并同意服务条款和隐私政策",
        fontSize = 14,
        screenWidth = 375,
    ) { checked ->
        // 勾选状态同步到对话框
        dialog.enabled.value = checked
    }
}

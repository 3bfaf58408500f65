/*
 * Trailing content that draws a "%" box button sized from inputMinHeight, only when
 * model.inputType is "percentage"; for any other type it emits nothing.
 */
package com.vallalin.fdwork.compose.widget.base

import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalDensity
import com.vallalin.fdwork.compose.widget.base.button.ComposeBoxButton
import com.vallalin.fdwork.model.compose.ModelFlex
import com.vallalin.fdwork.template.widget.resize
import com.vallalin.fdwork.template.widget.resizeFont

internal class ComposeEditTextComposeEditTextComposeInputClosure1x4(
    private val model: ModelFlex,
    private val enabled: Boolean,
    private val inputMinHeight: Int
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        if (model.inputType == "percentage") {
            val enabled1 = enabled
            // Heights 0..25, such as 20, are replaced by 14.resizeFont(375) in dp plus twice
            // 5.resize(375); negatives and heights above 25 go through resize directly.
            val height = if (inputMinHeight in 0..25) {
                with(LocalDensity.current) {
                    14.resizeFont(375).toDp() + 5.resize(375) * 2
                }
            } else {
                inputMinHeight.resize(375)
            }
            ComposeBoxButton(
                enabled = enabled1,
                textKey = "%",
                boxColor = MaterialTheme.colorScheme.background,
                sizeDp = height
            )
        }
    }
}

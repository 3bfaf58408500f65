/*
 * Renders an hours stepper made of a decrease button, an editable hours field, an increase button
 * and then the caller's trailing content. Hours are derived from accumulatedTime in milliseconds.
 * Both buttons and the field's confirm action clear focus, scroll the field back to its start and
 * pass a candidate value to coerceAccumulate. coerceAccumulate clamps that value into
 * minAccumulateHours..23.9, stores it in count and keeps the text in step with it. A
 * LaunchedEffect keyed on count then runs a block built from countState.
 */
package com.vallalin.fdwork.compose.widget.timesheet

import androidx.compose.foundation.gestures.scrollBy
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableDoubleStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.text.TextStyle
import com.vallalin.fdwork.R
import com.vallalin.fdwork.compose.widget.base.button.ComposeBoxButton
import com.vallalin.fdwork.compose.widget.base.text.ComposeBasicTextFieldConfirm
import com.vallalin.fdwork.template.base.ceilUp
import com.vallalin.fdwork.template.base.toBigDecimalUp
import com.vallalin.fdwork.template.widget.resize
import com.vallalin.fdwork.template.widget.resizeFont
import com.vallalin.fdwork.view_model.BaseViewModel
import kotlinx.coroutines.launch
import app.paging.RequestDispatcher as Repository
import androidx.compose.foundation.rememberScrollState as rememberTextScrollState

/**
 * The body of the accumulated-hours timesheet row.
 *
 * Shows a decrease button, an editable hours field and an increase button, followed by the
 * caller's trailing content.
 *
 * @property accumulatedTime  Accumulated time in milliseconds used to seed the hours.
 * @property minAccumulateHours Minimum hours permitted, used for clamping and styling.
 */
internal class ComposeTimeSheetTimerComposeTimeSheetAccumulateClosure3(
    private val accumulatedTime: Double,
    private val minAccumulateHours: Double,
    private val info: Any?,
    private val viewModel: BaseViewModel,
    private val repo: Repository,
    private val onUpdate: (Double) -> Unit,
    private val modifier: Modifier,
    private val enabled: Boolean,
    private val accumulateRange: Double,
    private val trailingContent: @Composable (RowScope.() -> Unit)
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // Converts milliseconds to hours, so 5,400,000 ms gives 1.5, and it is recomputed only
        // when the caller passes a new accumulatedTime.
        val hours by remember(accumulatedTime) { derivedStateOf { accumulatedTime / 3600000 } }
        // Keyed on hours, so any typed text is thrown away and reseeded from hours whenever
        // accumulatedTime changes.
        var textHours by remember(hours) {
            mutableStateOf(hours.ceilUp(1).toString())
        }
        // Uses a strict comparison, so the decrease button is disabled once the ceilUp result
        // equals minAccumulateHours.
        val notLessThanMinAccumulate by remember(minAccumulateHours, hours) {
            derivedStateOf { hours.ceilUp(1) > minAccumulateHours }
        }

        // 获取焦点管理器
        val mFocusRequester = LocalFocusManager.current
        val coroutineScope = rememberCoroutineScope()
        val ctx = LocalContext.current
        val textScrollState = rememberTextScrollState()

        // 清除焦点，并将输入框滚动回开头
        val handleClick: () -> Unit = remember(coroutineScope, mFocusRequester, textScrollState) {
            {
                // Runs in a coroutine because scrollBy suspends; scrolling by minus the current
                // offset puts the field back at position 0.
                coroutineScope.launch {
                    mFocusRequester.clearFocus()
                    textScrollState.scrollBy((0 - textScrollState.value).toFloat())
                }
            }
        }

        // 钳制后的数值
        val countState = remember { mutableDoubleStateOf(0.0) }
        // Starts at 0.0, so the effect below also runs once on entering composition, before any
        // clamp has happened.
        var count by countState

        // 数值偏移的处理
        val coerceAccumulate: (accumulate: Double) -> Unit = { accumulate ->
            count = accumulate.coerceIn(minAccumulateHours, 23.9).toBigDecimalUp(1)
            // 与 count 不一致时同步 textHours
            if (count != textHours.toDoubleOrNull()) {
                // The text is rewritten only when its numeric value differs, so input such as
                // "1.50", which parses equal to a count of 1.5, stays as typed.
                textHours = count.toString()
            }
        }

        // count 变化后执行更新
        LaunchedEffect(
            count,
            remember(info, viewModel, repo, ctx, onUpdate) {
                // The effect restarts on every change to count; this instance is rebuilt when
                // info, viewModel, repo, ctx or onUpdate change, but a new instance alone does not
                // restart the effect.
                ComposeTimeSheetTimerComposeTimeSheetAccumulateClosure3x1x1(countState, info, viewModel, repo, ctx, onUpdate)
            }
        )

        // 全部塞入 row
        Row(
            modifier = Modifier.then(modifier),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.spacedBy(10.resize(375)),
        ) {
            // 减按钮
            ComposeBoxButton(
                enabled = notLessThanMinAccumulate && enabled,
                res = R.drawable.ic_decrease,
                onClick = {
                    handleClick()
                    coerceAccumulate(hours - accumulateRange)
                },
            )

            // textScrollState is the same object that handleClick scrolls back to 0, so a button
            // press or a confirm resets this field's scroll.
            ComposeBasicTextFieldConfirm(
                Modifier
                    .widthIn(27.resize(375), 100.resize(375))
                    .padding(vertical = 5.resize(375)),
                textScrollState,
                enabled,
                TextStyle(
                    fontSize = 28.resizeFont(375),
                    color = if (hours >= minAccumulateHours) {
                        if (enabled) MaterialTheme.colorScheme.onSurface else MaterialTheme.colorScheme.onSecondary
                    } else {
                        // The error colour applies only when hours are strictly below
                        // minAccumulateHours; hours equal to the minimum keep the normal colour.
                        MaterialTheme.colorScheme.error
                    },
                ),
                textHours,
                { textHours = it },
                {
                    handleClick()
                    // Text that does not parse, such as an empty field, falls back to the current
                    // hours, which are then clamped and stored again.
                    coerceAccumulate(textHours.toDoubleOrNull() ?: hours)
                },
            )

            // 加按钮
            ComposeBoxButton(
                enabled = enabled,
                res = R.drawable.ic_add,
                onClick = {
                    handleClick()
                    coerceAccumulate(hours + accumulateRange)
                },
            )

            // 尾部内容
            trailingContent()
        }
    }
}

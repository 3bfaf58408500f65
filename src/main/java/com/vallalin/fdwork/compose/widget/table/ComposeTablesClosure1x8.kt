package com.vallalin.fdwork.compose.widget.table

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.Color

/**
 * Table check box: a checkbox (or a circle checkbox) laid out under `ids[0]`,
 * followed by an optional body-text label under `ids[1]` ([TableCellContent]); marks [contentTracker] so the
 * layout measures again.
 */
class ComposeTablesClosure1x8(
    private val contentTracker: MutableState<Unit?>,
    private val circleCheckBox: Boolean,
    private val ids: Array<String>,
    private val enabled: Boolean,
    private val uncheckedColor: Color,
    private val updateCheck: (Boolean) -> Unit,
    private val checked: Boolean,
    private val fontColor: Color,
    private val text: String,
    private val textKey: String,
    private val fontSize: Int,
    private val screenWidth: Int,
    private val checkStatus: MutableState<Boolean>,
    private val containsText: MutableState<Boolean>,
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        contentTracker.value = Unit
        TableCellContent(
            circleCheckBox, ids, enabled, uncheckedColor, updateCheck, checked, fontColor, text, textKey,
            fontSize, screenWidth, checkStatus, containsText,
        )()
    }
}

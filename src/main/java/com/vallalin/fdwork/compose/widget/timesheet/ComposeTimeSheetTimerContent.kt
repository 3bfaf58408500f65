/*
 * Composable body for a timesheet timer row: an optional timer button beside a column whose
 * content slides between the running-timer text and an accumulated-hours editor. isTimerTracked is
 * the shared flag. The button writes it and the slide animation reads it to pick the branch.
 * Editing hours writes milliseconds into both the info map and accumulatedTime, so the stored
 * field and the value handed back to the editor stay in step.
 */
package com.vallalin.fdwork.compose.widget.timesheet

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableDoubleState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.vallalin.fdwork.compose.anim.AnimationSlideContent
import com.vallalin.fdwork.compose.handler.base.handlerTimesheetFlowEnabled
import com.vallalin.fdwork.compose.widget.base.SpacerInnerHorizontal
import com.vallalin.fdwork.compose.widget.base.ComposeContentSecondaryText
import com.vallalin.fdwork.model.compose.ModelFlex
import com.vallalin.fdwork.template.widget.getFieldValue
import com.vallalin.fdwork.template.widget.resize
import com.vallalin.fdwork.template.widget.setFieldValue
import com.vallalin.fdwork.view_model.BaseViewModel

internal class ComposeTimeSheetTimerComposeTimeSheetTimerClosure(
    private val modifier: Modifier,
    private val info: Map<String, Any?>?,
    private val isTimerTracked: MutableState<Boolean>,
    private val showTimerBtn: State<Boolean>,
    private val modelFlex: ModelFlex,
    private val viewModel: BaseViewModel,
    private val minAccumulateHours: Double,
    private val accumulatedTime: MutableDoubleState,
    private val flowState: State<String?>
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        Row(
            modifier = Modifier.then(modifier),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The button and its spacer are laid out only while showTimerBtn is true; otherwise
            // the column starts at the row's leading edge.
            if (showTimerBtn.value) {
                ComposeTimeSheetTimerButton(isTimerTracked.value, info) {
                    isTimerTracked.value = it
                }
                SpacerInnerHorizontal(resize(8, 375))
            }

            Column {
                // Keyed on modelFlex and info, so workDate is read again only when either key
                // changes, not on every recomposition.
                val date by remember(modelFlex, info) {
                    val workDate = info?.getFieldValue("workDate")?.toString()
                    // Shows the work date without its time part
                    derivedStateOf {
                        // Removes every hh:mm:ss match. A value ending in a space and then
                        // 08:30:00 loses those eight characters but keeps the space. The result is
                        // null when info or workDate is missing.
                        workDate?.let { Regex("\\d{2}:\\d{2}:\\d{2}").replace(it) { "" } }
                    }
                }

                // The tracked flag chooses the branch, so toggling the button animates between the
                // running-timer text and the accumulate editor.
                AnimationSlideContent(targetState = isTimerTracked.value) { isTracked ->
                    if (isTracked) {
                        ComposeTimeSheetTimerText(
                            Modifier,
                            data = info,
                            info = ComposeTimeSheetTimerComposeTimeSheetTimerClosure1x1x2x1x1(info)
                        )
                    } else {
                        // Evaluated on each recomposition of this branch from the current flow
                        // value, so a change in flowState reaches the editor.
                        val workflow = handlerTimesheetFlowEnabled(viewModel, flowState.value)
                        // The changed callback receives hours. For example, 1.5 becomes 1.5 × 3600
                        // × 1000 = 5,400,000, which is stored in info and in accumulatedTime.
                        ComposeTimeSheetAccumulate(
                            Modifier,
                            viewModel,
                            workflow,
                            minAccumulateHours,
                            accumulatedTime.doubleValue,
                            info = info,
                            changed = {
                                // Hours to milliseconds
                                val updated = it * 3600 * 1000
                                info?.setFieldValue("accumulatedTime", updated)

                                accumulatedTime.doubleValue = updated
                            }
                        ) {
                            ComposeTimeSheetFav(info)
                        }
                    }
                }

                // The date sits below whichever branch is shown, so it stays in place during the
                // slide; date may be null.
                ComposeContentSecondaryText(
                    text = date,
                    fontSize = 12,
                    screenWidth = 375
                )
            }
        }
    }
}

/*
 * Supplies the content of an animated visibility block: a 35-size check button that, when clicked
 * with a non-empty narrative, posts the record id and narrative text to the update-narration
 * endpoint and then clears focus. The button is enabled only while commitEnabled is true. Both the
 * request and the focus clearing run in scopeUpdateNarration. widgetFetchState is handed to the
 * two callback objects built for the request.
 */
package com.vallalin.fdwork.compose.widget.timesheet

import android.content.Context
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusManager
import com.vallalin.fdwork.R
import com.vallalin.fdwork.compose.widget.base.button.ComposeBoxButton
import http.HttpMethod
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.paging.RequestDispatcher

internal class ComposeTimeSheetDescComposeTimeSheetDescClosure3x2(
    private val narrative: MutableState<String>,
    private val scopeUpdateNarration: CoroutineScope,
    private val repo: RequestDispatcher,
    private val context: Context,
    private val id: String,
    private val focusManager: FocusManager,
    private val commitEnabled: MutableState<Boolean>,
    private val widgetFetchState: MutableState<Boolean>,
) : @Composable (AnimatedVisibilityScope) -> Unit {
    @Composable
    override fun invoke(scope: AnimatedVisibilityScope) {
        ComposeBoxButton(
            enabled = commitEnabled.value,
            res = R.drawable.ic_checked,
            size = 35,
            onClick = {
                if (narrative.value.isNotEmpty()) {
                    // An empty narrative skips the launch entirely, so no request is sent. The id
                    // and narrative map is built when this coroutine runs on IO, so it holds the
                    // narrative as it is at that moment, not at click time.
                    scopeUpdateNarration.launch(Dispatchers.IO) {
                        // Post the narration, then clear focus on the main thread
                        launch(
                            Dispatchers.IO,
                            block = ComposeTimeSheetDescComposeTimeSheetDescInvokeSuspendInlinedEmitGetDefaultClosure3x2x1x1x1x1(
                                HttpMethod.POST,
                                repo,
                                "/api/web/timesheets/timesheet/timesheet/updatenarration",
                                HashMap(),
                                hashMapOf(
                                    "id" to id,
                                    "narrative" to narrative.value
                                ),
                                ArrayList(),
                                ComposeTimeSheetDescComposeTimeSheetDescClosure3x2x1x1x1x2(widgetFetchState),
                                true,
                                context,
                                ComposeTimeSheetDescComposeTimeSheetDescClosure3x2x1x1x1x1(widgetFetchState),
                                false,
                            )
                        )

                        // The launch above returns without waiting for its child, so this switch
                        // to the main thread, and the focus clearing, can happen before the POST
                        // finishes.
                        withContext(
                            Dispatchers.Main,
                            ComposeTimeSheetDescComposeTimeSheetDescClosure3x2x1x1x1x3(focusManager)
                        )
                    }
                }
            }
        )
    }
}

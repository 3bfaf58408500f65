/*
 * Draws one full-width clickable row for a single flow action in a bottom sheet. A click runs
 * doAction, then hides the sheet in scopeBottomSheet and calls onHidden once hiding ends. The
 * label is displayName with its square brackets removed, or the action's name when that leaves
 * nothing. The label is colored from errorSet and the cancel pattern.
 */
package com.vallalin.fdwork.compose.widget.base

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.SheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import com.vallalin.fdwork.compose.widget.base.text.ComposeBaseText
import com.vallalin.fdwork.model.response.setting.FlowActionDto
import com.vallalin.fdwork.template.base.lowerCase
import com.vallalin.fdwork.template.widget.hMargin
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import org.koin.compose.koinInject
import org.koin.core.qualifier.named
import palette.FDWorkColor
import regex.RegexUtils

/**
 * The opt-in is needed because SheetState is experimental Material3 API.
 */
@OptIn(ExperimentalMaterial3Api::class)
internal class ComposeBottomSheetComposeBottomSheetActionsClosure4x1x3x1(
    private val doAction: (FlowActionDto) -> Unit,
    private val action: FlowActionDto,
    private val scopeBottomSheet: CoroutineScope,
    private val sheetState: SheetState,
    private val onHidden: () -> Unit,
    private val errorSet: MutableState<Set<String>>
): @Composable () -> Unit {

    @Composable
    override fun invoke() {

        Box(
            modifier = Modifier
                .fillMaxWidth(1f)
                .clickable(
                    onClick = remember(doAction, action, scopeBottomSheet, sheetState, onHidden) {
                        {
                            doAction(action)
                            // invokeOnCompletion also fires if the hide is cancelled, so the
                            // visibility check makes onHidden run only when the sheet really ended
                            // hidden.
                            scopeBottomSheet.launch { sheetState.hide() }
                                .invokeOnCompletion { if (!sheetState.isVisible) onHidden() }
                        }
                    }
                )
        ) {

            // Every [ and ] is stripped, so a null displayName or one made only of brackets, such
            // as "[]", falls back to name.
            val showAction = action.displayName?.replace("[\\[\\]]".toRegex(), "")?.let { value ->
                if (value.isNotEmpty()) value
                else null
            } ?: action.name

            ComposeBaseText(
                modifier = Modifier
                    .fillMaxWidth(1f)
                    .align(Alignment.CenterStart)
                    .padding(hMargin()),
                text = showAction,
                keyMap = koinInject<HashMap<String, String>>(qualifier = named("KOIN_KEYMAP")),
                size = 30,
                color = action.name.lowerCase().let { lowerName ->
                    when {
                        // Branches are tried in order, so a name in errorSet shows red even when
                        // it is the cancel action. Entries are compared with the lowercased name.
                        // Reading errorSet.value here recomposes the row when the set changes.
                        errorSet.value.contains(lowerName) -> {
                            FDWorkColor.red
                        }
                        RegexUtils.matches(RegexUtils.compile("cancel"), lowerName) -> {
                            FDWorkColor.black_shadow
                        }
                        else -> MaterialTheme.colorScheme.onSurface
                    }
                },
                textAlignment = TextAlign.Center
            )

        }

    }

}

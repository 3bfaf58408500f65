/*
 * Lays out the action buttons of a table form cell in a full-width column, observing each button's
 * enabled LiveData. A "Delete" button appears only while the row count exceeds the table's "min"
 * rule, preceded by a spacer and divider. It is drawn by the nested closure with the Material
 * minimum touch size switched off. Every other button becomes a rounded themed button between
 * spacers, except "AddArgs" when the cell already has an inner add button.
 */
package com.vallalin.fdwork.compose.widget.table

import androidx.compose.material3.LocalMinimumInteractiveComponentSize
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.unit.Dp
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.runtime.snapshots.SnapshotStateList as t_2
import com.vallalin.fdwork.compose.handler.handlerRules.handlerRuleByType
import com.vallalin.fdwork.compose.widget.base.BaseDivider
import com.vallalin.fdwork.compose.widget.base.SpacerInnerVertical
import com.vallalin.fdwork.compose.widget.base.button.ComposeThemeColorBtn
import com.vallalin.fdwork.model.compose.ModelFlex
import com.vallalin.fdwork.model.compose.ModelGroupBtn
import com.vallalin.fdwork.template.widget.resize

internal class ComposeTablesComposeTableCellFormClosure15x1(
    private val actions: t_2<ModelGroupBtn>,
    private val tableModel: ModelFlex,
    private val tableItems: List<Any>,
    private val hasInnerAddBtn: Boolean,
    private val modifierDelete: Modifier
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        Column(
            modifier = Modifier.fillMaxWidth(),
            horizontalAlignment = Alignment.Start
        ) {
            // Reading the SnapshotStateList during composition makes this column recompose when
            // buttons are added or removed.
            actions.forEach { btn ->
                val enabled = btn.enabled.observeAsState()

                if (btn.keyBtn == "Delete") {
                    // Deleting is only offered while more rows than the configured minimum remain
                    val min = handlerRuleByType(tableModel, "min")?.condition?.toIntOrNull()?.takeIf { it > 0 } ?: 0
                    if (tableItems.size > min) {
                        SpacerInnerVertical(resize(4, 375))
                        BaseDivider(Modifier.fillMaxWidth())
                        // With Dp.Unspecified, the delete content is not padded out to the
                        // Material 48dp minimum interactive size.
                        CompositionLocalProvider(
                            LocalMinimumInteractiveComponentSize provides Dp.Unspecified,
                            content = { ComposeTablesComposeTableCellFormClosure15x1x1x1(modifierDelete, enabled, btn).invoke() }
                        )
                    }
                } else if (!hasInnerAddBtn || btn.keyBtn != "AddArgs") {
                    // Reached for every non-Delete key, and for "AddArgs" too when hasInnerAddBtn
                    // is false; with an inner add button, "AddArgs" is skipped here.
                    SpacerInnerVertical(resize(4, 375))
                    // A null enabled value, as before the LiveData emits, is treated as enabled,
                    // and clicks on a button without onClick do nothing.
                    ComposeThemeColorBtn(
                        Modifier
                            .width(resize(321, 375))
                            .height(resize(35, 375))
                            .align(Alignment.CenterHorizontally),
                        textKey = btn.keyBtn,
                        formatArgs = btn.keyBtnFormatArgs,
                        hasElevationPadding = false,
                        enabled = enabled.value ?: true,
                        showShadow = false,
                        roundPercentage = 50,
                        onClick = { btn.onClick?.invoke() }
                    )
                    SpacerInnerVertical(resize(4, 375))
                }
            }
        }
    }
}

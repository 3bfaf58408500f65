/*
 * Composable closure that draws one full-width row with a "Delete" label in the theme's error
 * color. Tapping the row forwards to the button model's onClick.
 */
package com.vallalin.fdwork.compose.widget.table

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.vallalin.fdwork.compose.widget.base.ComposeBodyText
import com.vallalin.fdwork.model.compose.ModelGroupBtn
import com.vallalin.fdwork.template.widget.resize
import androidx.compose.runtime.State
import app.model.nav.LocalColorScheme

internal class ComposeTablesComposeTableCellFormClosure15x1x1x1(
    private val modifierDelete: Modifier,
    private val actionEnabled: State<Boolean?>,
    private val action: ModelGroupBtn,
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        // modifierDelete is applied after fillMaxWidth and before clickable, so its effects sit
        // outside the click handling.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .then(modifierDelete)
                .clickable(
                    enabled = actionEnabled.value != false,
                    onClick = {
                        action.onClick?.invoke()
                    },
                ),
            verticalAlignment = Alignment.Top
        ) {
            // The label's vertical padding comes from resize(10, 375), and screenWidth passes the
            // same 375 base to the text.
            ComposeBodyText(
                modifier = Modifier.padding(vertical = resize(10, 375)),
                text = "Delete",
                fontSize = 12,
                screenWidth = 375,
                color = LocalColorScheme.current.error,
            )
        }
    }
}

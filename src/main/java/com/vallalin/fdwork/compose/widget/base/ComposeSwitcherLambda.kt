/*
 * Composable lambda that shows the on text or the off text according to isOn, and recomposes when
 * either state's value changes.
 */
package com.vallalin.fdwork.compose.widget.base

import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import com.vallalin.fdwork.compose.widget.base.ComposeBodyText

class ComposeSwitcherLambda(
    private val textOnState: MutableState<String>,
    private val textOffState: MutableState<String>
) : (@Composable (Boolean) -> Unit) {

    @Composable
    override fun invoke(isOn: Boolean) {
        // On uses the onPrimary colour, and off uses onSurfaceVariant.
        when(isOn) {
            true -> ComposeBodyText(text = textOnState.value, color = MaterialTheme.colorScheme.onPrimary)
            false -> ComposeBodyText(text = textOffState.value, color = MaterialTheme.colorScheme.onSurfaceVariant)
        }
    }
}

package colors

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.TextFieldColors
import androidx.compose.runtime.Composable

// Colours of the form's outlined text fields: the error colour on the border while the value is invalid,
// the outline dimmed while the field is disabled.
@Composable
fun editTextColors(isError: Boolean, enabled: Boolean): TextFieldColors {
    val scheme = MaterialTheme.colorScheme
    val border = if (isError) scheme.error else scheme.outline
    return OutlinedTextFieldDefaults.colors(
        unfocusedBorderColor = if (enabled) border else border.copy(alpha = 0.38f),
        focusedBorderColor = if (isError) scheme.error else scheme.primary,
    )
}

// Colours of a selection field drawn like an outlined text field: the error colour on the indicator while invalid.
@Composable
fun selectionFieldColors(isError: Boolean, enabled: Boolean): TextFieldColors {
    val scheme = MaterialTheme.colorScheme
    return OutlinedTextFieldDefaults.colors(
        unfocusedBorderColor = if (enabled) scheme.outline else scheme.outline.copy(alpha = 0.38f),
        disabledContainerColor = if (isError) scheme.errorContainer.copy(alpha = 0.1f) else scheme.surface,
    )
}

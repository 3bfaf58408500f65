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

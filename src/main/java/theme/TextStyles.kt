package theme

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.sp

// Text styles the buttons provide to their content (LocalTextStyle)
object TextStyles {
    val normal = TextStyle(color = ThemeColors.textColor, fontSize = 16.sp)
    val warning = normal.copy(color = ThemeColors.red)
    val filledBtn = normal.copy(color = ThemeColors.white)
}

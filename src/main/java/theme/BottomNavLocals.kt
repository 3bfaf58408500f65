package theme

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.RippleConfiguration
import androidx.compose.ui.graphics.Color

/** The firm's brand colour (`theme_fangda`) and the second colour of the Creation button's gradient. */
val primaryBrand = Color(0xFF1A4C9C)
val purple = Color(0xFF6200EE)

/** Ripples of the home bottom bar: none on the round Creation button, the brand colour elsewhere. */
@OptIn(ExperimentalMaterial3Api::class)
object BottomNavLocals {
    val creation: RippleConfiguration? = null
    val regular = RippleConfiguration(color = primaryBrand)
}

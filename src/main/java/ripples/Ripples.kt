package ripples

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.RippleConfiguration

/** Ripple of a clickable common card: the default ripple in the content colour. */
@OptIn(ExperimentalMaterial3Api::class)
object Ripples {
    val card: RippleConfiguration? = RippleConfiguration()
}

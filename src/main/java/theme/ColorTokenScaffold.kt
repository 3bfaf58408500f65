package theme

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.RippleConfiguration
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

/** The firm's brand colour (`theme_fangda`) and the second colour of the Creation button's gradient. */
val primaryBrand = Color(0xFF1A4C9C)
val purple = Color(0xFF6200EE)

/** The app's Material colour scheme, built on the brand colour, around [content]. */
@Composable
fun ColorTokenScaffold(darkTheme: Boolean, content: @Composable () -> Unit) {
    MaterialTheme(
        colorScheme = if (darkTheme) darkColorScheme(primary = primaryBrand) else lightColorScheme(primary = primaryBrand),
        content = content
    )
}

/** Ripples of the home bottom bar: none on the round Creation button, the brand colour elsewhere. */
@OptIn(ExperimentalMaterial3Api::class)
object BottomNavLocals {
    val creation: RippleConfiguration? = null
    val regular = RippleConfiguration(color = primaryBrand)
}

/*
 * Holds fixed widget colours as plain values in one object. Many entries are aliases of a few base
 * colours, so widgets looked up under different names share one value, and changing a base changes
 * every alias read from it. The two composable functions both return the same constant grey.
 */
package theme

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

/**
 * Fixed colours of the app's widgets that the Material colour scheme does not hold.
 */
object ThemeColors {
    val white = Color.White
    val surface = Color.White
    val textColor = Color(0xFF333333)
    val Gray30 = Color(0xFFB3B3B3)
    val lightBlue = Color(0xFF8FA9D6)
    val lightGray = Color(0xFFCCCCCC)
    val red = Color(0xFFE53935)
    val ColorF1F4FF = Color(0xFFF1F4FF)

    val dividerColor = Color(0xFFEEEEEE)
    val divider = dividerColor
    val inverseOnSurfaceCompose = Color(0xFFF5F5F5)

    val outline = Color(0xFFDDDDDD)
    val borderDefault = outline
    val boxBorder = outline
    val chipOutline = outline
    val chipBorder = outline
    val disabledBorder = outline
    val uncheckedBorder = outline

    val checkmark = Color.White
    val checkmarkColor = checkmark
    val checkMark = checkmark
    val uncheckedColor = Color(0xFF999999)

    val disabledFill = Color(0xFFF0F0F0)
    /**
     * Without this JvmName, DisabledFill's getter would be getDisabledFill, the same JVM signature
     * as disabledFill's getter, and the class would not compile.
     */
    @get:JvmName("getDisabledFillAlias")
    val DisabledFill = disabledFill
    val disabledBackground = disabledFill
    val disabledColor = disabledFill
    val disabled = disabledFill
    val uncheckedFill = disabledFill
    /**
     * Alpha 0x33 is 51 of 255, so this is black at about 20% opacity.
     */
    val disabledOverlay = Color(0x33000000)
    /**
     * Renamed so its getter does not clash with the getter of disabled.
     */
    @get:JvmName("getDisabledStrong")
    val Disabled = Color(0xFFCCCCCC)

    val billColor = Color(0xFFFF9800)
    val assignColor = Color(0xFF1A4C9C)
    val defaultColor = Color(0xFF999999)
    val approved = Color(0xFF4CAF50)
    val surfaceElevated = Color(0xFFF1F4FF)

    val hintBackground = Color(0xFFF7F8FA)
    val highlightBackground = Color(0x331A4C9C)
    val spellErrorColor = Color(0xFFE53935)
    val spellErrorBackground = Color(0x1FE53935)
    val errorSnackColor = Color(0xFFE53935)
    val defaultSnackColor = Color(0xFF323232)

    @Composable
    fun iconTint(): Color = Color(0xFFBBBBBB)

    /**
     * Delegates to iconTint, so both always return the same colour.
     */
    @Composable
    fun tint(): Color = iconTint()
}

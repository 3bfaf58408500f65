/*
 * Picks the border color for a quick-apply function by mapping the ordinal of the value
 * accentColor returns for the Blue style onto one of six theme gradient colors; any other ordinal
 * throws.
 */
package com.vallalin.fdwork.compose.business.home

import androidx.compose.ui.graphics.Color
import com.vallalin.fdwork.model.compose.ModelFlex
import kotlin.NoWhenBranchMatchedException
import style.GradientStyle
import style.accentColor
import theme.gradientColor0
import theme.gradientColor1
import theme.gradientColor2
import theme.gradientColor3
import theme.gradientColor4
import theme.gradientColor5

internal class ColorOnSelected(private val function:ModelFlex):()->Color{
    override fun invoke():Color{
        // border color follows the gradient type of the function
        return when (accentColor(GradientStyle.Blue, function).ordinal) {
            // Ordinal 0 gives gradientColor0, 1 gives gradientColor1, and so on, so the result
            // depends on the declaration order of that enum's constants.
            0 -> gradientColor0
            1 -> gradientColor1
            2 -> gradientColor2
            3 -> gradientColor3
            4 -> gradientColor4
            5 -> gradientColor5
            else -> throw NoWhenBranchMatchedException()
        }
    }
}

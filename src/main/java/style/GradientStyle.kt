package style

import com.vallalin.fdwork.model.compose.ModelFlex

/** The colour pair a gradient function icon (`ComposeGradientFunction`) is painted with. */
enum class GradientStyle { Blue, Green, Crank, Confirm, Reverse, Group }

/** The gradient of a function icon: the style named by the function's `color`, else [default]. */
fun accentColor(default: GradientStyle, flex: ModelFlex): GradientStyle =
    GradientStyle.entries.firstOrNull { it.name.equals(flex.color, ignoreCase = true) } ?: default

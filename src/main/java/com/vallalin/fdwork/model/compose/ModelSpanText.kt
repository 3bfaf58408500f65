/*
 * Holds keyword strings with an optional color and resize ratio.
 */
package com.vallalin.fdwork.model.compose

import style.SpanColorStyle
import androidx.compose.ui.graphics.Color

/**
 * Only spanColorStyle is non-null, and it defaults to Text.
 */
data class ModelSpanText(
    var keywords: List<String>? = null,
    var spanColor: Color? = null,
    var resizeRatio: Float? = null,
    var spanColorStyle: SpanColorStyle = SpanColorStyle.Text
)

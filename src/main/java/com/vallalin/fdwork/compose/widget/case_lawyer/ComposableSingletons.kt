package com.vallalin.fdwork.compose.widget.case_lawyer

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import com.vallalin.fdwork.compose.widget.base.ComposeBaseText
import com.vallalin.fdwork.compose.widget.base.SpacerInnerVertical
import com.vallalin.fdwork.template.widget.resize

/**
 * Each lambda is built once when this object loads, so every caller gets the same instance rather
 * than a new closure per composition.
 */
@Suppress("Unused", "UNCHECKED_CAST")
internal object `ComposableSingletons$ComposeCaseLawyerListKt` {
    // Vertical spacer sized from a 375-wide design
    internal var lambda_1: @Composable () -> Unit = {
            SpacerInnerVertical(resize(30, 375))
    }
        /**
         * Callers can read the lambda but not replace it; only this object can reassign it.
         */
        private set

    // "ViewAll" label of a text button, drawn in the theme's primary color
    internal var lambda_2: @Composable RowScope.() -> Unit = {
            val primaryColor = MaterialTheme.colorScheme.primary
            ComposeBaseText(textKey = "ViewAll",
                fontSize = 11, screenWidth = 375, color = primaryColor)
    }
        private set
}

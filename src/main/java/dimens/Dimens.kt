package dimens

import androidx.compose.ui.unit.dp

/** Fixed sizes of the common card. */
object Dimens {
    /** Shadow of an expandable card. */
    val expandedElevation = 4.dp
}

package com.vallalin.fdwork.compose.widget.base.check

import androidx.constraintlayout.compose.ConstrainScope as e_2

/**
 * End stays unlinked; the label's start is attached to this box's end instead.
 */
internal object ComposeCheckBoxConstrainStartTopBottom : (e_2) -> Unit {
    override fun invoke(constrainScope: e_2) {
        constrainScope.run {
            // start, top and bottom linked to the parent with default margins
            start.linkTo(parent.start)
            top.linkTo(parent.top)
            bottom.linkTo(parent.bottom)
        }
    }
}

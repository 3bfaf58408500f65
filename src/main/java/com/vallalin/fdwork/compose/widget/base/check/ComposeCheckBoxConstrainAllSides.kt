package com.vallalin.fdwork.compose.widget.base.check

import g0.e_2
import g0.g_2

internal object ComposeCheckBoxConstrainAllSides : (e_2) -> Unit {
    override fun invoke(constrainScope: e_2) {
        constrainScope.run {
            // horizontal bias
            c(0.0f)
            // all four sides linked to the parent with default margins
            g_2.b(d, c.d, 0.0f, 6)
            g_2.a(e, c.e, 0.0f, 6)
            g_2.a(g, c.g, 0.0f, 6)
            g_2.b(f, c.f, 0.0f, 6)
        }
    }
}

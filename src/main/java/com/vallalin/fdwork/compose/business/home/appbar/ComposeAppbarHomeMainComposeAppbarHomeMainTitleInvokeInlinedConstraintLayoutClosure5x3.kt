/*
 * Builds the content of a constraint layout: a drawer icon and a welcome text. Before drawing, it
 * touches the content tracker, the state a measure policy here reads before each measure. On the
 * first pass it also marks the composition source as coming from the content. The two children are
 * tied to the constraint set only through ids[0] and ids[1], so ids must hold at least two
 * entries.
 */
package com.vallalin.fdwork.compose.business.home.appbar

import N.J_2
import androidx.compose.foundation.layout.d_2
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.layout.layoutId
import androidx.compose.ui.node.Ref
import androidx.compose.ui.res.vectorResource
import androidx.constraintlayout.compose.CompositionSource
import androidx.constraintlayout.compose.InvalidationStrategy
import com.vallalin.fdwork.R
import com.vallalin.fdwork.compose.widget.base.text.ComposeBaseText
import com.vallalin.fdwork.template.widget.resize
import g0.S_2

class ComposeAppbarHomeMainComposeAppbarHomeMainTitleInvokeInlinedConstraintLayoutClosure5x3(
    private val contentTracker: MutableState<Unit>,
    private val invalidationStrategy: InvalidationStrategy,
    private val compositionSource: Ref<CompositionSource>,
    private val changed: Int,
    private val screenWidth: Int,
    private val ids: Array<String>,
    private val keyWelcome: State<String?>,
    private val userName: State<String?>
) :
    @Composable (S_2) -> Unit {
    @Composable
    override fun invoke(scope: S_2) {
        // This is written on every composition of the content, so any reader of contentTracker is
        // tied to this lambda running.
        contentTracker.value = Unit

        // The source is only set while it is still Unknown. A value set earlier by another source
        // is kept.
        if (compositionSource.value == CompositionSource.Unknown) {
            compositionSource.value = CompositionSource.Content
        }

        // The icon passes the size 17 together with screenWidth, and its tint comes from the
        // current composition local value.
        Icon(
            imageVector = ImageVector.vectorResource(R.drawable.ic_row),
            contentDescription = "drawer",
            modifier = d_2.r(Modifier, resize(17, dimen = screenWidth))
                .layoutId(ids[0]),
            tint = J_2.a.current.q
        )
        // A non-empty userName becomes a one-element args array, so "abc" gives arrayOf("abc"). A
        // null or empty name gives null args, so the text for keyWelcome is shown without an
        // argument.
        ComposeBaseText(
            modifier = Modifier.layoutId(ids[1]),
            key = keyWelcome.value,
            args = userName.value?.takeIf { it.isNotEmpty() }?.let { arrayOf<Any>(it) },
            size = 17,
            dimen = screenWidth
        )
    }
}

/*
 * Builds a drawer icon and a welcome text for a constraint layout, tagging them with ids[0] and
 * ids[1]. Unlike the content lambda that takes a scope, it does not touch a content tracker or a
 * composition source.
 */
package com.vallalin.fdwork.compose.business.home.appbar

import N.J_2
import android.annotation.SuppressLint
import androidx.compose.foundation.layout.d_2
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.layout.layoutId
import androidx.compose.ui.res.vectorResource
import com.vallalin.fdwork.R
import com.vallalin.fdwork.compose.widget.base.text.ComposeBaseText
import com.vallalin.fdwork.template.widget.resize

class ComposeAppbarHomeMainComposeAppbarHomeMainTitleInvokeInlinedConstraintLayoutClosure5x6(
    private val screenWidth: Int,
    private val ids: Array<String>,
    private val keyWelcome: State<String?>,
    private val userName: State<String?>
) :
    @Composable () -> Unit {
    @SuppressLint("UnnecessaryLambdaCreation")
    @Composable
    override fun invoke() {
        // The icon passes the size 17 with screenWidth, and ids must have at least one entry for
        // this layoutId.
        Icon(
            imageVector = ImageVector.vectorResource(R.drawable.ic_row),
            contentDescription = "drawer",
            modifier = d_2.r(Modifier, resize(17, dimen = screenWidth))
                .layoutId(ids[0]),
            tint = J_2.a.current.q
        )
        // args is null when userName is null or empty, and otherwise holds just the name, so "abc"
        // gives arrayOf("abc"). The text uses size 17 and needs ids[1].
        ComposeBaseText(
            modifier = Modifier.layoutId(ids[1]),
            key = keyWelcome.value,
            args = userName.value?.takeIf { it.isNotEmpty() }?.let { arrayOf<Any>(it) },
            size = 17,
            dimen = screenWidth
        )
    }
}

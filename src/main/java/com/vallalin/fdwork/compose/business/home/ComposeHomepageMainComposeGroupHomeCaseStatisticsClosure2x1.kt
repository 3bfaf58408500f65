/*
 * Emits one full-width statistics row through direct calls on the composer passed to invoke. Each
 * ModelFlex in statisticsList becomes a weighted cell: a centered column showing its content as a
 * semibold value, a spacer and its placeholderKey as a label, followed by a divider. Every size
 * goes through View_templateKt.resize with screenWidth. The row and each column follow the same
 * sequence: build a measure policy, read P and n(), materialize the modifier, create or reuse the
 * node, then set policy, key hash and modifier.
 */
package com.vallalin.fdwork.compose.business.home

import R.B0_2
import R.m_2
import R.n_2
import R.p1_2
import R.r_2
import androidx.compose.foundation.layout.LayoutWeightElement
import androidx.compose.foundation.layout.VerticalAlignElement
import androidx.compose.foundation.layout.d_2
import androidx.compose.ui.Alignment
import androidx.compose.ui.ComposedModifierKt
import androidx.compose.ui.Modifier
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.text.font.FontWeight
import c0.t_2
import com.vallalin.fdwork.compose.widget.base.ComposeDividersKt
import com.vallalin.fdwork.compose.widget.base.ComposeSpacesKt
import com.vallalin.fdwork.compose.widget.base.text.ComposeBaseTextKt
import com.vallalin.fdwork.model.compose.ModelFlex
import com.vallalin.fdwork.template.widget.View_templateKt
import theme.ThemeColorsHolder
import y.B_2
import y.N0_2
import y.P0_2

internal class ComposeHomepageMainComposeGroupHomeCaseStatisticsClosure2x1(
    internal val statisticsList: t_2<ModelFlex>,
    internal val screenWidth: Int
) : Function2<n_2, Int, Unit> {
    override fun invoke(composer: n_2, changed: Int) {
        // When the low two bits of changed equal 2 and D() returns true, R() is called and nothing
        // below runs; any other changed value builds the row.
        if ((changed and 3) == 2) {
            val composerImpl = composer as r_2
            if (composerImpl.D()) {
                composerImpl.R()
                return
            }
        }
        // Full-width row holding one cell per statistic
        val rowModifier = d_2.f(Modifier, 1.0f)
        val rowPolicy: P0_2 = N0_2.a(y.j_2.a, Alignment.Top, composer, 0)
        val composerImpl = composer as r_2
        val rowKeyHash = composerImpl.P
        val rowLocals: B0_2 = composerImpl.n()
        val materializedRow = ComposedModifierKt.materializeModifier(composer, rowModifier)
        val nodeCompanion = ComposeUiNode.Companion
        val rowConstructor = nodeCompanion.Constructor
        composerImpl.b0()
        if (composerImpl.O) {
            composerImpl.m(rowConstructor)
        } else {
            composerImpl.k0()
        }
        val setRowKeyHash = A.b_2.q(nodeCompanion, composer, rowPolicy, composer, rowLocals)
        // The key hash setter runs only when O is true or M() differs from rowKeyHash; otherwise
        // the existing value is left as it is.
        if (composerImpl.O || composerImpl.M() != rowKeyHash) {
            r.a_2.q(rowKeyHash, composerImpl, rowKeyHash, setRowKeyHash)
        }
        R.e_2.L(composer, materializedRow, nodeCompanion.SetModifier)
        composerImpl.X(2108589281)
        statisticsList.mapIndexed { index, flex ->
            val itemBase = Modifier
            if (!(1.0f > 0.0)) {
                val message = d.g_2.m("invalid weight ", 1.0f, "; must be greater than zero")
                throw IllegalArgumentException(message.toString())
            }
            // Every cell gets the same weight 1.0, so with 4 statistics each cell takes an equal
            // quarter of the space the row leaves to weighted children.
            val itemModifier = d_2.h(
                itemBase.then(LayoutWeightElement(1.0f.coerceAtMost(Float.MAX_VALUE))),
                View_templateKt.resize(70, screenWidth, composer, 6, 0)
            )
            // Remembered no-op click handler
            composerImpl.X(-1619956659)
            var cachedClick = composerImpl.M()
            // The empty lambda is created and passed to h0 only when M() returns m_2.a; later
            // passes reuse the value M() returns, so the same instance reaches c_2.c.
            if (cachedClick === m_2.a) {
                cachedClick = {}
                composerImpl.h0(cachedClick)
            }
            val onClick = cachedClick as Function0<*>
            composerImpl.q(false)
            val clickableModifier = androidx.compose.foundation.c_2.c(itemModifier, false, null, onClick, 7)
            // Centered column with the value above its label
            val alignment = Alignment.Companion
            val centerHorizontally = alignment.CenterHorizontally
            val columnPolicy: B_2 = y.z_2.a(y.j_2.e, centerHorizontally, composer, 54)
            val columnKeyHash = composerImpl.P
            val columnLocals: B0_2 = composerImpl.n()
            val materializedColumn = ComposedModifierKt.materializeModifier(composer, clickableModifier)
            val columnNodeCompanion = ComposeUiNode.Companion
            val columnConstructor = columnNodeCompanion.Constructor
            composerImpl.b0()
            if (composerImpl.O) {
                composerImpl.m(columnConstructor)
            } else {
                composerImpl.k0()
            }
            val setColumnKeyHash = A.b_2.p(columnNodeCompanion, composer, columnPolicy, composer, columnLocals)
            if (composerImpl.O || composerImpl.M() != columnKeyHash) {
                r.a_2.q(columnKeyHash, composerImpl, columnKeyHash, setColumnKeyHash)
            }
            R.e_2.L(composer, materializedColumn, columnNodeCompanion.SetModifier)
            // flex.content goes through toString, so whatever type content holds is shown in its
            // string form in the value text.
            val content = flex.content.toString()
            val width: Int? = screenWidth
            val compositionLocal: p1_2 = N.J_2.a
            ComposeBaseTextKt.ComposeBaseText_7SfeNy8(null, content, null, null, null, null, null, null, null, null, false,
                false, 20, 0.0f, width, (composerImpl.l(compositionLocal) as N.I_2).a, 0, 0, 0, false, false, false, null,
                null, null, FontWeight.SemiBold, null, null, null, composer, 0, 384, 196608, 503263229)
            ComposeSpacesKt.SpacerInnerVertical__orJrPs(View_templateKt.resize(5, screenWidth, composer, 6, 0), null,
                composer, 0, 2)
            ComposeBaseTextKt.ComposeContentText_lLzyklU(null, null, flex.placeholderKey, null, null, null, null,
                0, null, false, 0L, 0, 0, false, false, null, null, null, null, null, null, composer, 0, 0, 0, 2097147)
            composerImpl.q(true)
            // Divider after the cell, vertically centered in the row
            val dividerModifier = d_2.h(itemBase, View_templateKt.resize(30, screenWidth, composer, 6, 0))
            val centerVertically = alignment.CenterVertically
            // The divider receives statisticsList.size and the current index, so with 3 statistics
            // it sees (3, 0), (3, 1) and (3, 2).
            ComposeDividersKt.BaseDivider_T042LqI(dividerModifier.then(VerticalAlignElement(centerVertically)), 0,
                ThemeColorsHolder.dividerColor, statisticsList.size, index, composer, 384, 2)
        }
        // These close what was opened before the loop, mirroring each cell: the X call is followed
        // by q(false), and the row begun with b0 ends with q(true).
        composerImpl.q(false)
        composerImpl.q(true)
    }
}

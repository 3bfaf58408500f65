/*
 * Emits two children tagged by layoutId: a bold title under ids[0], then a top-aligned row under
 * ids[1] holding rightContainer followed by a button group bound to viewModel and btnGroup. Each
 * call writes Unit to contentTracker and moves compositionSource from Unknown to Content. The row
 * node is built by hand against the composer, so the steps must stay in this order: node start,
 * key-hash check, modifier set, children, closing call.
 */
package com.vallalin.fdwork.compose.widget.base

import R.n_2
import R.o0_2
import R.r_2
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.layoutId
import androidx.compose.ui.materializeModifier
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.node.Ref
import androidx.compose.ui.text.font.FontWeight
import com.vallalin.fdwork.compose.widget.base.button.ComposeThemeColorBtnKt
import com.vallalin.fdwork.compose.widget.base.text.ComposeBaseTextKt
import com.vallalin.fdwork.view_model.BaseViewModel
import g0.S_2
import g0.b_2
import g0.w_2
import java.util.HashMap
import y.N0_2

class ModelFlexContent(
    private val contentTracker: o0_2<Unit>,
    private val invalidationStrategy: w_2,
    private val compositionSource: Ref<b_2>,
    private val ids: Array<String>,
    private val roundBracketTitle: String?,
    private val text: String,
    private val textKey: String,
    private val count: Int?,
    private val sauryKeyMap: HashMap<String?, String?>?,
    private val isMustFill: Boolean,
    private val rightContainer: (n_2, Int) -> Unit,
    private val viewModel: BaseViewModel,
    private val btnGroup: List<String>
) : (S_2, n_2, Int) -> Unit {

    override fun invoke(receiver: S_2, composer: n_2, changed: Int) {
        contentTracker.value = Unit
        // Only Unknown is replaced, so a value set elsewhere stays as it is on later calls.
        if (compositionSource.value == b_2.Unknown) {
            compositionSource.value = b_2.Content
        }

        val composer = composer as r_2

        composer.X(-2075780874)
        composer.X(-1060380452)
        // ids must hold at least two entries. An empty roundBracketTitle is passed as null, the
        // same as a missing one.
        ComposeBaseTextKt.ComposeTitleText_Pe5fkJw(
            Modifier.layoutId(ids[0]),
            text,
            textKey,
            null,
            roundBracketTitle?.takeIf { it.isNotEmpty() },
            count,
            sauryKeyMap,
            isMustFill,
            false,
            0,
            null,
            0L,
            0,
            false,
            null,
            FontWeight.Bold,
            null,
            null,
            null,
            composer,
            0,
            196608,
            491272
        )

        // Row holding the right container and the button group
        val rowPolicy = N0_2.a(y.j_2.a, Alignment.Top, composer, 0)
        // The hash is read before the node starts so it can be compared with composer.M()
        // afterwards; r.a_2.q runs only when composer.O is set or the two values differ.
        val compositeKeyHash = composer.P
        val localMap = composer.n()
        val rowModifier = composer.materializeModifier(Modifier.layoutId(ids[1]))
        val constructor = ComposeUiNode.Constructor
        composer.b0()
        if (composer.O) {
            composer.m(constructor)
        } else {
            composer.k0()
        }
        val setKeyHash = r.a_2.o(ComposeUiNode.Companion, composer, rowPolicy, composer, localMap)
        if (composer.O || composer.M() != compositeKeyHash) {
            r.a_2.q(compositeKeyHash, composer, compositeKeyHash, setKeyHash)
        }
        R.e_2.L(composer, rowModifier, ComposeUiNode.SetModifier)
        rightContainer.invoke(composer, 0)
        ComposeThemeColorBtnKt.ComposeBtnGroup(null, viewModel, null, btnGroup, 0, composer, 0, 21)
        A.b_2.t(composer, true, false, false)
    }
}

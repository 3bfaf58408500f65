/*
 * Composes one lazy-list entry whose item is a list of ModelFlex: a column holding a spacer, one
 * row per flex, another spacer and a divider given groups.size and the entry index. Title flexes
 * go through MultiMeasureLayout with a constraint builder for the ids "title" and "tag" and
 * hMargin, while other flexes show their content as text. Builders, states, the measurer, the
 * measure policy and semantics blocks live in composer slots and are rebuilt only when a slot
 * reads empty or a tracked input reports a change. Every X call is balanced by a later q(false),
 * and every b0 by a q(true).
 */
package com.vallalin.fdwork.compose.widget.base

import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.scale
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MultiMeasureLayout
import androidx.compose.ui.materializeModifier
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.Density

import com.vallalin.fdwork.compose.widget.base.text.ComposeContentText
import com.vallalin.fdwork.model.compose.ModelFlex
import com.vallalin.fdwork.template.widget.hMargin
import com.vallalin.fdwork.template.widget.semiHMargin

class ComposeMoreInfoBodyTextsComposeBottomSheetMoreInfoLambdaLambdaInlinedItemsIndexedDefaultClosure32x31x3(
    private val items: List<*>,
    private val groups: List<*>,
    private val highlights: List<*>,
) : (androidx.compose.foundation.lazy.a_2, Int, R.n_2, Int) -> Unit {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(
        itemScope: androidx.compose.foundation.lazy.a_2,
        index: Int,
        `$composer`: R.n_2,
        `$changed`: Int,
    ) {
        // $dirty starts from the caller's bits and gains bits for itemScope (0x02 to 0x0e) and
        // index (0x10 to 0x70) when the caller left those fields zero.
        var `$dirty` = `$changed`

        if ((`$changed` and 6) == 0) {
            // Bit 4 is set when g(itemScope) returns true, otherwise bit 2.
            `$dirty` = `$changed` or if ((`$composer` as R.r_2).g(itemScope)) 4 else 2
        }

        if ((`$changed` and 0x30) == 0) {
            // The index field works the same way: 0x20 when e(index) returns true, 0x10 otherwise.
            `$dirty` = `$dirty` or if ((`$composer` as R.r_2).e(index)) 0x20 else 0x10
        }

        // The early return needs 0x80, 0x10 and 0x02 set and 0x01 clear. For example, $changed
        // 0x80 with both checks false gives 0x92, and the body returns if D() is true. If g
        // returns true instead, $dirty is 0x94, which masks to 0x90, so the body runs.
        if ((`$dirty` and 0x93) == 0x92) {
            val skipComposer = `$composer` as R.r_2
            if (skipComposer.D()) {
                skipComposer.R()
                return
            }
        }
        // An out-of-range index throws here, and a non-List item fails the cast. Element types are
        // not checked, so a non-ModelFlex element fails only when isTitle is read.
        val markerItem = items[index]
        // Masking with 0x7e keeps the itemScope and index fields and drops bits 0x01 and 0x80
        // before they reach the divider call.
        val dirtyParams = `$dirty` and 0x7e
        val flexes = markerItem as List<ModelFlex>

        val composerImpl = `$composer` as R.r_2
        composerImpl.X(1750772113)
        val modifier = androidx.compose.foundation.layout.d_2.f(Modifier, 1f)

        // The column policy uses Alignment.Start. The outer layout opened by b0 below stays open
        // until the q(true) at the end.
        val columnMeasurePolicy = y.z_2.a(y.j_2.c, Alignment.Start, composerImpl, 0)

        val compositeKeyHash = composerImpl.P
        val locals = composerImpl.n()

        val materialized = composerImpl.materializeModifier(modifier)
        val nodeCompanion = ComposeUiNode.Companion
        val layoutCoordinate = nodeCompanion.Constructor
        composerImpl.b0()
        if (composerImpl.O) {
            composerImpl.m(layoutCoordinate)
        } else {
            composerImpl.k0()
        }

        val inner = r.a_2.n(nodeCompanion, composerImpl, columnMeasurePolicy, composerImpl, locals)

        // The hash call runs when O is set or the slot value differs from compositeKeyHash, so it
        // is skipped when the hash is unchanged.
        if (composerImpl.O || composerImpl.M() != compositeKeyHash) {
            r.a_2.q(compositeKeyHash, composerImpl, compositeKeyHash, inner)
        }

        R.e_2.L(composerImpl, materialized, nodeCompanion.SetModifier)

        // Spacers sized by semiHMargin frame the flex rows, one above and one below.
        SpacerInnerVertical__orJrPs(
            semiHMargin(composerImpl, 0),
            null,
            composerImpl,
            0,
            2
        )

        composerImpl.X(1332131367)
        // Each flex emits its own group: title flexes take the constraint layout path, and all
        // others produce a single ComposeContentText.
        flexes.map { value ->
            if (value.isTitle) {
                composerImpl.X(-1547411102)
                val ids = arrayOf("title", "tag")
                val horizontalMargin = hMargin(composerImpl, 0)
                composerImpl.X(-881195503)
                val shouldReset = composerImpl.i(ids) or composerImpl.d(horizontalMargin)
                var constraintSetBuilder = composerImpl.M()
                val empty = R.m_2.a
                // The stored builder is reused while ids and horizontalMargin report no change and
                // the slot is filled. Otherwise a new one is built and stored with h0.
                if (shouldReset || constraintSetBuilder === empty) {
                    constraintSetBuilder = ConstraintSetBuilder(ids, horizontalMargin)
                    composerImpl.h0(constraintSetBuilder)
                }
                val builder = constraintSetBuilder as (g0.r_2) -> Unit
                composerImpl.q(false)
                // channel is derived from the stored builder and is used both in the policy's
                // change check and inside the policy itself.
                val channel = g0.m_2.a(builder)

                val modifierCompanion = Modifier.Companion

                composerImpl.X(-1998673515)
                // Two states are created once, when their slot reads empty, and reused afterwards:
                // a long state starting at 0L and a Unit-valued state built with R.p0_2.b.
                var asyncState = composerImpl.M()
                if (asyncState === empty) {
                    asyncState = R.e_2.A(0L)
                    composerImpl.h0(asyncState)
                }
                @Suppress("UNUSED_VARIABLE")
                val longState = asyncState as R.v0_2

                var asyncResult = composerImpl.M()
                if (asyncResult === empty) {
                    val unit = Unit
                    R.e_2.F()
                    asyncResult = R.e_2.D(unit, R.p0_2.b)
                    composerImpl.h0(asyncResult)
                }
                val isReady = asyncResult as R.o0_2

                // The measurer is made from the current LocalDensity only when its slot reads
                // empty.
                val density = composerImpl.l(LocalDensity) as Density
                var constraintMeasureResult = composerImpl.M()
                if (constraintMeasureResult === empty) {
                    constraintMeasureResult = Y2.c_2.h(density, composerImpl)
                }
                val measureResult = constraintMeasureResult as g0.B_2

                // The policy is rebuilt when measureResult, channel or the constant 0x101 report a
                // change, or when the slot is empty. It captures isReady, measureResult, channel
                // and 0x101.
                val shouldUpdate = composerImpl.i(measureResult) or composerImpl.g(channel) or composerImpl.e(0x101)
                var measurePolicySlot = composerImpl.M()
                if (shouldUpdate || measurePolicySlot === empty) {
                    measurePolicySlot =
                        ComposeMoreInfoBodyTextsComposeBottomSheetMoreInfoLambdaLambdaLambdaLambdaLambdaInlinedConstraintLayoutClosure32x31x30x29x28x4(
                            isReady,
                            measureResult,
                            channel,
                            0x101,
                        )
                    composerImpl.h0(measurePolicySlot)
                }
                val measurePolicy = measurePolicySlot as MeasurePolicy

                // measureResult.h chooses the branch. A non-NaN value such as 0.5 scales the
                // layout by that factor inside an extra box, while NaN lays out directly on
                // Modifier with no box and no scale.
                if (!measureResult.h.isNaN()) {
                    // The measurer carries a scale factor: lay out inside a scaled box
                    composerImpl.X(-1997256040)
                    val scaledModifier = modifierCompanion.scale(measureResult.h)

                    val boxMeasurePolicies = y.q_2.e(Alignment.TopStart, false)
                    val compositeKeyHashTwo = composerImpl.P
                    val localsTwo = composerImpl.n()
                    val materializedTwo = composerImpl.materializeModifier(modifierCompanion)
                    val nodeCompanionTwo = ComposeUiNode.Companion
                    val layoutCoordinateTwo = nodeCompanionTwo.Constructor

                    composerImpl.b0()
                    if (composerImpl.O) {
                        composerImpl.m(layoutCoordinateTwo)
                    } else {
                        composerImpl.k0()
                    }

                    val innerTwo = r.a_2.m(nodeCompanionTwo, composerImpl, boxMeasurePolicies, composerImpl, localsTwo)

                    if (composerImpl.O || composerImpl.M() != compositeKeyHashTwo) {
                        r.a_2.q(compositeKeyHashTwo, composerImpl, compositeKeyHashTwo, innerTwo)
                    }

                    // Semantics are rebuilt when A(...) returns true or the slot is empty, and the
                    // new block captures measureResult.
                    val invalid = Y2.c_2.A(nodeCompanionTwo, composerImpl, materializedTwo, measureResult)
                    var semantics = composerImpl.M()
                    if (invalid || semantics === empty) {
                        semantics =
                            ComposeMoreInfoBodyTextsComposeBottomSheetMoreInfoLambdaLambdaLambdaLambdaLambdaInlinedConstraintLayoutClosure32x31x30x29x28x5(
                                measureResult
                            )
                        composerImpl.h0(semantics)
                    }

                    val semanticModifier = scaledModifier.semantics(
                        properties = semantics as SemanticsPropertyReceiver.() -> Unit
                    )

                    val contentBlock =
                        ComposeMoreInfoBodyTextsComposeBottomSheetMoreInfoLambdaLambdaLambdaLambdaLambdaInlinedConstraintLayoutClosure32x31x30x29x28x6(
                            ids,
                            value,
                            highlights,
                        )
                    // Both branches call MultiMeasureLayout with the same measurePolicy. Here it
                    // wraps contentBlock, which receives ids, the current flex and highlights.
                    MultiMeasureLayout(
                        semanticModifier,
                        Z.q_2.c(1131308473, contentBlock, composerImpl),
                        measurePolicy,
                        composerImpl,
                        0x30,
                        0x0
                    )

                    // q(true) balances this branch's b0, and q(false) balances X(-1997256040).
                    composerImpl.q(true)
                    composerImpl.q(false)
                } else {
                    composerImpl.X(-1996827620)
                    // Without a scale, only a change in measureResult or an empty slot rebuilds
                    // the semantics block.
                    val invalid = composerImpl.i(measureResult)
                    var semantics = composerImpl.M()
                    if (invalid || semantics === empty) {
                        semantics =
                            ComposeMoreInfoBodyTextsComposeBottomSheetMoreInfoLambdaLambdaLambdaLambdaLambdaInlinedConstraintLayoutClosure32x31x30x29x28x7(
                                measureResult
                            )
                        composerImpl.h0(semantics)
                    }

                    val semanticModifier = modifierCompanion.semantics(
                        properties = semantics as SemanticsPropertyReceiver.() -> Unit
                    )

                    // Unlike the scaled content, the fallback content also receives isReady.
                    val fallbackBlock =
                        ComposeMoreInfoBodyTextsComposeBottomSheetMoreInfoLambdaLambdaLambdaLambdaLambdaInlinedConstraintLayoutClosure32x31x30x29x28x8(
                            isReady,
                            ids,
                            value,
                            highlights,
                        )
                    MultiMeasureLayout(
                        semanticModifier,
                        Z.q_2.c(-207512644, fallbackBlock, composerImpl),
                        measurePolicy,
                        composerImpl,
                        0x30,
                        0x0
                    )
                    composerImpl.q(false)
                }

                // These two q(false) calls balance X(-1998673515) and X(-1547411102), in reverse
                // order of opening.
                composerImpl.q(false)
                composerImpl.q(false)
            } else {
                composerImpl.X(-1544926142)
                // Text rows use the same d_2.f(Modifier, 1f) base as the column, together with
                // hMargin and half of semiHMargin. For a semiHMargin of 8, the second value is 4.
                val textModifier = androidx.compose.foundation.layout.a_2.m(
                    androidx.compose.foundation.layout.d_2.f(Modifier, 1f),
                    hMargin(composerImpl, 0),
                    semiHMargin(composerImpl, 0) / 2,
                )
                val content = value.content
                // Only String content is shown. Any other content type, or null, becomes null
                // through as?.
                ComposeContentText(
                    textModifier,
                    content as? String, null, null, null, null, null, 0, null,
                    false, 0L, 0, 0, false, false, null, null, null, null, null, null,
                    composerImpl, 0, 0, 0, 2097148
                )
                composerImpl.q(false)
            }
        }
        composerImpl.q(false)

        SpacerInnerVertical__orJrPs(
            semiHMargin(composerImpl, 0),
            null,
            composerImpl,
            0,
            2
        )

        // The packed argument forwards only the index bits. For example, $dirty 0x92 gives
        // dirtyParams 0x12, which shifts by 9 to 0x2400, masks with 0xe000 to 0x2000 and ORs with
        // 6 to 0x2006. The itemScope bits are masked away.
        BaseDivider_T042LqI(
            androidx.compose.foundation.layout.d_2.f(
                Modifier, 1f,
            ),
            0,
            0L,
            groups.size,
            index,
            composerImpl,
            ((dirtyParams shl 9) and 0xe000) or 6,
            6,
        )

        // q(true) balances the column's b0, and q(false) balances X(1750772113).
        composerImpl.q(true)
        composerImpl.q(false)
    }
}

/*
 * Content lambda for a constraint layout that sets contentTracker and promotes compositionSource.
 * It then emits the hint text with layout id ids[0] and, only when onClick is non-null, a
 * "ViewMore" text with ids[1]. formatArgs reaches the hint twice: as raw arguments and as one
 * ModelSpanText per argument, colored from the H_2 local. Every W call is paired with one q(false)
 * call on both paths (five each with onClick, four without), so keep them paired when adding
 * steps.
 */
package com.vallalin.fdwork.compose.widget.base

import E0.x0_2

import O.F_2
import O.H_2

import S.e0_2
import S.m_2
import S.q_2

import com.vallalin.fdwork.model.compose.ModelSpanText

import f0.l_2
import f0.o

import f1.L
import f1.b_2
import f1.s_2

import m0.w_2

class ComposeHintTextComposeHintTextDDuSU3MLambdaInlinedConstraintLayoutClosure4x3(
    private val contentTracker: e0_2<Unit?>,
    private val invalidationStrategy: s_2,
    private val compositionSource: x0_2,
    private val changed: Int,
    private val ids: Array<String>,
    private val textKey: String,
    private val formatArgs: Array<Any>?,
    private val dirty: Int,
    private val onClick: (() -> Unit)?
) : (L, m_2, Int) -> Unit {

    override fun invoke(scope: L, composer: m_2, changed: Int) {
        contentTracker.value = Unit
        // Only Unknown is promoted to Content; any other state is left as it is.
        if (compositionSource.a == b_2.Unknown) {
            compositionSource.a = b_2.Content
        }
        composer as q_2
        composer.W(-2075780874)
        composer.W(330035891)
        val hintModifier: o = androidx.compose.ui.layout.a_2.c(l_2.a, ids[0])
        composer.W(1119030746)
        // Null formatArgs gives a null list, so the hint gets no span entries; otherwise each
        // argument becomes a one-text span through toString.
        val hintContent: List<ModelSpanText>? = formatArgs?.map {
            ModelSpanText(
                texts = mutableListOf(it.toString()),
                color = w_2((composer.l(H_2.a) as F_2).a),
                type = y2.q_2.Text,
            )
        }
        composer.q(false)
        // The flags move dirty's bits 4-6 into bits 7-9 and add 4096; for example, dirty 0x70
        // gives 0x380 or 4096, which is 0x1380.
        ComposeContentSecondaryText_R3QerZY(
            hintModifier, null, textKey, formatArgs, null, null, null, false, false, 0, null,
            0L, 0, 0, false, false, null, null, null, null, hintContent?.toMutableList(),
            null, null, composer, dirty shl 3 and 896 or 4096, 0, 8, 7340018
        )
        composer.W(1119041592)
        if (onClick != null) {

            // View more
            val viewMoreModifier: o = androidx.compose.ui.layout.a_2.c(l_2.a, ids[1])
            composer.W(1052851680)
            // The click wrapper is rebuilt and stored only when onClick differs from the
            // remembered one or the slot holds the S.l_2.a sentinel, which ComposeNoData calls
            // empty.
            val onClickChanged = composer.g(onClick)
            var cachedAction = composer.M()
            if (onClickChanged || cachedAction == S.l_2.a) {
                cachedAction = ComposeHintTextComposeHintTextClosure1x1x2x1x1(onClick)
                composer.g0(cachedAction)
            }
            @Suppress("UNCHECKED_CAST")
            val clickAction = cachedAction as () -> Unit
            composer.q(false)
            ComposeBaseText_AmxJkLM(
                androidx.compose.foundation.c_2.c(viewMoreModifier, false, null, clickAction, 7),
                null, "ViewMore", null, null, null, null, null, null, false, false, 0, 0.0f, null,
                (composer.l(H_2.a) as F_2).a, 0, 0, 0, false, false, false, null, null, null, null, null, null, null,
                composer, 384, 0, 0, 268419066
            )
        }
        composer.q(false)
        composer.q(false)
        composer.q(false)
    }
}

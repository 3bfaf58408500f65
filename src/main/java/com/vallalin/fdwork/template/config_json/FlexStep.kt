/*
 * Single function object whose kind chooses what to do with five captured values. Kinds 0 and 1
 * cast them to the refs, FormViewModel and ModelFlex expected by modelFlexSelectValue and
 * modelFlexSelectList, the latter also requiring a List argument. Any other kind treats the
 * argument as an Int index, flips a visibility state and launches a coroutine in the captured
 * scope.
 */
package com.vallalin.fdwork.template.config_json

import androidx.compose.runtime.MutableState

import com.vallalin.fdwork.model.compose.ModelFlex

import app.form.FormViewModel

import kotlin.jvm.internal.Ref

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

import N.P0_2

import O.C_2

import z.D_2

// 按kind分派，各分支对捕获值的用法不同
class FlexStep(
    val first: Any?,
    val second: Any?,
    val third: Any?,
    val fourth: Any?,
    val fifth: Any?,
    val kind: Int,
) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? =
        when (kind) {
            0 ->
                modelFlexSelectValue(
                    first as Ref.ObjectRef<*>,
                    second as Ref.ObjectRef<*>,
                    third as FormViewModel,
                    fourth as ModelFlex,
                    fifth as Ref.BooleanRef,
                    value,
                )
            1 ->
                modelFlexSelectList(
                    first as Ref.ObjectRef<*>,
                    second as Ref.ObjectRef<*>,
                    third as FormViewModel,
                    fourth as ModelFlex,
                    fifth as Ref.BooleanRef,
                    value as List<*>,
                )
            else -> {
                // A non-Int argument throws ClassCastException here, before any state changes.
                val index = value as Int
                val visible = second as MutableState<Boolean>
                // The flip happens before the launch, on the calling thread.
                visible.value = !visible.value
                val block = P0_2(third as D_2, index, fourth as IntRange, fifth as C_2, null)
                (first as CoroutineScope).launch(block = block as suspend CoroutineScope.() -> Unit)
                Unit
            }
        }
}

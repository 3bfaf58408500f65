/*
 * Function object that forwards its argument with the captured url ref, step, flex, flag ref,
 * model, name and map to modelFlexPrimaryAction for kind 0, or modelFlexSecondaryAction otherwise.
 */
package com.vallalin.fdwork.template.config_json

import com.vallalin.fdwork.model.compose.ModelFlex

import app.form.FormViewModel

import kotlin.jvm.internal.Ref

// 按kind分派到对应的回调
class ModelFlexAction(
    val urlRef: Ref.ObjectRef<*>,
    val step: FlexStep,
    val flex: ModelFlex,
    val flagRef: Ref.BooleanRef,
    val model: FormViewModel,
    val name: String,
    val map: Map<*, *>,
    val kind: Int,
) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? =
        when (kind) {
            0 -> modelFlexPrimaryAction(urlRef, step, flex, flagRef, model, name, map, value)
            else -> modelFlexSecondaryAction(urlRef, step, flex, flagRef, model, name, map, value)
        }
}

/*
 * No-argument function object that runs modelFlexPrimaryTask or modelFlexSecondaryTask with the
 * captured model, parser, state and flex. The constructor chosen sets kind: the one taking model
 * first gives 0, the one taking flex first gives 1; both store the same four values.
 */
package com.vallalin.fdwork.template.config_json

import com.vallalin.fdwork.model.compose.ModelFlex

import app.form.FormViewModel

import json.JsonParser

import kotlin.jvm.internal.Ref

// 两个构造函数分别对应两个回调，由kind区分
class ModelFlexTask : () -> Any? {
    val kind: Int
    val model: FormViewModel
    val holder: JsonParser
    val state: Ref.ObjectRef<*>
    val flex: ModelFlex

    constructor(model: FormViewModel, holder: JsonParser, state: Ref.ObjectRef<*>, flex: ModelFlex) {
        kind = 0
        this.model = model
        this.holder = holder
        this.state = state
        this.flex = flex
    }

    constructor(flex: ModelFlex, model: FormViewModel, holder: JsonParser, state: Ref.ObjectRef<*>) {
        kind = 1
        this.flex = flex
        this.model = model
        this.holder = holder
        this.state = state
    }

    /**
     * Any kind other than 0 runs the secondary task.
     */
    override fun invoke(): Any? =
        when (kind) {
            0 -> modelFlexPrimaryTask(model, holder, state, flex)
            else -> modelFlexSecondaryTask(model, holder, state, flex)
        }
}

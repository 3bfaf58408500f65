package com.vallalin.fdwork.template.config_json

import com.vallalin.fdwork.model.compose.ModelFlex
import kotlin.jvm.internal.Ref

/** Hands the config view [flex] to [apply] */
fun applyModelFlex(apply: (Any?) -> Unit, flex: ModelFlex) = apply(flex)

/** A request's outcome [value] kept in the captured [result], or in [error] when it failed */
@Suppress("UNCHECKED_CAST")
fun resolveRefValues(result: Ref.ObjectRef<*>, error: Ref.ObjectRef<*>, value: Any?) {
    if (value is Throwable) (error as Ref.ObjectRef<Any?>).element = value
    else (result as Ref.ObjectRef<Any?>).element = value
}

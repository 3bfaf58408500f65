/*
 * Builds request parameters from model.textParams, fetches a result for path through api.e inside
 * a flow, and copies each String result into the text state. The flow is wrapped by N_2.l with
 * V_2.b and by N_2.e, then collected here. A null result, or a result that is not a String, leaves
 * the text unchanged.
 */
package com.vallalin.fdwork.compose.widget.base

import N5.G_2
import N5.V_2
import P.L
import Q5.I_2
import Q5.N_2
import Q5.b_2
import S.e0_2
import com.vallalin.fdwork.model.compose.ModelFlex
import v2.a_2
import y4.m_2

internal class ComposeEditTextComposeEditTextClosure2x2(
    private val model: ModelFlex,
    private val gson: m_2,
    private val api: a_2,
    private val path: String,
    private val updateModelFlex: (String) -> Unit,
    private val textDelegate: e0_2,
) : suspend (G_2) -> Unit {

    @Suppress("unchecked_cast")
    override suspend fun invoke(scope: G_2) {
        (model.textParams?.let {
            // Any throwable from gson.c, or a result that is not a map, gives null. A null
            // textParams also falls back to an empty HashMap.
            val map = try {
                gson.c(HashMap::class.java, it) as? MutableMap<String, Any?>
            } catch (e: Throwable) {
                null
            }

            map
        } ?: HashMap<String, Any?>())
            .let { params ->
                val flow: b_2 = N_2.e(N_2.l(I_2 { emit(api.e(path, params)) }, V_2.b))
                L(flow) { }
                    .collect { item ->
                        item.result?.let {
                            if (it is String) {
                                // The text state is set before the callback, so updateModelFlex
                                // receives the same string the field shows.
                                textDelegate.value = it
                                updateModelFlex.invoke(it)
                            }
                        }
                    }
            }
    }
}

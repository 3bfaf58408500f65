/*
 * Asks the server to check a sentence and hands the returned suggestions on. The language code
 * comes from the config rules, and it is posted with the text to the sentence-check endpoint. The
 * response flow is collected, and each successful reply is parsed into a List and passed to a
 * success handler built from the suggestions state and the model. Flow errors and thrown failures
 * both go to a failure handler and to repo.c.
 */
package com.vallalin.fdwork.compose.widget.base

import L2.j0_2

import N5.G_2
import N5.K_2
import N5.V_2

import P2.L

import Q5.I_2
import Q5.N_2

import S5.p_2

import android.content.Context

import com.vallalin.fdwork.R_2
import com.vallalin.fdwork.model.compose.ModelFlex
import com.vallalin.fdwork.model.config.ModelConfigJsonRules
import com.vallalin.fdwork.template.config_json.arrangeConfigString

import d0.v_2

import r.W_2

import y2.o

import z2.a_2

internal class ComposeEditTextComposeDefaultTextInputLabelOutsideStyleClosure7x1x1(
    private val languageIdentify: ModelConfigJsonRules,
    private val repo: L,
    private val context: Context?,
    private val text: String,
    private val model: ModelFlex,
    private val suggestions: v_2<List<*>>,
) : suspend (G_2) -> Unit {
    override suspend fun invoke(scope: G_2) {
        // If textKey is null or the arranged string is empty, lang stays null and "en" is sent.
        val lang =
            languageIdentify.textKey?.let {
                arrangeConfigString(
                    it,
                    model.configJsonMap,
                    model.configJsonMap?.get("info") as? MutableMap<String, Any?>,
                )?.takeIf { s -> s.isNotEmpty() }
            }
        val params = hashMapOf(
            "isSuggest" to true,
            "lang" to (lang ?: "en"),
            "sentence" to text,
        )
        val successHandler = ComposeEditTextComposeDefaultTextInputLabelOutsideStyleClosure7x1x1x1(suggestions, model)
        val failureHandler = ComposeEditTextComposeDefaultTextInputLabelOutsideStyleClosure7x1x1x2()
        val headers = HashMap<String, Any?>()
        val files = ArrayList<Any?>()
        val successNullable = false
        // Wraps building, collecting and parsing, so any throw from them, including the a_2 raised
        // below, reaches onFailure.
        runCatching {
            val request = ComposeEditTextComposeDefaultTextInputLabelOutsideStyleInvokeSuspendInlinedEmitLaunchEffectDefaultClosure7x1x1x1(
                null,
                o.POST,
                repo,
                "/api/spllcheck/checksentence",
                headers,
                params,
                files,
            )
            val flow = N_2.e(N_2.l(I_2(request), V_2.b))
            // Errors raised by the request flow are reported on the main dispatcher
            P.L(flow) { e ->
                K_2.m(p_2.a) {
                    failureHandler.invoke(scope, e)
                    repo.c(null, true, e)
                }
            }.collect { common ->
                if (!common.success || common.status != 200) {
                    // A reply counts as failed unless success is true and status is exactly 200.
                    val status = common.status
                    // With a context, the server message is thrown, or a formatted HasError text
                    // when the message is null or empty. Without a context, the reply is dropped
                    // with no error.
                    if (context != null) {
                        val msg = common.msg?.takeIf { it.isNotEmpty() }
                            ?: W_2.d(status, j0_2.b(6, context.getString(R_2.string.HasError), null))
                        throw a_2(msg)
                    }
                    return@collect
                }
                // Prefers response and falls back to result when it is null.
                val response = common.response ?: common.result
                val json = response?.let { repo.c.j(it) }
                val result = repo.c.c(List::class.java, json)
                // The success handler runs only when parsing yields a non-null List.
                val handled = result?.let { successHandler.invoke(scope, it) }
                if (handled == null && successNullable) {
                    successHandler.invoke(scope, List::class.java.getDeclaredConstructor().newInstance())
                }
            }
        }.onFailure {
            failureHandler.invoke(scope, it)
            repo.c(null, true, it)
        }
    }
}

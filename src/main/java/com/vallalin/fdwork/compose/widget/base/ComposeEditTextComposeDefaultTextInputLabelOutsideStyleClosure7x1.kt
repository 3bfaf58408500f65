/*
 * Runs as a suspend callback that starts a suggestion lookup for the typed text. It acts only when
 * the rules object is non-null and the text is not empty. It first calls Q_2.a(1000L), then passes
 * the rules, repository, context, text, model and suggestions holder to a nested closure through
 * K_2.m.
 */
package com.vallalin.fdwork.compose.widget.base

import N5.G_2
import N5.K_2
import N5.Q_2
import N5.V_2

import P2.L

import android.content.Context

import com.vallalin.fdwork.model.compose.ModelFlex
import com.vallalin.fdwork.model.config.ModelConfigJsonRules

import d0.v_2

internal class ComposeEditTextComposeDefaultTextInputLabelOutsideStyleClosure7x1(
    private val languageIdentify: ModelConfigJsonRules?,
    private val text: String,
    private val repo: L,
    private val context: Context,
    private val model: ModelFlex,
    private val suggestions: v_2
) : suspend (G_2) -> Unit {

    override suspend fun invoke(scope: G_2) {
        // A null rules object or an empty text ends the call at once, with no pause and no lookup.
        languageIdentify
            ?.takeIf { text.isNotEmpty() }
            ?.let {
                // Wait before looking up suggestions for the typed text
                Q_2.a(1000L)
                // Here it is the non-null rules object, so the nested closure never receives null.
                K_2.m(
                    V_2.a,
                    ComposeEditTextComposeDefaultTextInputLabelOutsideStyleClosure7x1x1(
                        it,
                        repo,
                        context,
                        text,
                        model,
                        suggestions
                    )
                )
            }
    }
}

/*
 * Draws the suggestion list for the current key inside M.a, spaced by spacerFlow. Each row is
 * clickable. A click rewrites the current text with StringsKt.z, using the key and the chosen
 * suggestion. It then passes the new string to updateModelFlex and sets the show-suggestions state
 * to false.
 */
package com.vallalin.fdwork.compose.widget.base

import F.g_2

import O.H_2

import S.e0_2

import T0.B_2

import androidx.compose.foundation.layout.Row
import androidx.compose.runtime.Composable

import com.vallalin.fdwork.template.widget.resize
import com.vallalin.fdwork.template.widget.spacerFlow

import d0.v_2

import f0.l_2
import f0.o

import kotlin.text.StringsKt

import y.M
import y.j_2

/**
 * The suggestion key state is read twice: once to look up the list and once as the text that
 * StringsKt.z replaces, so both must refer to the same key.
 */
internal class ComposeEditTextComposeDefaultTextInputLabelOutsideStyleClosure7x6(
    private val modifier: o,
    private val suggestions: v_2,
    private val suggestionKeyDelegate: e0_2,
    private val updateModelFlex: (String) -> Unit,
    private val textValueDelegate: e0_2,
    private val showSuggestionsDelegate: e0_2,
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        val spacing = spacerFlow()

        // If suggestions has no entry for the key, get returns null and no rows are drawn. A list
        // of ten entries shows only its first four.
        M.a(modifier, j_2.h(spacing), j_2.h(spacing)) {
            // Show at most four suggestions
            suggestions.get(getSuggestionKey(suggestionKeyDelegate))
                ?.take(4)
                ?.map { element ->
                    Row(
                        modifier = androidx.compose.foundation.c_2.c(
                            androidx.compose.foundation.a_2.b(l_2.a, H_2.a.current.a, g_2.a(50)),
                            false,
                            null,
                            {
                                // Replace the typed key with the chosen suggestion
                                setTextValue(
                                    textValueDelegate,
                                    B_2.b(
                                        getTextValue(textValueDelegate),
                                        StringsKt.z(
                                            getTextValue(textValueDelegate).a.c,
                                            getSuggestionKey(suggestionKeyDelegate),
                                            element
                                        )
                                    )
                                )
                                // The state is read again after setTextValue, so the model
                                // receives the rewritten text rather than the text from before the
                                // click.
                                updateModelFlex(getTextValue(textValueDelegate).a.c)

                                // Hide suggestions after selecting
                                setShowSuggestions(showSuggestionsDelegate, false)
                            },
                            7
                        )
                    ) {
                        // Each row shows the suggestion text using the current colour b, with
                        // a_2.m given resize(10, 375) and resize(5, 375).
                        ComposeBaseText(
                            modifier = androidx.compose.foundation.layout.a_2.m(
                                l_2.a,
                                resize(10, 375),
                                resize(5, 375)
                            ),
                            text = element,
                            color = H_2.a.current.b
                        )
                    }
                }
        }
    }
}

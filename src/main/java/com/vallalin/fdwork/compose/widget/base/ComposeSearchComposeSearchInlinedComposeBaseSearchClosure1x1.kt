/*
 * Builds the content for ComposeSearchBar by wrapping the shared query and active states in small
 * callback objects. Typed text goes through TextQueryUpdater. The onSearch callback is an
 * ActiveClearer, which passes false to the active state. Active changes go through ActiveUpdater.
 * One slot shows keywordsQuery together with sauryKeyMap, and the slot built by
 * SearchLeadingContent shows a clear icon only while textQuery is non-empty.
 */
package com.vallalin.fdwork.compose.widget.base

import N.I_2
import N.J_2
import N.p5

import R.m_2
import R.n_2
import R.o0_2
import R.p1_2
import R.r_2

import Z.q_2

import androidx.compose.foundation.layout.d_2
import androidx.compose.ui.Modifier

import com.vallalin.fdwork.compose.search.ComposeSearchBar

import java.util.HashMap

internal class ComposeSearchComposeSearchInlinedComposeBaseSearchClosure1x1(
    private val textQuery: String,
    private val activeDelegate: o0_2<Boolean>,
    private val keywordsQuery: String,
    private val sauryKeyMap: HashMap<*, *>,
    private val textQueryDelegate: o0_2<String>,
) : (n_2, Int) -> Unit {
    override fun invoke(it: n_2, changed: Int) {
        if (changed and 0x3 == 0x2 && (it as r_2).D()) {
            it.R()
        } else {
            val companion = Modifier.Companion
            val modifier = d_2.f(companion, 1.0f)
            val inputFieldModifier = d_2.f(companion, 1.0f)
            val query = textQuery
            // TextQueryUpdater is created anew on every call and is not stored through the
            // composer, unlike the two callbacks that follow.
            val onQueryChange = TextQueryUpdater(textQueryDelegate)
            val composer = it as r_2
            // Remembered callbacks, recreated when the active state changes
            composer.X(1329141173)
            val searchKeyChanged = composer.g(activeDelegate)
            val searchDelegate = activeDelegate
            var onSearch = composer.M()
            val empty = m_2.a
            // M() can return the m_2.a value, so comparing against it decides whether a new
            // ActiveClearer is built and stored through h0; otherwise the object that M() returned
            // is cast and reused.
            if (searchKeyChanged || onSearch === empty) {
                onSearch = ActiveClearer(searchDelegate)
                composer.h0(onSearch)
            }
            @Suppress("UNCHECKED_CAST")
            val onSearchCallback = onSearch as (String) -> Unit
            composer.q(false)
            composer.X(1329145110)
            val activeKeyChanged = composer.g(activeDelegate)
            val activeChangeDelegate = activeDelegate
            var onActiveChange = composer.M()
            // The same check is repeated under a second group key, so the ActiveUpdater is
            // replaced only under the same conditions as the ActiveClearer.
            if (activeKeyChanged || onActiveChange === empty) {
                onActiveChange = ActiveUpdater(activeChangeDelegate)
                composer.h0(onActiveChange)
            }
            @Suppress("UNCHECKED_CAST")
            val onActiveChangeCallback = onActiveChange as (Boolean) -> Unit
            composer.q(false)
            val colorLocal: p1_2 = J_2.a
            // Both colors passed to p5 are read from the single value that composer.l returns for
            // J_2.a.
            ComposeSearchBar(
                modifier,
                inputFieldModifier,
                query,
                onQueryChange,
                onSearchCallback,
                false,
                onActiveChangeCallback,
                false,
                q_2.c(855078465, KeywordTextContent(keywordsQuery, sauryKeyMap), composer),
                `ComposableSingletons$ComposeSearchKt`.INSTANCE.`getLambda_1$app_prodRelease`(),
                q_2.c(740558674, SearchLeadingContent(textQuery, textQueryDelegate), composer),
                p5((composer.l(colorLocal) as I_2).n, (composer.l(colorLocal) as I_2).s),
                null,
                composer,
                906166326,
                6,
                4224
            )
        }
    }
}

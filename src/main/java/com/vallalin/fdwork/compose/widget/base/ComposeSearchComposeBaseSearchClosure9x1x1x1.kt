package com.vallalin.fdwork.compose.widget.base

import N.p5
import R.m_2
import androidx.compose.runtime.Composer as n_2
import androidx.compose.runtime.MutableState as o0_2
import R.r_2
import androidx.compose.ui.Modifier
import com.vallalin.fdwork.compose.search.ComposeSearchBar

class ComposeSearchComposeBaseSearchClosure9x1x1x1(
    private val textQuery: String,
    private val active: o0_2<Boolean>,
    private val onQueryChange: (String) -> Unit,
    private val keywordsQuery: String,
    private val sauryKeyMap: HashMap<String, String>
) : (n_2, Int) -> Unit {
    override fun invoke(composer: n_2, changed: Int) {
        // Skip when nothing changed and the composer allows skipping
        if ((changed and 3) == 2) {
            val composerImpl = composer as r_2
            if (composerImpl.D()) {
                composerImpl.R()
                return
            }
        }
        val companion = Modifier.Companion
        val modifier = androidx.compose.foundation.layout.d_2.f(companion, 1.0f)
        val expandedModifier = androidx.compose.foundation.layout.d_2.f(companion, 1.0f)
        val query = textQuery
        val queryChange = ComposeBaseSearchQueryChange(onQueryChange)
        val composerImpl = composer as r_2

        // Remembered callbacks, recreated only when the active state changes
        composerImpl.X(1329141173)
        val activeChanged = composerImpl.g(active)
        var onSearch = composerImpl.M()
        val empty = m_2.a
        if (activeChanged || onSearch === empty) {
            onSearch = ComposeBaseSearchDeactivate(active)
            composerImpl.h0(onSearch)
        }
        val onSearchCallback = onSearch as (String) -> Unit
        composerImpl.q(false)

        composerImpl.X(1329145110)
        val activeChangedAgain = composerImpl.g(active)
        var onExpandedChange = composerImpl.M()
        if (activeChangedAgain || onExpandedChange === empty) {
            onExpandedChange = ComposeBaseSearchActiveChange(active)
            composerImpl.h0(onExpandedChange)
        }
        val onExpandedChangeCallback = onExpandedChange as (Boolean) -> Unit
        composerImpl.q(false)

        val colorSchemeLocal = N.J_2.a
        ComposeSearchBar(
            modifier,
            expandedModifier,
            query,
            queryChange,
            onSearchCallback,
            false,
            onExpandedChangeCallback,
            false,
            Z.q_2.c(855078465, ComposeBaseSearchKeywords(keywordsQuery, sauryKeyMap), composerImpl),
            ComposableSingletonsComposeSearchKt.lambda_1,
            Z.q_2.c(740558674, ComposeBaseSearchTrailing(textQuery, onQueryChange), composerImpl),
            p5(
                (composerImpl.l(colorSchemeLocal) as N.I_2).n,
                (composerImpl.l(colorSchemeLocal) as N.I_2).s
            ),
            null,
            composerImpl,
            906166326,
            6,
            4224
        )
    }
}

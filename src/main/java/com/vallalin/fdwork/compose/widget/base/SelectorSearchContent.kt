/*
 * Composes the selector's ComposeSearchBar from state held by the caller. Query edits go through
 * SelectorSearchTextChange into textQueryDelegate. The active flag is written into activeDelegate
 * by SelectorSearchActiveOff and SelectorSearchActiveChange. The keyword slot holds
 * SelectorSearchKeywordsContent and the trailing slot holds SelectorSearchTrailing, each wrapped
 * by Z.q_2.c under a fixed key. This instance always passes the textQuery string it was built
 * with, while all writes go to textQueryDelegate.
 */
package com.vallalin.fdwork.compose.widget.base

import R.Composer
import R.ComposerImpl
import R.MutableState
import androidx.compose.ui.Modifier
import com.vallalin.fdwork.compose.search.ComposeSearchBarKt

class SelectorSearchContent(
    private val textQuery: String,
    private val activeDelegate: MutableState<Boolean>,
    private val keywordsQuery: String,
    private val sauryKeyMap: HashMap<String, String>,
    private val textQueryDelegate: MutableState<String>
) : (Composer, Int) -> Unit {

    override fun invoke(composer: Composer, unchanged: Int) {

        if (unchanged and 3 != 2 || !composer.skipping) {
            val modifier = androidx.compose.foundation.layout.d_2.f(Modifier, 1.0f)
            val toolbarModifier = androidx.compose.foundation.layout.d_2.f(Modifier, 1.0f)
            // This is built anew on every run of the body, unlike the two callbacks below, which
            // are remembered.
            val textChange = SelectorSearchTextChange(textQueryDelegate)
            val composerImpl = composer as ComposerImpl

            composerImpl.startReplaceGroup(1329141173)
            // The cached callback is rebuilt when activeDelegate changes or when the slot still
            // holds R.m_2.a, so it never writes to a stale state object.
            val activeChanged = composerImpl.changed(activeDelegate)
            var rememberedSearch = composerImpl.rememberedValue()
            val empty = R.m_2.a
            if (activeChanged || rememberedSearch == empty) {
                // On search, the submitted text is ignored and only the active flag is set to
                // false.
                rememberedSearch = SelectorSearchActiveOff(activeDelegate)
                composerImpl.updateRememberedValue(rememberedSearch)
            }
            @Suppress("UNCHECKED_CAST")
            val onSearch = rememberedSearch as (String) -> Unit
            composerImpl.endReplaceGroup()

            // A separate group with its own key keeps this remembered slot apart from the one
            // above. The two groups must stay in this order from one run to the next.
            composerImpl.startReplaceGroup(1329145110)
            val activeChangedAgain = composerImpl.changed(activeDelegate)
            var rememberedActive = composerImpl.rememberedValue()
            if (activeChangedAgain || rememberedActive == empty) {
                // Copies each active change straight into activeDelegate.
                rememberedActive = SelectorSearchActiveChange(activeDelegate)
                composerImpl.updateRememberedValue(rememberedActive)
            }
            @Suppress("UNCHECKED_CAST")
            val onActiveChange = rememberedActive as (Boolean) -> Unit
            composerImpl.endReplaceGroup()

            // The scheme is consumed twice below, and two of its fields are passed to N.p5.
            val colorSchemeLocal = N.J_2.a
        // ComposeSearchBar
            ComposeSearchBarKt.ComposeSearchBar(
                modifier,
                toolbarModifier,
                textQuery,
                textChange,
                onSearch,
                false,
                onActiveChange,
                false,
                Z.q_2.c(
                    855078465,
                    SelectorSearchKeywordsContent(keywordsQuery, sauryKeyMap),
                    composerImpl
                ),
                `ComposableSingletons$ComposeSearchKt`.`lambda-1`,
                Z.q_2.c(
                    740558674,
                    SelectorSearchTrailing(textQuery, textQueryDelegate),
                    composerImpl
                ),
                N.p5(
                    (composerImpl.consume(colorSchemeLocal) as N.I_2).n,
                    (composerImpl.consume(colorSchemeLocal) as N.I_2).s
                ),
                null,
                composerImpl,
                906166326,
                6,
                4224
            )

        } else {
            composer.skipToGroupEnd()
        }
    }
}

/*
 * Builds the body of a search app bar as a composable lambda object. It keeps the active flag and
 * the query text in state, feeds both into a search bar, and places caller-supplied actions to its
 * right. Typing stores the query and, unless precheck mode is on, reports it at once through
 * onQuery. Submitting either closes the bar or, in precheck mode, passes onClear to a coroutine on
 * the IO dispatcher. Two effects re-run when the active flag or showPopup changes, handing those
 * values to helper blocks together with the active state.
 */
package com.vallalin.fdwork.compose.widget.search

import N.c5_2
import N.p5
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.vallalin.fdwork.R
import com.vallalin.fdwork.compose.search.ComposeSearchBar
import com.vallalin.fdwork.view_model.BaseViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Holds every app bar parameter so invoke reads the same values on each recomposition; when
 * vmScaffold is null, cleared keywords are not forwarded anywhere.
 */
internal class ComposeSearchAppBarComposeSearchAppBarClosure4(
    private val active: Boolean,
    private val vmScaffold: BaseViewModel?,
    private val usingPrecheck: Boolean,
    private val onQuery: (String?) -> Unit,
    private val onActive: (Boolean) -> Unit,
    private val showPopup: Boolean,
    private val modifierOuterRow: Modifier,
    private val onExpand: (Boolean) -> Unit,
    private val modifier: Modifier,
    private val colors: p5,
    private val keyPlaceholder: String,
    private val hasLeadingIcon: Boolean,
    private val actions: @Composable RowScope.() -> Unit
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // Saveable, so the active flag survives recreation; active only seeds it on first
        // composition, and later changes to that parameter do not reset it.
        val isActiveState = rememberSaveable {
            mutableStateOf(active)
        }

        // Plain remember, so the query starts empty and is not restored after recreation.
        val queryState = remember {
            mutableStateOf("")
        }

        val focusManager = LocalFocusManager.current

        val coroutineScope = rememberCoroutineScope()

        // Hands a non-empty query to the view model's keywords, then clears the field
        val onClear = {
            val keyword = queryState.value.takeIf { it.isNotEmpty() }

            if (keyword != null && vmScaffold != null) {
                // The safe call skips forwarding when newKeywords is null, but the field is still
                // cleared below.
                vmScaffold.newKeywords?.i(keyword)
            }

            queryState.value = ""
        }

        // The state is written first so the reported value matches what is shown; an empty field
        // is reported as null, for example deleting "ab" down to "" calls onQuery(null). In
        // precheck mode nothing is reported while typing.
        val onQueryChange: ((String) -> Unit) = { queryText ->
            queryState.value = queryText

            if (!usingPrecheck) {
                onQuery(queryState.value.takeIf { it.isNotEmpty() })
            }
        }

        // Keyed on the flag's value, so each change cancels the running block and starts a new
        // one.
        LaunchedEffect(
            isActiveState.value,
            ComposeSearchAppBarComposeSearchAppBarClosure4x1x1(onActive, isActiveState)
        )

        LaunchedEffect(
            showPopup,
            ComposeSearchAppBarComposeSearchAppBarClosure4x2x1(showPopup, isActiveState)
        )

        // Rebuilt whenever usingPrecheck or the active flag changes, so the derived value never
        // reads stale keys.
        val showSearchContent = remember(usingPrecheck, isActiveState.value) {
            derivedStateOf(
                ComposeSearchAppBarComposeSearchAppBarShowSearchContentClosure4x1x1(onExpand, usingPrecheck, isActiveState)
            )
        }

        Row(
            modifier = Modifier
                .then(modifierOuterRow),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // weight(1F) gives the search bar all the width the actions leave over.
            Box(
                modifier = Modifier.padding(0.dp).weight(1F).then(modifier),
                contentAlignment = Alignment.TopStart
            ) {
                ComposeSearchBar(
                    modifier = Modifier.fillMaxWidth(),
                    searchBoxModifier = Modifier.fillMaxWidth(),
                    query = queryState.value,
                    onQueryChange = { onQueryChange(it) },
                    onSearch = {
                        if (usingPrecheck) {
                            // The bar stays open here; work on onClear happens off the main thread
                            // and is cancelled if this composable leaves composition.
                            coroutineScope.launch(
                                Dispatchers.IO,
                                block = ComposeSearchAppBarComposeSearchAppBarClosure4x3x1x2x1x1(onClear)
                            )
                        } else {
                            // Without precheck, submitting only closes the bar, since the query
                            // already reached onQuery while typing.
                            isActiveState.value = false
                        }
                    },
                    active = isActiveState.value,
                    onActiveChange = { isActiveState.value = it },
                    placeholder = ComposeSearchAppBarComposeSearchAppBarClosure4x3x1x4(keyPlaceholder),
                    leadingIcon = if (!hasLeadingIcon) null else {
                        {
                            Icon(
                                modifier = Modifier
                                    .padding(horizontal = 5.dp)
                                    .size(20.dp),
                                painter = painterResource(id = R.drawable.ic_search),
                                contentDescription = null
                            )
                        }
                    },
                    trailingIcon = ComposeSearchAppBarComposeSearchAppBarClosure4x3x1x7(queryState, onQueryChange),
                    colors = colors
                )
            }

            // The actions receive showSearchContent, the focus manager and onClear, so they can
            // react to the expanded state and clear the query.
            CompositionLocalProvider(
                c5_2.a provides U1.d_2.d,
                content = ComposeSearchAppBarComposeSearchAppBarClosure4x3x2(
                    showSearchContent,
                    actions,
                    focusManager,
                    onClear
                )
            )
        }
    }
}

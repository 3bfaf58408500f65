/*
 * Shows a titled group of checkboxes and keeps the model's content in step with the selected ids.
 * Items, selected ids and fetch state are read as lifecycle-aware state from a form view model.
 * The model supplies a selection holder, an enabled flag and a uniqueness rule, and all of these
 * go to one ComposeCheckBox per item. A fetch-state box wraps the items, and its error action sets
 * the state back to FETCHING. The title and the validation text both read the same injected key
 * map.
 */
package com.vallalin.fdwork.compose.widget.base.check

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.lerp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.vallalin.fdwork.compose.handler.handlerRules.handlerRuleByType
import com.vallalin.fdwork.compose.handler.handlerRules.handlerRules
import com.vallalin.fdwork.compose.widget.base.ComposeFetchStateAnimBox
import com.vallalin.fdwork.compose.widget.base.SpacerInnerVertical
import com.vallalin.fdwork.compose.widget.base.text.ComposeBaseText
import com.vallalin.fdwork.compose.widget.base.text.ComposeValidateText
import com.vallalin.fdwork.compose.widget.handler.disableIdSetHandler
import com.vallalin.fdwork.compose.widget.handler.rememberSelection
import com.vallalin.fdwork.model.compose.ModelFlex
import com.vallalin.fdwork.template.widget.initKeySpinner
import com.vallalin.fdwork.template.widget.resize
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.koin.compose.koinInject
import org.koin.compose.viewmodel.koinViewModel
import org.koin.core.qualifier.named
import state.FetchState
import app.usecase.FormViewModel

/**
 * The view model is looked up from Koin under a key built from the model. Groups whose models give
 * the same key share one instance, and groups with different keys get separate ones.
 */
@Composable
fun ComposeCheckBoxGroup(
    model: ModelFlex,
    vmSelector: FormViewModel = koinViewModel(key = initKeySpinner(model)),
    vmSelectorMap: HashMap<String, String> = koinInject(named("KOIN_KEYMAP")),
    vmSelectorMapSize: Int = 0,
) {
    val singleSelection = model.singleSelection

    val vmSelectorFetchState = vmSelector.fetchState.collectAsStateWithLifecycle()
    val coroutine = rememberCoroutineScope()
    val items = vmSelector.items.collectAsStateWithLifecycle()
    val selectionIdSet = vmSelector.selectionIdSet.collectAsStateWithLifecycle()

    // Runs on every recomposition, with the same vmSelectorMapSize that is later passed as
    // disableId and to handlerRules.
    disableIdSetHandler(model, vmSelectorMapSize)

    val selection = rememberSelection(
        model = model,
        vmSelector = vmSelector,
        items = items,
        selectionIdSet = selectionIdSet,
        disableId = vmSelectorMapSize
    )
    val enabled = handlerRules(model, vmSelectorMapSize)
    // This rule is looked up by the type name "uniqueSelection" and passed unchanged to every
    // checkbox.
    val uniqueSelectionRule = handlerRuleByType(model, "uniqueSelection")

    // Keep the model's content in step with the selected ids
    LaunchedEffect(selectionIdSet.value) {
        // A null set leaves model.content as it was instead of clearing it. For example, a set {a,
        // b} becomes the mutable list [a, b], in the set's iteration order.
        if (selectionIdSet.value != null) {
            model.content = selectionIdSet.value?.toMutableList()
        }
    }

    Column(modifier = Modifier.fillMaxWidth()) {
        // spacer
        SpacerInnerVertical(8.resize(375))

        // lerp with fraction 1f gives the bodySmall end of the two styles.
        ComposeBaseText(
            keyTitle = model.keyTitle,
            roundBracketTitle = model.roundBracketTitle,
            values = vmSelectorMap,
            required = model.required,
            style = lerp(MaterialTheme.typography.bodyLarge, MaterialTheme.typography.bodySmall, 1f)
        )

        // spacer
        SpacerInnerVertical(8.resize(375))

        // Until the view model publishes a state, a null state is shown as FETCHING.
        ComposeFetchStateAnimBox(
            state = vmSelectorFetchState.value ?: FetchState.FETCHING,
            errorAction = {
                coroutine.launch(Dispatchers.Main) {
                    vmSelector.setFetchState(FetchState.FETCHING)
                }
            }
        ) {
            // A null items list draws no checkboxes inside the box.
            items.value?.forEach { item ->
                ComposeCheckBox(
                    item = item,
                    model = model,
                    selection = selection,
                    selectionIdSet = selectionIdSet,
                    enabled = enabled,
                    vmSelector = vmSelector,
                    singleSelection = singleSelection,
                    uniqueSelectionRule = uniqueSelectionRule
                )
            }
        }

        ComposeValidateText(
            model = model,
            values = vmSelectorMap
        )

        // spacer
        SpacerInnerVertical(15.resize(375))
    }
}

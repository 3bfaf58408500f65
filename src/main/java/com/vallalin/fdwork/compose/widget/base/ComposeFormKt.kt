/*
 * Builds compose form layouts from ModelFlex items. CommonFormFlex observes the view model's live
 * data (visible keys, required set, enabled set, validation flag) and takes its items either
 * directly or from rememberModelFlex. Inside a LaunchedEffect it writes required and enabled flags
 * onto each item, then copies the items into a snapshot list that feeds the FlowRow.
 * ComposeInnerForm looks up a map in the view model info under an item's text key and, when one is
 * found, shows it as a nested config-json form backed by a keyed ConfigFormModel.
 */
package com.vallalin.fdwork.compose.widget.base

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.Dp

import com.vallalin.fdwork.compose.widget.handler.rememberModelFlex
import com.vallalin.fdwork.compose.widget.lazy_list.ComposeFormConfigJson
import com.vallalin.fdwork.model.compose.ModelFlex
import com.vallalin.fdwork.template.config_json.initInfoByViewModel
import com.vallalin.fdwork.template.widget.commonCardRadii
import com.vallalin.fdwork.template.widget.getFieldValue
import com.vallalin.fdwork.template.widget.initKeyForm
import com.vallalin.fdwork.template.widget.resize
import com.vallalin.fdwork.view_model.BaseViewModel

import action.ActionList
import app.config.form.ConfigFormModel
import app.form.ComposeNavigator

import org.koin.compose.koinInject
import org.koin.compose.viewmodel.koinViewModel
import org.koin.core.qualifier.named
import org.koin.core.parameter.parametersOf

@OptIn(ExperimentalLayoutApi::class)
@Composable
fun CommonFormFlex(
    modifier: Modifier = Modifier,
    model: BaseViewModel? = null,
    navigator: ComposeNavigator? = null,
    flexItems: List<ModelFlex>? = null,
    flexItemsFallback: List<ModelFlex>? = null,
    actionList: ActionList<List<ModelFlex>>? = null,
    spacing: Dp = resize(40, 375),
    header: @Composable () -> Unit = {},
    footer: @Composable () -> Unit = {}
) {
    // When no model is passed, the key map is injected from Koin under the "KOIN_KEYMAP" qualifier
    // instead.
    val sauryKeyMap = model?.sauryKeyMap ?: koinInject(named("KOIN_KEYMAP"))

    // Each of these states is null when model is null, so the later null checks also stand for "no
    // view model".
    val visibleState = model?.visible?.observeAsState()

    val mfSetState = model?.mfSet?.observeAsState()

    val enabledSetState = model?.enabledSet?.observeAsState()

    val validateFlagState = model?.validateFlag?.observeAsState()

    val originActionList = actionList?.observeAsState()

    // rememberModelFlex is only called when flexItems is null, so visibility, the fallback list
    // and the action list only shape the items on that path.
    val originFlex = if (flexItems == null) rememberModelFlex(
        visibleState,
        flexItemsFallback,
        originActionList
    ) else flexItems

    // Rendering reads this remembered list, not originFlex, so any change to the items shows only
    // after the effect below has run again.
    val cacheFlex = remember {
        mutableStateListOf<ModelFlex>()
    }

    // refresh the required / enabled flags and the cached items whenever the inputs change
    LaunchedEffect(
        mfSetState?.value,
        validateFlagState?.value,
        enabledSetState?.value,
        originFlex,
        visibleState?.value?.size
    ) {
        // Received the new form required keys string list and setup new required flag
        if (mfSetState != null) {
            // A null set leaves the flags as they are, while an empty set makes every item not
            // required, because contains is false for all of them.
            mfSetState.value?.let {
                originFlex?.forEach { flex ->
                    flex.required = it.contains(flex.keyPermission)
                }
            }
        }

        if (enabledSetState != null) {
            // Unlike the required set, an empty enabled set is turned into null here, so it leaves
            // every item's enabled flag unchanged instead of disabling them all.
            enabledSetState.value?.ifEmpty { null }?.let {
                originFlex?.forEach { flex ->
                    flex.enabled = it.contains(flex.keyPermission)
                }
            }
        }

        // The list is refilled only after the flags are set, so items reach the row already
        // updated; a null originFlex leaves it empty.
        cacheFlex.run {
            clear()
            originFlex?.toCollection(this)
        }
    }

    Column(
        modifier = Modifier,
        horizontalAlignment = Alignment.Start
    ) {
        header()

        // The extra gap above the form is only added when more than one item is cached.
        if (cacheFlex.size > 1) {
            // the leading form types (by ordinal) that get an extra gap above the form
            when (cacheFlex.firstOrNull()?.formType?.ordinal) {
                1, 16, 2, 3, 11 -> SpacerInnerVertical(resize(10, 375))
            }
        }

        // The caller's modifier is applied after the padding here and is also passed to the
        // closure.
        FlowRow(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = spacing, end = spacing, top = spacing, bottom = spacing)
                .then(modifier)
        ) {
            ComposeFormCommonFormFlexClosure2x1(
                validateFlagState,
                cacheFlex,
                model,
                navigator,
                sauryKeyMap,
                modifier,
                flexItems
            )
        }

        footer()
    }
}

// Renders a nested config-json form when the flex text key resolves to a map of the view model's info
@Composable
fun ComposeInnerForm(
    modifier: Modifier = Modifier,
    viewModel: BaseViewModel? = null,
    navigator: ComposeNavigator? = null,
    model: ModelFlex
) {
    val context = LocalContext.current
    val textKey = model.textKey
    // The safe cast gives null when the value is not a map, and in that case nothing is rendered.
    val map = if (textKey != null) {
        initInfoByViewModel(viewModel).getFieldValue(textKey) as? MutableMap<String, Any?>
    } else {
        null
    }

    if (map != null) {
        // The key from initKeyForm keys the ConfigFormModel, so items with different keys get
        // separate view model instances, each built from the context and this map.
        val key = initKeyForm(model)
        val formModel = koinViewModel<ConfigFormModel>(key = key, parameters = { parametersOf(context, map) })

        Box(
            modifier = Modifier
                .background(MaterialTheme.colorScheme.background, RoundedCornerShape(commonCardRadii()))
                .then(modifier)
        ) {
            ComposeFormConfigJson(
                model = formModel,
                navigator = navigator,
                map = map,
                path = model.path,
                flex = model
            )
        }
    }
}

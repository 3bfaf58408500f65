/*
 * Two internal composables render one ModelFlex nested in a card or a form.
 * ComposeCardInnerModelFlex shows the items its handler selects, then finds the model in its view
 * model's flex list to choose what closes the block: a spacer when the next sibling is hidden, a
 * dashed divider when that sibling is a table entry. ComposeFormInnerModelFlex loads the config
 * JSON at the model's path and derives a value key from the view model's info, chosen by the
 * model's selectType. That key names the FlexFormViewModel that drives ComposeTableCellForm in
 * form mode.
 */
package com.vallalin.fdwork.compose.widget.base

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.LocalRippleConfiguration
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.RippleConfiguration
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.vallalin.fdwork.compose.handler.handlerRules.rememberConfigJson
import com.vallalin.fdwork.compose.widget.handler.cardInnerModelFlexHandler
import com.vallalin.fdwork.compose.widget.table.ComposeTableCellForm
import com.vallalin.fdwork.model.compose.ModelFlex
import com.vallalin.fdwork.model.config.ModelConfigJson
import com.vallalin.fdwork.model.response.ResponseAction
import com.vallalin.fdwork.model.response.setting.FlowActionDto
import com.vallalin.fdwork.template.base.ModelTemplateConvertToIdClosure23
import com.vallalin.fdwork.template.base.ModelTemplateConvertToIdClosure24
import com.vallalin.fdwork.template.base.ModelTemplateConvertToIdClosure25
import com.vallalin.fdwork.template.base.isUsefulValue
import com.vallalin.fdwork.template.config_json.initInfoByViewModel
import com.vallalin.fdwork.template.widget.commonCardRadii
import com.vallalin.fdwork.template.widget.hMargin
import com.vallalin.fdwork.template.widget.initKeyCell
import com.vallalin.fdwork.template.widget.semiHMargin
import com.vallalin.fdwork.view_model.BaseViewModel
import dimens.Dimens
import log.Logger as Logger2
import org.koin.compose.viewmodel.koinViewModel
import pagevm.FlexCallbackViewModel
import pagevm.FlexConfigViewModel
import pagevm.FlexDetailViewModel
import pagevm.FlexPageViewModel
import ripples.Ripples
import app.usecase.FlexFormViewModel

@Composable
internal fun ComposeCardInnerModelFlex(
    viewModel: BaseViewModel? = null,
    model: ModelFlex,
    count: Int = 0,
    inCommonCard: Boolean = false,
    isForm: Boolean = false,
    listState: LazyListState? = null,
    onAction: (FlowActionDto) -> Unit = {},
) {

    // Null when there is no view model; then no sibling can count as hidden.
    val visible = viewModel?.visible

    val currentDepthVis = visible?.observeAsState()

    // These start in the plain case, a shown next sibling and no table divider, until the effect
    // has looked the model up.
    var hasNextChild by remember { mutableStateOf(true) }
    var nextIsTable by remember { mutableStateOf(false) }

    val handler = cardInnerModelFlexHandler(viewModel, model, count)

    // The items shown are the handler's selectedIds, recomposed whenever that LiveData emits.
    val selectedIds = handler.selectedIds.observeAsState()

    LaunchedEffect(viewModel, model, currentDepthVis) {

        // Each view model kind keeps its flat flex list in a different LiveData; any other kind
        // gives null, and both flags keep their defaults.
        val flexLiveData = when (viewModel) {

            is FlexPageViewModel -> viewModel.flexList

            is FlexConfigViewModel -> viewModel.pageConfig

            is FlexCallbackViewModel -> viewModel.pageCallback

            is FlexDetailViewModel -> viewModel.pageCallback

            else -> null
        }

        // The list is read once per run of the effect, not observed, and the cast is unchecked.
        val baseList = flexLiveData?.value as List<ModelFlex>?

        baseList?.indexOf(model)?.takeIf { it >= 0 }?.let { thisIndex ->

            val nextIndex = thisIndex + 1

            // The next sibling is hidden only when it has a keyPermission and a loaded visible set
            // lacks it. For example, with the model at index 2, item 3 keyed "b" and the visible
            // set {"a"}, the sibling is hidden, so hasNextChild becomes false and the spacer is
            // drawn.
            val nextHidden = baseList.getOrNull(nextIndex)?.keyPermission?.let {
                currentDepthVis?.value?.contains(it) == false
            } ?: false

            hasNextChild = !nextHidden

            // Type 11 is a table entry
            nextIsTable = hasNextChild && baseList.getOrNull(nextIndex)?.type == 11
        }
    }

    ComposeCardOrContent(
        modifier = Modifier.background(MaterialTheme.colorScheme.background),
        handler = handler,
        items = selectedIds.value,
        visibleItems = selectedIds.value,
        inCommonCard = inCommonCard,
        isForm = isForm,
        horizontalPadding = semiHMargin(),
        verticalPadding = 0.dp,
        listState = listState,
        onAction = onAction,
    )

    // Drawn after the content, so the dashed line falls between this model and the table entry
    // after it.
    if (nextIsTable) {

        Row(modifier = Modifier.fillMaxWidth().padding(horizontal = hMargin())) {

            DashedDivider(Modifier.fillMaxWidth())
        }
    }

    // When the next sibling is hidden, this spacer gives the block its bottom gap.
    if (!hasNextChild) {

        SpacerInnerVertical(semiHMargin(), Modifier.fillMaxWidth())
    }
}

@Composable
internal fun ComposeFormInnerModelFlex(
    viewModel: BaseViewModel? = null,
    model: ModelFlex,
    key: Int = 0,
) {

    val path = model.path

    // Null until the config for this path is available; nothing is drawn before then.
    val item: MutableState<ModelConfigJson?> = rememberConfigJson(
        path = path,
    )
    val mContext = LocalContext.current

    // With no info, the map is empty and most branches give null, but the joinToString branches
    // and actualControllers still build a string.
    val map = initInfoByViewModel(viewModel) ?: HashMap()

    val onlyKey = model.keyPermission

    val type = model.selectType

    // Value of the first key whose entry is not empty
    fun firstFilled(vararg keys: String?): String? =
        keys.firstOrNull { !map[it]?.toString().isNullOrEmpty() }?.let { map[it]?.toString() }

    // The value key picks the shown record's identifying field by selectType. For comboBox with
    // {value: "", id: 7}, the value is empty, so firstFilled moves on and gives "7". The default
    // branch checks the null key first, then id, hash and value.
    val valueKey: String? = when (val info: Any = map) {

        is ResponseAction -> info.condition

        is Map<*, *> -> when (type) {

            "caseContractList", "case", "nickName", "invoiceCaseClient" -> firstFilled("id")

            "actions" -> firstFilled("name", "value")

            "comboBox" -> firstFilled("value", "id")

            "caseSerialId" -> firstFilled("sequenceNumber")

            "enum" -> arrayOf("key").joinToString(transform = ModelTemplateConvertToIdClosure25(map))

            "currency" -> firstFilled("code", "value", "id")

            "hourPay" -> arrayOf("rate").joinToString(transform = ModelTemplateConvertToIdClosure24(map))

            "organization" -> firstFilled("id", "officeId")

            "employee" -> arrayOf("userId", "id").firstOrNull {
                // Only a String, Int, Long or Double that isUsefulValue accepts counts; a value of
                // any other type makes that key be skipped.
                when (val value = map[it]) {
                    is String -> isUsefulValue(value)
                    is Int -> isUsefulValue(value)
                    is Long -> isUsefulValue(value)
                    is Double -> isUsefulValue(value)
                    else -> false
                }
            }?.let { map[it]?.toString() }

            "entityNames" -> firstFilled("id", "name")

            "actualControllers" -> map.toString()

            "polymerizationFlowState" -> arrayOf("value", "name")
                .joinToString(transform = ModelTemplateConvertToIdClosure23(map))

            else -> firstFilled(null, "id", "hash", "value")
        }

        else -> null
    }

    // The same key names the form view model below and is passed to the cell, so the path, depth,
    // model and value key together tell cells apart.
    val initKey = initKeyCell(onlyKey, path, key, model, valueKey)

    val actualConfigJson = item.value

    // Nothing renders until the config has loaded and the model has views.
    if (actualConfigJson != null) {

        model.views?.let {

            Logger2.log("views ================== $it")

            // A koinViewModel with the same key gives back the same instance, so the cell keeps
            // its form state across recompositions.
            val state = koinViewModel<FlexFormViewModel>(key = initKey)

            // Set again on every composition, before the cell is drawn.
            state.formMode.value = true

            // The cell takes its rows as a list; here that list holds the one info map.
            val map1 = mutableListOf(map)

            // These two writes change the model and the loaded config in place on each
            // composition, before they are handed to the cell.
            model.tableType = "form"

            actualConfigJson.views = it

            ComposeTableCellForm(
                viewModel = state,
                initKey = initKey,
                mContext = mContext,
                modelInfoMap = map,
                views = it,
                viewMap = map1,
                modelFlex = model,
                parentModel = viewModel,
                config = actualConfigJson,
                isDialog = false,
                currentDepth = key,
            )
        }
    }
}

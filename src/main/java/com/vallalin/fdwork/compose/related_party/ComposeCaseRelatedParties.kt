package com.vallalin.fdwork.compose.related_party

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import app.config.form.ViewListModel
import com.vallalin.fdwork.compose.handler.handlerRules.rememberConfigJson
import com.vallalin.fdwork.compose.widget.base.BaseBottomSheet
import com.vallalin.fdwork.compose.widget.base.CommonFormFlex
import com.vallalin.fdwork.compose.widget.base.composeSectionTitle
import com.vallalin.fdwork.compose.widget.base.ComposeCommonCard
import com.vallalin.fdwork.model.compose.ModelFlex
import com.vallalin.fdwork.model.config.ModelConfigJson
import com.vallalin.fdwork.template.widget.initKeyCell
import com.vallalin.fdwork.template.widget.initKeyContent
import org.koin.compose.viewmodel.koinViewModel

/**
 * The related parties of a record's detail (view type 39): a title, then [ComposeCaseRelatedParties] over the record's
 * parties (the view's textKey), each a card of the view's expandPath config, its detail the view's path config.
 */
fun LazyListScope.composeCaseRelatedParties(
    visibleSet: HashSet<String>? = null,
    configJsonFlex: Pair<ModelFlex, List<ModelFlex>>,
) {
    val model = composeSectionTitle(visibleSet, configJsonFlex) ?: return
    item(key = initKeyContent(model), contentType = configJsonFlex.first.keyTitle) {
        // the cards' config, kept on the view: back in view, the item is laid out whole at once
        val containerConfigJson by rememberConfigJson(path = model.expandPath, initJson = model.configJson)
        model.configJson = containerConfigJson
        @Suppress("UNCHECKED_CAST")
        ComposeCaseRelatedParties(
            model = model,
            path = model.path.orEmpty(),
            list = (model.content as? List<MutableMap<String?, String?>>).orEmpty(),
            containerConfigJson = containerConfigJson,
        )
    }
}

/**
 * The parties [list], each a card of [containerConfigJson]'s views with its values; tapping one shows it alone in
 * [ComposeBottomSheetRelatedParties], with its detail by the config at [path].
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ComposeCaseRelatedParties(
    modifier: Modifier = Modifier,
    model: ModelFlex,
    path: String,
    list: List<MutableMap<String?, String?>>,
    containerConfigJson: ModelConfigJson?,
) {
    val context = LocalContext.current
    val showIdsState = remember { mutableStateOf<Set<String>>(emptySet()) }
    val showBottomSheetState = remember { mutableStateOf(false) }
    // a party's id as the sheet's filter reads it for the view's selectType ("entityNames": its id, else its name)
    val getId: (MutableMap<String?, String?>) -> Any = { other -> (other["id"] ?: other["name"]).toString() }
    val cards = containerConfigJson?.views?.let { views ->
        list.mapIndexed { index, item ->
            koinViewModel<ViewListModel>(
                key = initKeyCell(model.keyPermission, path, index, id = getId(item).toString()),
                parameters = ComposeCaseRelatedPartiesComposeCaseRelatedPartiesVmClosure1x1x1x1(context, item, containerConfigJson),
            )
        }
    }.orEmpty()
    Column(modifier = modifier) {
        cards.forEachIndexed { index, vmCard ->
            val items by vmCard.viewsFlow().collectAsState()
            ComposeCommonCard(
                onClick = ComposeCaseRelatedPartiesComposeCaseRelatedPartiesClosure1x1x2x1(getId, list[index], showIdsState, showBottomSheetState),
            ) {
                CommonFormFlex(model = vmCard, flexItems = items)
            }
        }
    }
    val shown = list.indexOfFirst { getId(it).toString() in showIdsState.value }
    ComposeBottomSheetRelatedParties(
        vmCard = cards.getOrNull(shown),
        tableModel = model,
        path = path,
        groups = list,
        showIds = HashSet(showIdsState.value),
        visible = showBottomSheetState.value,
        onDismiss = ComposeCaseRelatedPartiesComposeCaseRelatedPartiesClosure1x1x4x1(showBottomSheetState),
    )
}

/** A sheet of the [groups] whose ids are in [showIds] (all of them when it is empty): each its card and its detail. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ComposeBottomSheetRelatedParties(
    vmCard: ViewListModel?,
    tableModel: ModelFlex,
    path: String,
    groups: List<Any>,
    showIds: HashSet<String>?,
    visible: Boolean,
    onDismiss: () -> Unit,
) {
    BaseBottomSheet(visible = visible, onDismiss = onDismiss) {
        ComposeCaseRelatedPartiesComposeBottomSheetRelatedPartiesClosure3(groups, showIds, tableModel, vmCard, path).invoke(this)
    }
}

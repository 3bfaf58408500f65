/*
 * Renders caller content with a narrow status-coloured bar on its start side when the config JSON
 * enables status colour, and renders the content directly otherwise. The status text is worked out
 * in two stages. A first effect, keyed on the sorted info map, runs a resolution block on a
 * background dispatcher and is handed the relation-type state holder. A second effect, restarted
 * through key() whenever that relation type changes, picks a category for the first type-31 flex
 * item or falls back to the raw info value. The resulting text selects the bar colour through one
 * of two theme lookups.
 */
package com.vallalin.fdwork.compose.widget.status

import actions.ActionList
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.layoutId
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.ConstraintSet
import androidx.constraintlayout.compose.Dimension
import com.vallalin.fdwork.model.compose.ModelFlex
import com.vallalin.fdwork.model.config.ModelConfigJson
import com.vallalin.fdwork.model.response.ResponseAction
import com.vallalin.fdwork.template.base.findMapRecursive
import com.vallalin.fdwork.template.config_json.initInfoByViewModel
import com.vallalin.fdwork.template.widget.getFieldValue
import com.vallalin.fdwork.template.widget.resize
import com.vallalin.fdwork.view_model.BaseViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import theme.isSameStatus
import theme.statusColor
import theme.statusColorsSafe
import theme.statusKey

@Composable
fun ComposeStatusContainer(
    modifier: Modifier = Modifier,
    model: BaseViewModel? = null,
    json: ModelConfigJson? = null,
    flexItems: List<ModelFlex>? = null,
    otherFlexItems: List<ModelFlex>? = null,
    actionList: ActionList? = null,
    content: @Composable (Modifier) -> Unit = {}
) {
    // True only when json is non-null and its hasStatusColor flag is set; because json is the
    // remember key, passing a different json instance recomputes it.
    val hasStatusColor by remember(json) {
        derivedStateOf { json != null && json.hasStatusColor }
    }

    // The state holder itself is kept, not just its value, so it can be handed to the background
    // resolution block below while the delegate still reads it here.
    val csrRelationTypeState = remember { mutableStateOf<String?>(null) }
    val csrRelationType by csrRelationTypeState

    // Sorting before toString makes the key independent of entry order, so the effect restarts
    // only when the info content changes; a null info map gives the key "null".
    val infoKey =
        initInfoByViewModel(model)?.toSortedMap().toString()

    // Resolves the CSR relation type in the background whenever the info changes
    LaunchedEffect(infoKey) {
        // With no view model nothing is resolved, so csrRelationType stays null.
        if (model == null) return@LaunchedEffect
        // Runs the resolution block on Dispatchers.Default, off the main thread; the block is
        // given the model, the flex items and the relation-type state holder.
        withContext(
            Dispatchers.Default,
            ComposeStatusContainerComposeStatusContainerClosure1x1x1(model, flexItems, csrRelationTypeState)
        )
    }

    if (hasStatusColor) {
        // Bar width in Dp; the two ids tie the constraint set to the layoutId modifiers inside the
        // layout.
        val landingWidth = resize(4, 375)
        val ids = arrayOf("statusBar", "content")

        // Starts null and has no remember key, so it keeps its last value until the status effect
        // writes a new one.
        var statusText by remember {
            mutableStateOf<String?>(null)
        }

        // Narrow status bar on the start side, content filling the rest
        val constraintSet = ConstraintSet {
            val refs = ids.map { createRefFor(it) }

            constrain(refs[0]) {
                width = Dimension.value(landingWidth)
                height = Dimension.fillToConstraints
                start.linkTo(parent.start)
                top.linkTo(parent.top)
                bottom.linkTo(parent.bottom)
            }

            // Content starts at the bar's end and stretches to the parent's end, so it takes all
            // the remaining width.
            constrain(refs[1]) {
                width = Dimension.fillToConstraints
                start.linkTo(refs[0].end)
                top.linkTo(parent.top)
                end.linkTo(parent.end)
                bottom.linkTo(parent.bottom)
            }
        }

        // Used only as an effect key; because it is the same first type-31 item the effect looks
        // up, the effect restarts when that item changes.
        val flexOtherItems = flexItems?.find { it.type == 31 }
        val condition = model?.configJsonMap?.get("info")?.let { info ->
            when (info) {
                is ResponseAction -> info.condition
                is Map<*, *> -> {
                    // First key whose value is not empty
                    val targetKey = arrayOf(null, "id", "hash", "value").firstOrNull { key ->
                        !info[key]?.toString().isNullOrEmpty()
                    }
                    // For example, {id: "", hash: "h1"} skips the null key and "id", then yields
                    // "h1"; if every value is empty, condition is null.
                    targetKey?.let { info[it]?.toString() }
                }

                else -> null
            }
        }

        // Reactively update status based on the flex items and the current info
        key(csrRelationType) { // the relation type comes in later: the status effect runs again with it
        LaunchedEffect(flexItems, otherFlexItems, actionList, flexOtherItems, condition) {
            flexItems?.firstOrNull { it.type == 31 }?.let { flex ->
                // Category of the flow action for the relation type whose name matches the status text
                val findFlowActionCategory: (BaseViewModel?, String, ModelFlex) -> String? =
                    { viewModel, relationType, flexItem ->
                        viewModel?.flowState?.flowKeys?.get(relationType)?.myList
                            ?.firstOrNull { it.name == flexItem.statusText }
                            ?.category
                            ?.takeIf { it.isNotEmpty() }
                    }

                // Read once, so every branch of a single run sees the same relation type.
                val rel = csrRelationType

                val category: String? = when {
                    rel != null -> {
                        if (rel == "CsrRequest") {
                            val infoObj = model?.configJsonMap?.get("info")
                            val statusText = infoObj.findMapRecursive(flex.textKey)?.toString()

                            // toBoolean is true only for "true" ignoring case, and a missing
                            // isConflict counts as false. One conflicting exemption on a "BW"
                            // status is enough to give "Return".
                            if (statusText == "BW" && (infoObj.getFieldValue("csrExemptions") as? List<*>)
                                    ?.any { isConflict ->

                                        return@any (isConflict.getFieldValue("isConflict")
                                            ?.toString()
                                            .toBoolean())

                                    } == true
                            ) {
                                "Return"
                            } else {
                                findFlowActionCategory(model, rel, flex)
                            }
                        } else {
                            findFlowActionCategory(model, rel, flex)
                        }
                    }

                    else -> null
                }

                // Used when no relation-type category was found: the view model's flowActions are
                // searched by the flex item's statusText.
                val finalCategory = category ?: model?.flowActions
                    ?.find { it.name == flex.statusText }
                    ?.category

                // An empty category is treated like null, and the raw info value at textKey is
                // used instead, which may itself be null.
                val currentStatusText =
                    if (finalCategory != null && finalCategory.isNotEmpty()) {
                        finalCategory
                    } else {
                        // fallback: check configJsonMap for category text
                        val infoValue = model?.configJsonMap
                            ?.get("info")
                            .findMapRecursive(flex.textKey)
                            ?.toString()

                        infoValue
                    }

                // Writing this state recomposes the layout, which recolours the bar.
                statusText = currentStatusText
            }
        }
        }

        ConstraintLayout(
            constraintSet = constraintSet,
            modifier = Modifier.height(100.dp)
        ) {
            // Read once so that all five comparisons test the same value.
            val status = statusText
            // Standard flow statuses and any other status use different colour lookups
            val color = if (
                !isSameStatus(statusKey("Incomplete"), status) &&
                !isSameStatus(statusKey("Ready"), status) &&
                !isSameStatus(statusKey("Submitted"), status) &&
                !isSameStatus(statusKey("Approved"), status) &&
                !isSameStatus(statusKey("Rejected"), status)
            ) {
                // Any status outside the five standard ones goes through the safe lookup.
                statusColorsSafe(statusText)
            } else {
                statusColor(statusText)
            }

            Box(
                modifier = Modifier
                    .layoutId(ids[0])
                    .background(color)
            )

            // layoutId comes first and the caller's modifier is chained after it, so the content
            // stays bound to its constraints.
            content(Modifier.layoutId(ids[1]).then(modifier))
        }
    } else {
        // With no status colour, the caller's modifier is passed on unchanged and no bar or fixed
        // height is applied.
        content(modifier)
    }
}

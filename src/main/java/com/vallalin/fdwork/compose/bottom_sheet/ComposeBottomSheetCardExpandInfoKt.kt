/*
 * Shows a bottom sheet with expanded details for one list item. The outer composable resolves a
 * config for the path, obtains a view model keyed to that item, loads the asset config into it and
 * copies global config entries. It then hands everything to a second composable that draws the
 * sheet. That sheet's title is the item's first non-empty name-like field, or the model's
 * placeholder key if none is found.
 */
package com.vallalin.fdwork.compose.bottom_sheet

import android.content.Context
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import api.ApiService
import com.vallalin.fdwork.compose.handler.handlerRules.getConfigJsonAsset
import com.vallalin.fdwork.compose.handler.handlerRules.rememberConfigJson
import com.vallalin.fdwork.compose.widget.base.BaseBottomSheet
import com.vallalin.fdwork.compose.widget.base.ComposeDragHandleTitle
import com.vallalin.fdwork.model.compose.ModelFlex
import com.vallalin.fdwork.model.config.ModelConfigJson
import com.vallalin.fdwork.model.response.ResponseAction
import com.vallalin.fdwork.template.config_json.initBranch
import com.vallalin.fdwork.template.widget.initKeyCell
import com.vallalin.fdwork.view_model.BaseViewModel
import json.JsonConverter
import org.koin.compose.koinInject
import org.koin.compose.viewmodel.koinViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.parameter.parametersOf
import util.RegexMatcher
import app.config.form.ViewListModel

@Composable
fun ComposeBottomSheetCardExpandInfo(
    simplifiedModel: ModelFlex,
    expandPath: String,
    index: Int = 0,
    item: Map<String, Any?>? = null,
    hasBottomSpacer: Boolean = false,
    onHide: () -> Unit = {}
) {

    val context = LocalContext.current

    val api: ApiService = koinInject()

    val gson: JsonConverter = koinInject()


    // The key is built from permission, path, index and the item's id. Items that differ in any of
    // these get separate view model instances, while recomposing with the same inputs reuses one.
    val key = initKeyCell(
        keyPermission = simplifiedModel.keyPermission,
        origin = expandPath,
        index = index,
        value = getIdFromItem(item)
    )


    val configJson by rememberConfigJson(
        path = expandPath,
    )

    // Nothing is rendered until the remembered config is non-null. Its views are then passed into
    // the view model's parameters.
    configJson?.let { conf ->

        val vmExpandContent = koinViewModel<ViewListModel>(
            key = key,
            parameters = { createParametersHolder(context, item, conf) }
        )

        // Keyed on expandPath, so the asset is fetched again only when the path changes, not on
        // every recomposition. A null result leaves the view model unchanged.
        LaunchedEffect(expandPath) {
            getConfigJsonAsset(
                api,
                gson,
                expandPath,
                context,
                initBranch(context)
            )?.let {
                it.singleLine = false
                vmExpandContent.updateViewModel(it)
            }
        }

        // Copy only the global entries into the view model's config map
        simplifiedModel.configJsonMap?.forEach { entry ->
            if (RegexMatcher.matches(RegexMatcher.compile("global:/.*"), entry.key)) { vmExpandContent.configJsonMap[entry.key] = entry.value }
        }

        ComposeBottomSheetCardExpandInfoMore(vmExpandContent, simplifiedModel, member = item, hasBottomSpacer = hasBottomSpacer, onHidden = onHide)
    }
}

@Composable
fun ComposeBottomSheetCardExpandInfoMore(
    viewModel: BaseViewModel? = null,
    modelFlex: ModelFlex,
    member: Map<String, Any?>? = null,
    hasBottomSpacer: Boolean = false,
    onHidden: () -> Unit = {}
) {

    // Recomputed only when member changes. Keys are tried in the listed order, and the first one
    // with a non-empty string value wins. For example, {employeeName=A, name=B} gives "A", while a
    // null member gives null.
    val userName by remember(member) {
        mutableStateOf(
            when (val value: Any? = member) {
                is ResponseAction -> value.displayName
                is String -> value
                is Map<*, *> -> arrayOf(
                    "inChargeLawyerName",
                    "confirmLawyerName",
                    "lawyerName",
                    "employeeName",
                    "displayName",
                    "userName",
                    "name"
                ).firstNotNullOfOrNull { key ->
                    value[key]?.toString().takeIf { !it.isNullOrEmpty() }
                }
                else -> null
            }
        )
    }

    // When userName is null, the title falls back to placeholderKey. The title's hide action and
    // the sheet's own hide both call onHidden.
    BaseBottomSheet(
        hasBottomSpacer = hasBottomSpacer,
        title = {
            ComposeDragHandleTitle(
                title = userName ?: modelFlex.placeholderKey,
                onHide = onHidden
            )
        },
        onHide = onHidden
    ) {

        // All content sits in one lazy item, so it is composed as a single block rather than as
        // separate rows.
        LazyColumn {
            item {
                ComposeBottomSheetCardExpandContent(viewModel, member)
            }
        }
    }
}

private fun createParametersHolder(
    context: Context,
    value: Map<String, Any?>?,
    configJson: ModelConfigJson
): ParametersHolder {
    // The context, the item and the config views are passed in this order. The view model's
    // definition reads them by that position.
    return parametersOf(context, value, configJson.views)
}

/**
 * Keys are tried in order, starting with a null-keyed entry, and the first non-empty string value
 * is returned. For example, {id="", hash=x} gives "x", {id=5} gives "5", and a map with none of
 * these keys gives null.
 */
private fun getIdFromItem(item: Map<String, Any?>?): String? {
    return when (val value: Any? = item) {
        is ResponseAction -> value.condition
        is Map<*, *> -> arrayOf(null, "id", "hash", "value")
            .firstNotNullOfOrNull { key ->
                value[key]?.toString().takeIf { it.isNullOrEmpty().not() }
            }
        else -> null
    }
}

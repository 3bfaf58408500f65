package com.vallalin.fdwork.compose.widget.case_lawyer

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.compose.ui.Modifier
import androidx.compose.foundation.background
import com.vallalin.fdwork.compose.handler.base.handlerCaseLawyerList
import com.vallalin.fdwork.compose.widget.base.ComposeBodyText
import com.vallalin.fdwork.compose.widget.base.ComposeCommonCard
import com.vallalin.fdwork.compose.widget.base.ComposeTitleText
import com.vallalin.fdwork.model.compose.ModelFlex
import com.vallalin.fdwork.template.widget.hMargin
import com.vallalin.fdwork.template.widget.initKeyContent
import com.vallalin.fdwork.template.widget.initKeyStickyHeader
import com.vallalin.fdwork.template.widget.semiVMargin
import com.vallalin.fdwork.view_model.BaseViewModel
import app.action.FieldNameConstants
import enums.CaseLawyerFilter

/**
 * The case lawyers of a record's detail (view type 21): a title, then the lawyers grouped by role
 * ([ComposeCaseLawyerList]); shown only when the group's keyPermission is visible.
 */
@OptIn(ExperimentalFoundationApi::class)
fun LazyListScope.composeCaseLawyerList(
    viewModel: BaseViewModel? = null,
    visibleSet: HashSet<String>? = null,
    configJsonFlex: Pair<ModelFlex, List<ModelFlex>>,
    vmExpandSet: SnapshotStateMap<String, *>? = null,
    vmExpandState: SnapshotStateMap<String, Boolean>? = null,
) {
    viewModel ?: return
    val title = configJsonFlex.first
    val model = configJsonFlex.second.firstOrNull() ?: title
    if (visibleSet?.contains(title.keyPermission) != true) return
    stickyHeader(key = initKeyStickyHeader(model)) {
        ComposeTitleText(
            modifier = Modifier
                .fillMaxWidth()
                .background(MaterialTheme.colorScheme.background.copy(0.7f))
                .padding(horizontal = hMargin(), vertical = semiVMargin()),
            textKey = title.keyTitle,
            roundBracketTitle = title.roundBracketTitle ?: title.placeholderSupplementKey,
        )
    }
    item(key = initKeyContent(model), contentType = title.keyTitle) {
        val validateFlag = viewModel.validateFlag.observeAsState()
        ComposeCaseLawyerListComposeCaseLawyerListClosure1x1(
            model, validateFlag, model.content, viewModel, false
        ).invoke(visibleSet.contains(title.keyPermission))
    }
}

/** The lawyers' allocation of a record's detail (view type 50): the lawyer groups with their allocation ratios (the model's type 50). */
fun LazyListScope.composeCaseLawyerAllocation(
    viewModel: BaseViewModel? = null,
    visibleSet: HashSet<String>? = null,
    configJsonFlex: Pair<ModelFlex, List<ModelFlex>>,
    vmExpandSet: SnapshotStateMap<String, *>? = null,
    vmExpandState: SnapshotStateMap<String, Boolean>? = null,
) = composeCaseLawyerList(viewModel, visibleSet, configJsonFlex, vmExpandSet, vmExpandState)

/**
 * The lawyers of a case grouped by role: one card per role of the model's views (its `tag` is the `lawyerRole`
 * of the lawyers in it), listing the lawyers of that role.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ComposeCaseLawyerList(
    viewModel: BaseViewModel,
    model: ModelFlex,
    isForm: Boolean,
    lawyerList: MutableList<Map<String, Any>>?,
    rules: Boolean,
    validateFlag: Int,
) {
    val tags = remember(model) { mutableStateListOf<String>() }
    val groupKeys = remember(model) { mutableStateListOf<ModelFlex>() }
    val memberData = handlerCaseLawyerList(model, lawyerList, tags, groupKeys)
    val type = if (model.type == 50) CaseLawyerFilter.ALLOCATION else CaseLawyerFilter.DEFAULT
    Column(modifier = Modifier.fillMaxWidth()) {
        groupKeys.forEach { group ->
            ComposeCommonCard(
                modifier = Modifier.fillMaxWidth().padding(horizontal = hMargin(), vertical = semiVMargin()),
                clickable = false,
            ) {
                Column(modifier = Modifier.padding(hMargin())) {
                    ComposeTitleText(textKey = group.keyTitle ?: group.placeholder ?: group.tag)
                    memberData[group.tag]?.forEach { member ->
                        Row(modifier = Modifier.fillMaxWidth().padding(vertical = semiVMargin())) {
                            ComposeBodyText(modifier = Modifier.weight(1f), text = caseLawyerName(member, group))
                            if (type == CaseLawyerFilter.ALLOCATION) {
                                // the lawyer's share, in the first allocation field it has
                                ComposeBodyText(text = FieldNameConstants.allocationRateFields.firstNotNullOfOrNull { member[it] }?.let { "$it%" } ?: "")
                            }
                        }
                    }
                }
            }
        }
    }
}

/** The shown name of a lawyer: the group's textKey field, else the usual name fields. */
internal fun caseLawyerName(member: Map<String, Any?>, group: ModelFlex?): String =
    (group?.textKey?.let { member[it] } ?: member["lawyerName"] ?: member["name"] ?: member["userName"])?.toString() ?: ""

package com.vallalin.fdwork.compose.widget.case_lawyer

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material3.AssistChip
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.key
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import api.ApiService
import app.usecase.FormViewModel as SelectorViewModel
import com.google.gson.Gson
import com.vallalin.fdwork.compose.widget.base.ComposeBodyText
import com.vallalin.fdwork.compose.widget.base.ComposeBottomSheetSelector
import com.vallalin.fdwork.model.compose.ModelFlex
import com.vallalin.fdwork.template.widget.initKeySpinner
import com.vallalin.fdwork.template.widget.semiVMargin
import com.vallalin.fdwork.view_model.BaseViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.koin.compose.koinInject
import org.koin.compose.viewmodel.koinViewModel
import state.FetchState

/**
 * The case lawyers of a form (a type-21 view drawn as a CUSTOMIZE_GROUP): the group's roles (its views, loaded from its
 * path when it has none; the form's record seeded with an empty list under the group's keyOutput), each role with its
 * lawyers and an add chip. All roles' lawyers are the group's content and the record's field (each with its lawyerRole).
 */
@Composable
fun ComposeGroupFormCaseLawyer(viewModel: BaseViewModel?, model: ModelFlex, validateFlag: Int) {
    viewModel ?: return
    val api = koinInject<ApiService>()
    val gson = koinInject<Gson>()
    val context = LocalContext.current
    val groupRole = remember(model) { mutableStateListOf<ModelFlex>() }
    // role tag -> the role's lawyers
    val memberData = remember(model) { mutableStateMapOf<String, List<Map<String, Any?>>>() }
    val lawyerList = remember(model) { model.content }
    LaunchedEffect(model) {
        ComposeCaseLawyerListComposeHeaderCaseLawyerListClosure1x1x1(model, lawyerList, viewModel, api, gson, context, groupRole)(this)
    }
    val onUpdate: (ModelFlex, List<Map<String, Any?>>) -> Unit = { role, members ->
        memberData[role.tag.orEmpty()] = members
        val lawyers = groupRole.flatMap { memberData[it.tag.orEmpty()].orEmpty() }
        model.content = lawyers
        model.updateField?.invoke(lawyers)
    }
    Column(modifier = Modifier.fillMaxWidth()) {
        groupRole.forEach { role ->
            key(role) {
                @Suppress("UNCHECKED_CAST")
                val members = (lawyerList as? List<Map<String, Any?>>)?.filter { it["lawyerRole"] == role.tag }
                ComposeGroupFormCaseLawyerRole(viewModel, model, role, members, api, gson, validateFlag, onUpdate)
            }
        }
    }
}

/**
 * One role of the form's lawyer group: its title, its lawyers (each with a delete button) and an add chip opening a
 * selector of the role's selectSourceUrl. The rows picked (the role selector's selection) become the role's lawyers
 * through the role's keyOutput; a pick adds to those picked before, a delete takes the lawyer's row out of it.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun ComposeGroupFormCaseLawyerRole(
    viewModel: BaseViewModel,
    model: ModelFlex,
    role: ModelFlex,
    members: List<Map<String, Any?>>?,
    api: ApiService,
    gson: Gson,
    validateFlag: Int,
    onUpdate: (ModelFlex, List<Map<String, Any?>>) -> Unit,
) {
    val vmSelector: SelectorViewModel = koinViewModel(key = initKeySpinner(role))
    val currentMembers = remember(role) { mutableStateListOf<Map<String, Any?>>() }
    @Suppress("UNCHECKED_CAST")
    LaunchedEffect(role) {
        GroupFormMembersSync(currentMembers as SnapshotStateList<Map<String, Any>>, members as List<Map<String, Any>>?)(this)
        onUpdate(role, currentMembers.toList())
    }
    // the firm's lawyers the selector offers
    LaunchedEffect(role.selectSourceUrl) {
        val url = role.selectSourceUrl ?: return@LaunchedEffect
        val rows = runCatching { withContext(Dispatchers.IO) { api.getData(url, emptyMap()) } }.getOrNull()?.result as? List<*>
        vmSelector.dataCache.clear()
        rows?.let { vmSelector.dataCache.addAll(it) }
        vmSelector.setFetchState(if (rows == null) FetchState.ERROR else FetchState.COMPLETE)
    }
    val selectedIds = vmSelector.selectedIds.observeAsState()
    val selectedData = vmSelector.selectedData.observeAsState()
    val onMemberUpdate = remember(role) {
        ComposeCaseLawyerListComposeGroupFormCaseLawyerClosure2x2x2x2x1(role, model, gson, currentMembers, onUpdate)
    }
    @Suppress("UNCHECKED_CAST")
    LaunchedEffect(selectedIds.value, selectedData.value) {
        ChipAddLawyerSync(onMemberUpdate, selectedIds, selectedData as State<Set<Any>?>)(this)
    }
    // the rows picked so far, in the order of the role's lawyers
    val picked = remember(role) { mutableStateOf(LinkedHashSet<Any>() to LinkedHashSet<String>()) }
    val select: (Collection<Any>, Collection<String>) -> Unit = { data, ids ->
        picked.value = LinkedHashSet(data) to LinkedHashSet(ids)
        vmSelector.setSelection(picked.value.first, picked.value.second)
    }
    val expanded = remember(role) { mutableStateOf(false) }

    Column(modifier = Modifier.fillMaxWidth().padding(vertical = semiVMargin())) {
        Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
            ComposeBodyText(modifier = Modifier.weight(1f), textKey = role.keyTitle ?: role.tag)
            AssistChip(
                onClick = { expanded.value = true },
                enabled = model.enabled,
                label = { ComposeBodyText(textKey = "Add") },
                leadingIcon = { Icon(Icons.Filled.Add, contentDescription = null) },
            )
        }
        // the role's error of the last validation (validateFlag recomposes it)
        role.validateError?.let { ComposeBodyText(textKey = it) }
        currentMembers.toList().forEachIndexed { index, member ->
            Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
                ComposeBodyText(modifier = Modifier.weight(1f), text = caseLawyerName(member))
                DeleteButtonContent(
                    onDelete = {
                        val (data, ids) = picked.value
                        if (index < data.size) {
                            select(data.filterIndexed { i, _ -> i != index }, ids.filterIndexed { i, _ -> i != index })
                        } else {
                            // a lawyer the record had before
                            currentMembers.removeAt(index)
                            onUpdate(role, currentMembers.toList())
                        }
                    },
                    enabled = model.enabled,
                    strokeWidth = semiVMargin(),
                )()
            }
        }
    }
    ComposeBottomSheetSelector(
        vmParent = viewModel,
        model = role,
        vmSelector = vmSelector,
        visible = expanded.value,
        onConfirm = { ids, data ->
            // the new picks join those picked before
            val (oldData, oldIds) = picked.value
            val newIds = ids.filter { it !in oldIds }
            select(oldData + data.filter { it.toString() in newIds }, oldIds + newIds)
        },
        onDismiss = { expanded.value = false },
    )
}

/*
 * Renders an inner table inside a form and keeps its rows, the expand view model's filteredItems
 * list, in step with the parent form. Several LaunchedEffects change that one shared list. One
 * copies parent form values into each row from the mergeParams template. One rebuilds the rows or
 * writes them into the parent form whenever the row count changes. The "hourPay" branch adds
 * background work keyed to the row count and to other pages' values, and a defaultCount effect
 * seeds the first rows. ComposeTableCell then draws that same list, so the order in which effect
 * keys change decides what is shown.
 */
package com.vallalin.fdwork.compose.widget.table

import app.config.form.ConfigFormModel
import app.config.form.SimpleFormModel
import com.google.gson.Gson as JsonParser
import log.Logger as Logger2
import theme.ThemeColors as Colors
import app.action.AllocationUtils
import app.action.LocaleUtils
import app.usecase.FlexFormViewModel
import app.usecase.FormViewModel
import com.vallalin.fdwork.compose.handler.handlerRules.rememberConfigJson
import com.vallalin.fdwork.compose.handler.handlerRules.handlerRuleByType
import com.vallalin.fdwork.compose.shape.shapeCard
import com.vallalin.fdwork.model.compose.ModelFlex
import com.vallalin.fdwork.template.base.configJsonConditionMatches
import com.vallalin.fdwork.template.base.splitClearSpace
import com.vallalin.fdwork.template.config_json.initInfoByViewModel
import com.vallalin.fdwork.template.widget.initKeyExpand
import com.vallalin.fdwork.template.widget.setFieldValue
import com.vallalin.fdwork.template.widget.getFieldValue
import com.vallalin.fdwork.view_model.BaseViewModel
import androidx.compose.foundation.background
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.koin.compose.koinInject
import org.koin.compose.viewmodel.koinViewModel

/**
 * When viewModel is null the seeding effect is skipped, the row-count effect does nothing and the
 * mergeParams effect finds no form map, so the table only shows rows already held by the expand
 * view model.
 */
@Composable
fun ComposeFormInnerTables(
    viewModel: BaseViewModel?,
    model: ModelFlex
) {
    // Without a parent view model the index part of the key is -1. Composables built with the same
    // key get the same view model instance, so the rows survive recomposition.
    val vmExpand: FlexFormViewModel = koinViewModel(key = initKeyExpand(model, viewModel?.tableIndex ?: -1))
    // This runs on every recomposition, not only on first entry.
    vmExpand.isSelectionMode.value = true
    val path = model.path
    val configJson = rememberConfigJson(path = path)
    val shapeSection = shapeCard()
    val modifierColumn = Modifier.background(MaterialTheme.colorScheme.background, shapeSection).clip(shapeSection)
    val style = handlerRuleByType(model)
    val lawyerRoleList = handlerRuleByType(model, "lawyerRoleList")
    // This is the same list object later passed to ComposeTableCell, so in-place clear or addAll
    // calls below change what the table renders.
    val requestItems = vmExpand.filteredItems

    model.mergeParams?.let { mergeParams ->
        val gson = koinInject<JsonParser>()

        // Restarts whenever a parent field referenced as ${parent:field} changes
        LaunchedEffect(
            *Regex("\\$\\{parent:(\\w+)\\}").findAll(mergeParams)
                .map { it.groupValues }
                .map { regex -> model.observerMap?.get(regex[1]) }
                .toMutableList()
                .apply { add(model) }
                .toTypedArray()
        ) {
            // Only ConfigFormModel and SimpleFormModel parents whose formTarget is a Map are read;
            // for any other parent nothing is merged.
            val originalMap = when (viewModel) {
                is ConfigFormModel -> viewModel.formTarget as? Map<String, Any?>
                is SimpleFormModel -> viewModel.formTarget as? Map<String, Any?>
                else -> null
            }

            originalMap?.let { targetMap ->
                val hashMap = gson.fromJson(mergeParams, HashMap::class.java)

                // Each string value with a ${parent:x} placeholder sets the row field named by its
                // key to the raw parent value of x. For example
                // {"clientId":"${parent:customerId}"} copies targetMap["customerId"] into every
                // row's clientId. Text around the placeholder is dropped, and non-string values
                // are skipped.
                requestItems.forEach { row ->
                    hashMap!!.forEach { (key, value) ->
                        if (key is String && value is String) {
                            val match = Regex("\\$\\{parent:(\\w+)\\}").find(value)

                            match?.groupValues?.let { fieldName ->
                                row.setFieldValue(key, targetMap[fieldName[1]])
                            }
                        }
                    }
                }
            }
        }
    }

    // The key is only the row count, so replacing a row with another one, keeping the count, does
    // not restart this.
    LaunchedEffect(requestItems.size) {
        if (viewModel is ConfigFormModel) {
            val targetMap = viewModel.formTarget as? Map<String, Any?>

            if (style?.style == "hourPay") {
                Logger2.log("hourPay ========================== ${requestItems.size}")

                // If the rule has no condition the set is empty, no group passes the check below,
                // and the table is cleared.
                val filterConditionList = lawyerRoleList?.condition.splitClearSpace() ?: HashSet()

                initInfoByViewModel(viewModel)
                    .getFieldValue("caseLawyers")
                    ?.let { caseLawyers ->
                        if (caseLawyers is MutableList<*>) {
                            // One row per lawyer, merging all roles of that lawyer
                            caseLawyers
                                .groupBy { it.getFieldValue("userId") }
                                .mapNotNull { (_, group) ->
                                    (group.firstOrNull() as? MutableMap<*, *>)
                                        ?.let { firstLawyer ->
                                            HashMap<Any?, Any?>().apply {
                                                // Entries are copied into a new HashMap, so writing
                                                // lawyerRoleList and lawyerRoleText does not touch
                                                // the maps inside caseLawyers.
                                                for ((key, value) in firstLawyer) {
                                                    put(key, value)
                                                }
                                            }
                                        }
                                        ?.let { firstGroup ->
                                            val configJsonList = group.map { it.getFieldValue("lawyerRole") }
                                            // Role values keep group order and may include nulls;
                                            // two entries for userId 7 with roles "A" and "B" give
                                            // ["A","B"].
                                            firstGroup["lawyerRoleList"] = configJsonList

                                            val lawyerRoleName = group.mapNotNull { lawyer ->
                                                AllocationUtils.getLawyerRoleLabel(lawyer)
                                            }
                                            // Labels that resolve to null are left out, and the
                                            // separator falls back to "、" when no localized one is
                                            // found.
                                            firstGroup["lawyerRoleText"] = lawyerRoleName.joinToString(LocaleUtils.findLocalized("、") ?: "、")

                                            val roleList = firstGroup.getFieldValue("lawyerRoleList") as? List<*>
                                            // A merged lawyer is kept when any of their roles is
                                            // in the condition set: roles ["A","B"] with {"B"}
                                            // stay, but with {"C"} they are dropped.
                                            if (!roleList.isNullOrEmpty() && roleList.any { it is String && filterConditionList.contains(it) }) {
                                                firstGroup
                                            } else {
                                                null
                                            }
                                        }
                                }
                                .let { filteredItems ->
                                    requestItems.clear()
                                    // If this changes the row count, this effect and the hourPay
                                    // effect restart, and this one recomputes the rows from
                                    // caseLawyers.
                                    requestItems.addAll(filteredItems)
                                }
                        }
                    }
            } else {
                // Only groups whose head has type 20 and whose tableType does not start with
                // "card" qualify; a null tableType counts as empty and qualifies. firstOrNull
                // stops at the first match, so the category side effect below reaches only the
                // chosen group.
                viewModel.flexGroups.value?.firstOrNull { pair ->
                    val first = pair.first
                    first.type == 20 &&
                        !Regex("card.*").matches(first.tableType.orEmpty()) &&
                        run {
                            // All "filter" rules of the first child must match; on success apply its bindTable group key
                            val flex = pair.second.first()
                            // With no filter rules, or rules without a condition, matched stays
                            // true and the first qualifying group wins.
                            var matched = true
                            flex.modelRules?.filter { it.type == "filter" }?.forEach { rule ->
                                rule.condition?.let { condition ->
                                    matched = matched && configJsonConditionMatches(condition, targetMap)
                                }
                            }
                            if (matched) {
                                flex.modelRules?.firstOrNull { it.type == "bindTable" }?.groupKey?.let { groupKey ->
                                    requestItems.forEach { it.setFieldValue("category", groupKey) }
                                }
                            }
                            matched
                        }
                }?.let { pair ->
                    pair.second.firstOrNull()?.let { flex ->
                        val formMap = viewModel.formTarget
                        val rules = flex.modelRules?.firstOrNull { it.type == "bindTable" }
                        // Only these two table types get the "category" filter; all others fall
                        // back to removing equal rows.
                        val filterInputType = when (flex.tableType) {
                            "cardCaseTheDelegateTheOtherPartyInformation",
                            "formCaseTheDelegateTheOtherPartyInformation",
                            -> "category"
                            else -> null
                        }
                        flex.keyOutput?.let { key ->
                            val fieldValue = formMap.getFieldValue(key)
                            // The identity check matters: if the form field already is this list,
                            // removeAll on itself would empty it before addAll.
                            if (fieldValue is MutableList<*> && fieldValue !== requestItems) {
                                filterInputType?.let {
                                    // Either way the stale entries are removed first and the
                                    // current rows are appended, so the form field ends with this
                                    // table's rows last.
                                    fieldValue.removeAll(ComposeFormInnerTablesComposeFormInnerTablesClosure2x1x3x1x1x1x1(it, rules, targetMap))
                                } ?: (fieldValue as MutableList<Any?>).removeAll(requestItems)
                                (fieldValue as MutableList<Any?>).addAll(requestItems)
                            }
                        }
                    }
                }
            }
        }
    }

    // The effects below exist only while the style is "hourPay"; a style change adds or removes
    // them.
    if (style?.style == "hourPay") {
        model.vmFormList?.let { vmFormList ->
            val position = vmFormList.size() - 1
            // This starts at the current count, so the first launch does no background work. It
            // only records the count of the last handled change.
            var cacheSize by remember { mutableIntStateOf(requestItems.size) }

            val vmSelectorInCharge: FormViewModel = koinViewModel(key = viewModel?.let { AllocationUtils.findSpinnerKey(it, key = "InCharge") })
            val vmSelectorCoWork: FormViewModel = koinViewModel(key = viewModel?.let { AllocationUtils.findSpinnerKey(it, key = "CoWork") })

            LaunchedEffect(requestItems.size) {
                Logger2.log("cacheSize =========================== $cacheSize, requestItemsSize =${requestItems.size}")

                // Example: cacheSize 3 and rows grow to 4, so the IO block runs and cacheSize
                // becomes 4; a later run at 4 is skipped.
                if (cacheSize != requestItems.size) {
                    // The closure is the block run on IO. The effect suspends until it returns, so
                    // cacheSize is updated only after the work finishes.
                    withContext(
                        Dispatchers.IO,
                        ComposeFormInnerTablesComposeFormInnerTablesClosure3x1x1(requestItems, vmSelectorInCharge, vmSelectorCoWork)
                    )
                    cacheSize = requestItems.size
                }
            }

            // This needs at least two pages, because position is the last page index.
            if (position > 0) {
                // Each page becomes one string of all its observer values; page values "a" and "b"
                // give "a, b". Any value change on any page changes the keys.
                val allFormValues = (0..position).map { page ->
                    vmFormList[page].observer.map { it.value }.joinToString()
                }.toTypedArray()

                // A change in page count changes the number of keys, which also restarts the
                // effect.
                LaunchedEffect(*allFormValues) {
                    withContext(
                        Dispatchers.Default,
                        ComposeFormInnerTablesComposeFormInnerTablesClosure5x1x1(lawyerRoleList, viewModel, vmExpand)
                    )
                }
            }
        }
    }

    if (viewModel != null) {
        // Only a positive defaultCount seeds rows.
        if (model.defaultCount?.takeIf { it > 0 } != null) {
            val gson = koinInject<JsonParser>()

            // The key is the model, so this runs once per model instance. It overwrites whatever
            // rows the other effects had put in the list.
            LaunchedEffect(model) {
                val list = initFilteredTables(viewModel, model, gson)
                val items = vmExpand.filteredItems
                items.clear()
                items.addAll(list)
                // content now points to the same list object, not a copy.
                model.content = items
                // the rows are the form record's field under the table's output key
                model.updateField?.invoke(items)
            }
        }
    }

    // The rows passed here are the same filteredItems list that every effect above edits.
    ComposeTableCell(
        modifier = modifierColumn,
        vmExpand = vmExpand,
        viewModel = viewModel,
        tabData = model,
        keyPermission = model.keyPermission,
        path = path,
        requestItems = vmExpand.filteredItems,
        configJson = configJson.value,
        isCard = false,
        isForm = true,
        isInner = true,
        dividerModifier = Modifier.background(Colors.ColorF1F4FF),
    )
}

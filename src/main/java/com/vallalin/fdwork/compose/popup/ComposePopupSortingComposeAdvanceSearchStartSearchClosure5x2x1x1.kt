/*
 * Validates the advanced-search form and then either applies its values as the sorting filter or
 * reports the first error. Items to check are gathered from the form's groups, with a fallback to
 * the default items when none are visible. Each item then goes through three stages in order:
 * range checks, rule checks and form-type checks. On success, empty values are removed from the
 * shared form values, which are then posted to the sorting view model before the popup is
 * dismissed. On failure, the first visible item that has an error is shown in a snackbar.
 */
package com.vallalin.fdwork.compose.popup

import com.vallalin.fdwork.model.request.common.RequestDateRangeInput
import com.vallalin.fdwork.model.request.common.RequestNumberRangeInput
import com.vallalin.fdwork.template.base.strFormat
import app.config.form.ConfigFormModel
import locale.localized
import app.usecase.SortingViewModel

internal class ComposePopupSortingComposeAdvanceSearchStartSearchClosure5x2x1x1(
    private val vmFormAdvanceSearch: ConfigFormModel,
    private val vmSorting: SortingViewModel,
    private val currentPopupKey: String,
    private val onDismiss: () -> Unit,
) : () -> Unit {
    override fun invoke() {
        // check only visible filter
        val visibleFormItems = (vmFormAdvanceSearch.formItems.value ?: emptyList())
            .flatMap { item ->
                when (item.first.type) {
                    // For these group types only the children are collected; the group item itself
                    // is not validated here.
                    20, 21, 23 -> item.second
                    else -> {
                        // Other groups always add their header item. Its children are added only
                        // when the header's keyPermission is in the visible set, e.g. header key
                        // "a" with visible = {"a"} yields the header plus all children.
                        listOf(item.first)
                            .plus(
                                if ((vmFormAdvanceSearch.visible.value ?: hashSetOf()).contains(item.first.keyPermission)) {
                                    item.second
                                } else {
                                    emptyList()
                                }
                            )
                    }
                }
            }

        // The default items are used only when nothing was collected; if they are null too, the
        // loop below is skipped.
        val validateItems = visibleFormItems.ifEmpty { vmFormAdvanceSearch.defaultItems().value }

        var hasError = false

        // Each item's previous error is cleared first, so an item that now passes keeps no stale
        // message.
        validateItems?.forEach { item ->
            item.validateError = null

            val permissionKey = item.keyPermission

            // 日期范围校验
            if (item.content is RequestDateRangeInput) {
                val input = item.content as RequestDateRangeInput
                val start = input.startDate
                val end = input.endDate
                // Only a start strictly after the end fails; equal dates pass, and a missing bound
                // skips the check.
                val rangeError = if (start != null && end != null && start > end) "StartTimeMustLowerThanEndTime" else null
                item.validateError = rangeError
                if (rangeError != null) {
                    hasError = true
                    // A range error ends this item's checks, so later rule matching cannot
                    // overwrite it.
                    return@forEach
                }
            }

            // 数字范围校验
            if (item.content is RequestNumberRangeInput) {
                val input = item.content as RequestNumberRangeInput
                val min = input.minValue
                val max = input.maxValue
                // e.g. min 10 and max 5 give "InvalidData", while min 5 and max 5 pass.
                val rangeError = if (min != null && max != null && min > max) "InvalidData" else null
                item.validateError = rangeError
                if (rangeError != null) {
                    hasError = true
                    return@forEach
                }
            }

            // The range checks above run for every item, but the rule and required checks below
            // apply only to items whose permission key is visible.
            if (!(vmFormAdvanceSearch.visible.value ?: hashSetOf()).contains(permissionKey)) return@forEach
            if (!(vmFormAdvanceSearch.mfSet.value ?: hashSetOf()).contains(permissionKey)) {
                if (item.type != 20) return@forEach
                // Outside mfSet, only a type-20 item whose content is a non-empty list goes on;
                // non-list or empty content skips the item.
                if ((item.content as? List<*>)?.isEmpty() ?: return@forEach) return@forEach
            }

            // Only "regex" and "compare" rules are passed to matchRules.
            val regex = item.modelRules?.filter { it.type == "regex" || it.type == "compare" }?.toMutableList()

            val regexError = vmFormAdvanceSearch.matchRules(item, regex)

            // A rule error takes precedence; the form-type checks run only when matchRules returns
            // null.
            val validateError = if (regexError != null) {
                regexError
            } else {
                // ordinals 1, 4 and 7 are picked from a list, 8 is an attachment
                when (item.formType.ordinal) {
                    1, 4, 7 -> {
                        if (item.selectedList.isNullOrEmpty()) vmFormAdvanceSearch.defaultErrorKey(item) else null
                    }

                    8 -> {
                        if (!item.selectedList.isNullOrEmpty()) {
                            null
                        } else {
                            "PleaseUploadTheAttachment"
                        }
                    }

                    else -> {
                        vmFormAdvanceSearch.validateField(item, false)
                    }
                }
            }

            // Both null and an empty string count as passing.
            if (validateError.isNullOrEmpty()) {
                return@forEach
            }

            item.validateError = validateError
            hasError = true
        }

        // validateForm runs on both outcomes, after the per-item errors are set.
        vmFormAdvanceSearch.validateForm()

        if (!hasError) {
            val data = vmFormAdvanceSearch.formValues.value
            val shouldRemove = HashSet<String>()

            // Empty strings and empty lists are collected here and removed afterwards, so the map
            // is not changed while it is being iterated; other values are kept.
            data?.forEach { (key, value) ->
                when (value) {
                    is String -> if (value.isEmpty()) shouldRemove.add(key)
                    is List<*> -> if (value.isEmpty()) shouldRemove.add(key)
                }
            }

            shouldRemove.forEach {
                data?.remove(it)
            }

            // The popup is marked as filtered only if at least one value remains after the
            // removal.
            vmSorting.filterStates[currentPopupKey] = !data.isNullOrEmpty()
            vmSorting.sortingStore.sharedPostValue(data)

            // Flips between 0 and 1 so that the posted value always changes: 0 becomes 1, and any
            // other value becomes 0.
            vmSorting.countState.sharedPostValue(if (vmSorting.countState.value == 0) 1 else 0)
            onDismiss()
            return
        }

        // Only the first failing item from the visible list is reported, even if several items
        // failed.
        visibleFormItems.firstOrNull {
            !it.validateError.isNullOrEmpty()
        }?.let {
            val msg = when (it.validateError) {
                "NotCompleted" -> "{0}未完成"
                "PleaseSelect" -> "请选择{0}"
                else -> "请输入{0}"
            }.localized()

            // The localized placeholder fills {0}; the raw placeholder is used when localization
            // returns null.
            vmFormAdvanceSearch.snackError(vmFormAdvanceSearch.refAct.get(), msg.strFormat(it.placeholder.localized() ?: it.placeholder))
        }
    }
}

/*
 * Builds the deselection callback for a bottom-sheet selection. Each item's key comes from a
 * ResponseAction's condition, or from map fields chosen by the model's selectType. Items and ids
 * sharing the deselected item's key are dropped, and the remaining sets go to result, whose
 * Boolean becomes this callback's return value.
 */
package com.vallalin.fdwork.compose.widget.base

import app.usecase.FormViewModel
import com.vallalin.fdwork.model.compose.ModelFlex
import com.vallalin.fdwork.model.response.ResponseAction
import com.vallalin.fdwork.template.base.ModelTemplateConvertToIdClosure23
import com.vallalin.fdwork.template.base.ModelTemplateConvertToIdClosure24
import com.vallalin.fdwork.template.base.ModelTemplateConvertToIdClosure25
import com.vallalin.fdwork.template.base.isUsefulValue

/**
 * Removes an unselected item from the current selection and passes the remaining
 * data and ids to [result]. In single selection mode both sets are passed empty.
 */
class ComposeBottomSheetComposeSelectionClosure2x1x1(
	private val vmSelector: FormViewModel,
	private val model: ModelFlex,
	private val singleSelection : Boolean,
	private val selectData: Set<Any>,
	private val selectedIds: Set<String>,
	private val result:(Set<Any>,Set<String>) -> Boolean
): ( Any ) -> Boolean {
	override fun invoke(unSelectAction: Any): Boolean {
		val tempData = mutableSetOf<Any>()
		val tempIds = mutableSetOf<String>()
		if (singleSelection.not()){
			// If the item yields no key, targetValue is null, so the filter below drops every item
			// whose own key is also null.
			val targetValue = selectionValue(unSelectAction,model.selectType)
			tempData.addAll(
				selectData.filter { selectionValue(it,model.selectType) != targetValue }
			)
			tempIds.addAll(selectedIds)
			// A null key leaves the ids untouched instead of removing a null entry.
			if(null != targetValue){
				tempIds.remove(targetValue)
			}
		}
		return result(tempData,tempIds)
	}

	/**
	 * Returns null for any item that is neither a ResponseAction nor a Map.
	 */
	private fun selectionValue(item: Any, selectType: String?): String? {
		return when(item){
			is ResponseAction -> item.condition
			is Map<*, *> -> {
				// Unlisted types try the map's null key first, then id, hash and value.
				when (selectType){
					"organization" -> item.valueFor("id", "officeId")
					"actions" -> item.valueFor("name", "value")
					"comboBox" -> item.valueFor("value", "id")
					"enum" -> arrayOf("key").joinToString(transform = ModelTemplateConvertToIdClosure25(item))
					"employee" -> item.valueFor("userId", "id", accept = ::isUseful)
					"currency" -> item.valueFor("code", "value", "id")
					"hourPay" -> arrayOf("rate").joinToString(transform = ModelTemplateConvertToIdClosure24(item))
					"caseContractList", "case", "nickName", "invoiceCaseClient" -> item.valueFor("id")
					"caseSerialId" -> item.valueFor("sequenceNumber")
					"entityNames" -> item.valueFor("id", "name")
					"actualControllers" -> item.toString()
					"polymerizationFlowState" -> arrayOf("value", "name").joinToString(transform = ModelTemplateConvertToIdClosure23(item))
					else -> item.valueFor(null, "id", "hash", "value")
				}
			}
			else -> null
		}
	}

	// First key whose value is accepted decides the result
	private fun Map<*, *>.valueFor(
		vararg keys: String?,
		accept: (Any?) -> Boolean = ::nonEmpty
	): String? = keys.firstOrNull { accept(this[it]) }?.let { key -> this[key]?.toString() }

	/**
	 * Rejects null and values whose text is empty, so "" is skipped but 0 is accepted.
	 */
	private fun nonEmpty(value: Any?): Boolean = value?.toString().isNullOrEmpty().not()

	/**
	 * Only String, Int, Long and Double can pass, so a Float userId is rejected and lookup falls
	 * through to id.
	 */
	private fun isUseful(value: Any?): Boolean = when(value){
		is String -> value.isUsefulValue()
		is Int -> value.isUsefulValue()
		is Long -> value.isUsefulValue()
		is Double -> value.isUsefulValue()
		else -> false
	}
}

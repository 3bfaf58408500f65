/*
 * Handles a checkbox toggle by writing the checked value into shared Compose state and reporting
 * the new selection to `result` as two sets: the selected elements and their resolved ids. On each
 * call it writes `checked`, reads the state back, then builds both sets from the prior
 * `selectData` and `selectedIds`, in either single or multiple selection mode. Ids come from
 * `resolvedId`, which reads map keys in a priority order chosen by `model.selectType`. In multiple
 * mode an element is deselected by comparing resolved ids rather than by object equality.
 */
package com.vallalin.fdwork.compose.widget.base

import androidx.compose.runtime.MutableState
import app.usecase.FormViewModel
import com.vallalin.fdwork.compose.widget.base.check.getComposeCheckBoxStatus
import com.vallalin.fdwork.compose.widget.base.check.setComposeCheckBoxStatus
import com.vallalin.fdwork.model.compose.ModelFlex
import com.vallalin.fdwork.model.response.ResponseAction
import com.vallalin.fdwork.template.base.isUsefulValue

class RecursiveSelectionCallback(
	private val enabled: Boolean,
	private val checkStatus: MutableState<Boolean>,
	private val vmSelector: FormViewModel,
	private val model: ModelFlex,
	private val singleSelection: Boolean,
	private val selectData: Set<Any>,
	private val selectedIds: Set<Any>,
	private val element: Any,
	private val result: (Set<Any>, Set<Any>) -> Boolean
) : (Boolean) -> Unit {

	/**
	 * A value counts as useful when its string form is not empty.
	 */
	private fun Any.isUseful() = this.toString().isNotEmpty()

	private fun Any.resolvedId(vm: FormViewModel, type: String?): String? {
		fun Any.typedUseful(): Boolean {
			return when (this) {
				is String -> isUsefulValue()
				is Int -> isUsefulValue()
				is Long -> isUsefulValue()
				is Double -> isUsefulValue()
				else -> false
			}
		}

		// Tries each key in order on a map receiver and returns the first value that is non-null
		// with non-empty text. For a non-map receiver it returns null.
		fun Any.asStringSources(vararg key: String?): String? {
			return key.asSequence()
				.mapNotNull { k -> if (this is Map<*, *>) this[k] else null }
				.mapNotNull { v ->
					val id = v.takeIf { it != null && it.isUseful() } ?: return@mapNotNull null
					id.toString()
				}
				.firstOrNull()
		}

		// Like `asStringSources`, but only `String`, `Int`, `Long` or `Double` values can pass.
		// For example, `employee` returns `userId` when that passes, otherwise `id`.
		fun Any.asAnySources(vararg key: String): String? {
			return key.asSequence()
				.mapNotNull { k -> if (this is Map<*, *>) this[k] else null }
				.mapNotNull { v ->
					val id = v.takeIf { v.typedUseful() } ?: return@mapNotNull null
					id.toString()
				}
				.firstOrNull()
		}

		if (this is ResponseAction) {
			return condition
		}

		if (this !is Map<*, *>) {
			return null
		}

		// The `joinToString` branches read a missing key as "", so they never return null.
		return when (type) {
			"nickName", "case", "caseContractList", "invoiceCaseClient" -> asStringSources("id")
			"actions" -> asStringSources("name", "value")
			"comboBox" -> asStringSources("value", "id")
			"currency" -> asStringSources("code", "value", "id")
			"organization" -> asStringSources("id", "officeId")
			"entityNames" -> asStringSources("id", "name")
			"employee" -> {
				asAnySources("userId", "id")
			}
			"enum" -> listOf("key").joinToString { key -> this[key]?.toString().orEmpty() }
			"hourPay" -> listOf("rate").joinToString { key -> this[key]?.toString().orEmpty() }
			"caseSerialId" -> asStringSources("sequenceNumber")
			"polymerizationFlowState" -> listOf("value", "name").joinToString { key ->
				this[key]?.toString().orEmpty()
			}
			"actualControllers" -> this.toString()
			// Unknown or missing select types fall back to the generic id keys
			else -> asStringSources(null, "id", "hash", "value")
		}
	}

	override fun invoke(checked: Boolean) {
		// When disabled, the state is left unchanged and `result` is not called.
		if (!enabled) return

		checkStatus.setComposeCheckBoxStatus(checked)

		// The selection is built from the stored status read back here, not from `checked`
		// directly.
		val current = checkStatus.getComposeCheckBoxStatus()

		// The Boolean that `result` returns is ignored.
		result.invoke(
			LinkedHashSet<Any>().apply {
				addAll(
					if (singleSelection) {
						if (current) {
							listOf(element)
						} else {
							emptyList()
						}
					} else {
						if (current) {
							// Adding the element to the list and then to a `LinkedHashSet` keeps
							// the existing order and drops the element if an equal one is already
							// present.
							selectData.toMutableList().apply { add(element) }
						} else {
							// Every entry whose resolved id matches the element's id is removed.
							selectData.filter {
								it.resolvedId(vmSelector, model.selectType) !=
									element.resolvedId(vmSelector, model.selectType)
							}
						}
					}
				)
			},
			LinkedHashSet<Any>().apply {
				if (singleSelection) {
					if (current) {
						// In single mode the id set holds only this element's id. It is empty when
						// unchecked or when the id resolves to null.
						element.resolvedId(vmSelector, model.selectType)?.let { add(it) }
					}
				} else {
					// Multiple mode starts from the previous ids, then adds or removes only this
					// element's id.
					addAll(selectedIds)
					if (current) {
						element.resolvedId(vmSelector, model.selectType)?.let { add(it) }
					} else {
						element.resolvedId(vmSelector, model.selectType)?.let { remove(it) }
					}
				}
			}
		)
	}
}

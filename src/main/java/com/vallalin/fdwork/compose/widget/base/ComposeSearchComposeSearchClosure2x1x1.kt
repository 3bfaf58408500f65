package com.vallalin.fdwork.compose.widget.base

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import app.usecase.KeywordSearchForm
import kotlin.reflect.full.declaredMemberProperties
import kotlin.reflect.jvm.javaField

// Syncs the text query with the current search model
internal fun ComposeSearchComposeSearchClosure2x1x1(
	vmAdvanceSearch: KeywordSearchForm,
	textQuery: MutableState<String>,
): suspend CoroutineScope.() -> Unit = {
		vmAdvanceSearch.targetState.value?.let { it ->
			if (it is HashMap<*, *>) {
				@Suppress("UNCHECKED_CAST")
				val searchMap = it as MutableMap<String, Any?>
				// Fills only keys that are missing or null; existing values are kept.
				vmAdvanceSearch.filterSet.forEach { key ->
					searchMap[key] = searchMap[key] ?: textQuery.value
				}
			} else {
				// Read the first matching property of the data class into the text query
				val itProperty = it::class.declaredMemberProperties.firstOrNull { iii ->
					vmAdvanceSearch.filterSet.contains(iii.name)
				}
				// Properties without a backing field are skipped, and a non-String value leaves
				// the query unchanged.
				itProperty?.javaField?.let { field ->
					field.isAccessible = true
					textQuery.value = field.get(it) as? String ?: textQuery.value
				}
			}
		}
}

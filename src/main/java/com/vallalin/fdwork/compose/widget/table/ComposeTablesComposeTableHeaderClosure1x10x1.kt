/*
 * Splits the filtered table rows by whether the field named by relatedIdKey is empty. It writes
 * the ids of rows without it into the expand model's selectedIds2 and the ids of rows with it into
 * the selector's selectedIds. A ResponseAction row contributes its condition. A map row
 * contributes its first non-empty value among a list of candidate keys, and any other row type
 * contributes nothing.
 */
package com.vallalin.fdwork.compose.widget.table

import app.usecase.FlexFormViewModel as l_2
import app.usecase.FormViewModel as j_2
import androidx.compose.runtime.snapshots.SnapshotStateList as t_2
import com.vallalin.fdwork.model.compose.ModelFlex
import com.vallalin.fdwork.model.response.ResponseAction
import com.vallalin.fdwork.template.widget.getFieldValue
import kotlinx.coroutines.CoroutineScope

internal class ComposeTablesComposeTableHeaderClosure1x10x1(
    private val tableModel: ModelFlex,
    private val filteredTables: t_2<Any>,
    private val vmExpand: l_2,
    private val vmSelector: j_2
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // With a null or empty relatedIdKey both selections are left unchanged.
        tableModel.relatedIdKey?.takeIf { it.isNotEmpty() }?.let { key ->
            // Rows without a related id
            vmExpand.selectedIds2.setValue(
                filteredTables
                    .filter { table ->
                        val tableValue = table.getFieldValue(key)?.toString()
                        // A missing value and an empty string both count as having no related id.
                        tableValue.isNullOrEmpty()
                    }
                    .mapNotNull { table ->
                        when (table) {
                            is ResponseAction -> table.condition
                            is Map<*, *> -> {
                                // The null key is tried first, so a value stored under a null map
                                // key wins over id, hash and value.
                                val keys = arrayOf(null, "id", "hash", "value")
                                var result: String? = null

                                for (k in keys) {
                                    val value: Any? = table[k]
                                    // A null value stringifies to null and counts as empty, so
                                    // null and "" entries both fall through to the next candidate.
                                    if (!value?.toString().isNullOrEmpty()) {
                                        result = value?.toString()
                                        break
                                    }
                                }

                                // A map with no non-empty candidate yields null and is dropped by
                                // mapNotNull, and duplicate ids collapse in the resulting set.
                                result
                            }
                            else -> null
                        }
                    }
                    .toMutableSet()
            )

            // Rows with a related id
            vmSelector.selectedIds.setValue(
                filteredTables
                    .filterNot { table ->
                        val tableValue = table.getFieldValue(key)?.toString()
                        // This keeps exactly the rows rejected by the first filter, so each row
                        // lands in at most one of the two selections.
                        tableValue.isNullOrEmpty()
                    }
                    .mapNotNull { table ->
                        when (table) {
                            is ResponseAction -> table.condition
                            is Map<*, *> -> {
                                // Here the related id is tried first, so a row {key: "7", id: "3"}
                                // contributes "7".
                                val keys = arrayOf(key, "id", "hash", "value")
                                var result: String? = null

                                for (k in keys) {
                                    val value: Any? = table[k]
                                    if (!value?.toString().isNullOrEmpty()) {
                                        result = value?.toString()
                                        break
                                    }
                                }

                                result
                            }
                            else -> null
                        }
                    }
                    .toMutableSet()
            )
        }
    }
}

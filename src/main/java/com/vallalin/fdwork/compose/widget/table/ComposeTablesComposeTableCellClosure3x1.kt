/*
 * For the hourPay style only, runs as a coroutine-scoped step that points the table model's first
 * disableConditions rule at the userIds of tableItems, adding such a rule when none exists. Any
 * other style, or a null style, leaves the rules untouched.
 */
package com.vallalin.fdwork.compose.widget.table

import com.vallalin.fdwork.model.compose.ModelFlex
import com.vallalin.fdwork.model.config.ModelConfigJsonRules
import com.vallalin.fdwork.template.widget.getFieldValue
import kotlinx.coroutines.CoroutineScope

/**
 * For "hourPay" cells, keeps the table model's "disableConditions" rule set to
 * a filter on the `userId`s of [tableItems].
 */
internal class ComposeTablesComposeTableCellClosure3x1(
    private val style: ModelConfigJsonRules?,
    private val tableModel: ModelFlex,
    private val tableItems: List<Any>,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        if (style?.style == "hourPay") {
            val disableRule = tableModel.modelRules?.firstOrNull { it.type == "disableConditions" }

            // Produces: [{"id":{"$in":["uid1", "uid2"]}}]
            val condition by lazy {
                // Items without a userId are dropped: userIds 7 and 9 give [{"id":{"$in":["7",
                // "9"]}}], and no userIds give an empty $in array.
                val ids = tableItems.mapNotNull { getFieldValue(it, "userId")?.toString() }
                "[{\"id\":{\"\$in\":[" + ids.joinToString { "\"" + it + "\"" } + "]}}]"
            }

            if (disableRule == null) {
                // The new rule goes into a copy of the rule list that then replaces modelRules,
                // starting from an empty list when modelRules is null.
                val modelRules = tableModel.modelRules?.toMutableList() ?: ArrayList()
                modelRules.add(ModelConfigJsonRules(condition = condition, type = "disableConditions"))
                tableModel.modelRules = modelRules
            } else {
                disableRule.condition = condition
            }
        }
    }
}

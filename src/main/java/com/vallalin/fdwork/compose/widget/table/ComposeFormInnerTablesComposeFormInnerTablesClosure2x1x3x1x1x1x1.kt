/*
 * Acts as a row filter: a row passes when its tableKey field equals the bound rules' groupKey and
 * any groupCondition matches against the row, with the request as parent info.
 */
package com.vallalin.fdwork.compose.widget.table

import com.vallalin.fdwork.model.config.ModelConfigJsonRules
import com.vallalin.fdwork.template.base.configJsonConditionMatches
import com.vallalin.fdwork.template.widget.getFieldValue

internal class ComposeFormInnerTablesComposeFormInnerTablesClosure2x1x3x1x1x1x1(
    private val tableKey: String,
    private val bindTable: ModelConfigJsonRules?,
    private val request   : Map<String, Any?>?
) : (Any?) -> Boolean {

    /**
     * Elvis binds tighter than &&, so the ?: true covers only a missing condition; a null
     * bindTable still requires the row's key field to be null.
     */
    override fun invoke(row: Any?): Boolean =
        row.getFieldValue(tableKey) == bindTable?.groupKey
            && bindTable?.groupCondition?.let { limit ->
            configJsonConditionMatches(
                condition = limit,
                infoMap = row as MutableMap<String, Any?>,
                parentInfoModel = request
            )
        } ?: true
}

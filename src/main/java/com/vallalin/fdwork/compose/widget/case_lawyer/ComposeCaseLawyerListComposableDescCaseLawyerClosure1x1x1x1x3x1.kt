/*
 * Polls the members' allocation rates on the IO dispatcher, first after 500 ms and then every 500
 * ms, and sets showEqualDistribution to true whenever their sum is not exactly 100. The loop has
 * no exit of its own and stops only when the calling coroutine is cancelled, which the delay calls
 * notice.
 */
package com.vallalin.fdwork.compose.widget.case_lawyer

import androidx.compose.runtime.MutableState
import app.action.FieldNameConstants
import com.vallalin.fdwork.template.widget.getFieldValue
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

/**
 * 每 500ms 检查成员分摊比例合计是否为 100，并更新均分按钮的显示状态
 */
internal class ComposeCaseLawyerListComposableDescCaseLawyerClosure1x1x1x1x3x1(
    private val members: List<Map<String, Any?>>?,
    private val showEqualDistribution: MutableState<Boolean>
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        withContext(Dispatchers.IO) {
            delay(500)
            do {
                // A null or empty list counts as a full 100, so the button stays hidden.
                val total = if (members.isNullOrEmpty()) {
                    100.0
                } else {
                    // Only the first configured rate field is summed, and missing or non-numeric
                    // values add 0.0.
                    val fieldName = FieldNameConstants.allocationRateFields.firstOrNull()
                    fieldName?.let {
                        // 使用 getFieldValue 获取字段值
                        members.sumOf { member ->
                            getFieldValue(member, it)?.toString()?.toDoubleOrNull() ?: 0.0
                        }
                    }
                }
                // Rates 60 and 30 give 90.0 and show the button, while 60 and 40 hide it; with no
                // rate field, total is null, which also differs from 100.0.
                showEqualDistribution.value = total != 100.0

                // 0.5s以后再进行刷新并校验
                delay(500)
            } while (true)
        }
    }
}

package com.vallalin.fdwork.compose.widget.case_lawyer

import androidx.compose.runtime.MutableIntState
import app.action.AllocationUtils
import com.vallalin.fdwork.view_model.BaseViewModel
import kotlinx.coroutines.CoroutineScope

/**
 * 记录列表 size 并调用分摊算法，sizeChanged 表示 size 是否与上一次不同
 *
 * @param members 成员列表
 * @param viewModel ViewModel
 * @param key 列表key
 * @param oldSize 记录上一次的size
 */
internal class ComposeCaseLawyerListComposableDescCaseLawyerClosure1x1x1x1x2x1(
    private val members: List<Map<String,Any?>>?,
    private val viewModel: BaseViewModel,
    private val key: String,
    private val oldSize: MutableIntState
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // A null list returns before oldSize is updated, so the next non-null list is compared
        // with the last recorded size.
        val members = members ?: return
        // 当前对象数量
        val newSize = members.size
        // 获取旧数据数量
        val oldCount = oldSize.intValue
        // 数量是否发生变化
        val shouldAllocation = oldCount !=  newSize

        // 更新旧数据数量
        oldSize.intValue = newSize

        // oldSize is updated before this call, and it runs on every invocation; sizeChanged is
        // true only when the count differs, e.g. 3 then 4 gives true, 4 then 4 gives false.
        AllocationUtils.distributeAllocationRatios(
            viewModel = viewModel,
            key = key,
            members = members,
            sizeChanged = shouldAllocation
        )
    }
}

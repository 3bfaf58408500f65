/*
 * Receives each response map from a flow, picks the list or enum node under "response", and hands
 * it to an update closure that is built on each emission from the model, parser, shared item list
 * and view model. One source URL splits that node by category and updates once per category.
 */
package com.vallalin.fdwork.compose.widget.handler

import com.vallalin.fdwork.model.compose.ModelFlex
import com.vallalin.fdwork.template.widget.getFieldValue
import com.google.gson.Gson as JsonParser
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.isActive
import androidx.compose.runtime.snapshots.SnapshotStateList as MutableItemList
import app.usecase.FormViewModel

/**
 * 數據收集器
 */
internal class SelectionCollector(
    private val scope: CoroutineScope,
    private val model: ModelFlex,
    private val selectSourceUrl: String?,
    private val gson: JsonParser,
    private val totalData: MutableItemList<HashMap<String, Any?>>,
    private val vmSelector: FormViewModel
) : FlowCollector<Map<String, Any?>?> {
    override suspend fun emit(value: Map<String, Any?>?) {
        // Stops handling once the owning scope is cancelled, so a late emission returns before any
        // update runs.
        if (!scope.isActive) return

        // 1. 获取原始数据节点
        val rawData = value?.get("response")?.run {
            // Reads "userStatusEnum" when the model's select type is "enum", otherwise "items";
            // when that lookup yields null, the whole response node is used instead.
            getFieldValue(
                key = if (model.selectType == "enum") {
                    "userStatusEnum"
                } else {
                    "items"
                }
            )
        } ?: value?.get("response")

        val updateData = SelectionHandlerRememberSelectionUpdateDataClosure7x1x1x1x3x1(
            model,
            gson,
            totalData,
            vmSelector
        )

        // 2. 分支处理数据更新逻辑
        when (selectSourceUrl) {
            "/api/services/web/Common/GetGeneralCodes" -> {
                // 严格类型检查
                if (rawData !is Map<*, *>) return

                // 3. 校验参数结构
                val params = model.selectParams as? List<*>
                    ?: return

                // 4. 遍历处理每个参数项
                params.forEach { param ->
                    // 5. 动态获取分类数据
                    val categoryRaw = rawData[param.toString()]

                    // Runs once per parameter: for params ["A","B"] it updates with rawData["A"]
                    // and then rawData["B"], and a missing key passes null.
                    updateData(categoryRaw)
                }
            }

            else -> {
                // Any other source, including a null URL, updates once with the whole node, which
                // may be null.
                updateData(rawData)
            }
        }
    }
}

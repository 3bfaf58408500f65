/*
 * Links a flex form item to other fields. Its linkTextKeys become a list of keys, the observerMap
 * values for those keys are watched, and on each change the merged parameters are rebuilt into
 * vmExpand.focusedItem. The returned list is the same state list that the effects fill.
 */
package com.vallalin.fdwork.compose.handler.base

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateList
import com.vallalin.fdwork.model.compose.ModelFlex
import com.vallalin.fdwork.template.base.splitClearSpace
import com.vallalin.fdwork.template.config_json.arrangeConfigModel
import com.vallalin.fdwork.view_model.BaseViewModel
import app.usecase.FlexFormViewModel
import com.google.gson.Gson as JsonParser
import org.koin.compose.koinInject

@Composable
fun tableUploadHandler(
    viewModel: BaseViewModel,
    vmExpand: FlexFormViewModel,
    flex: ModelFlex?,
    gson: JsonParser = koinInject(),
): SnapshotStateList<String> {
    val linkTextQueue = remember { mutableStateListOf<String>() }

    // This is reassigned on every composition, before either effect runs.
    flex?.vmExpand = vmExpand

    LaunchedEffect(flex?.linkTextKeys) {
        // Null or empty keys leave the previous queue unchanged.
        if (!flex?.linkTextKeys.isNullOrEmpty()) {
            linkTextQueue.clear()
            flex?.linkTextKeys.splitClearSpace()?.let {
                it.toCollection(linkTextQueue)
            }
        }
    }

    // 关联字段的值变化时重新合并参数
    LaunchedEffect(flex?.observerMap?.run { linkTextQueue.map { get(it) } }) {
        // With an upload URL, {"a":"1","b":"${c}"} becomes {"a":"1"}. A null result from
        // arrangeConfigModel leaves focusedItem unchanged.
        arrangeConfigModel(
            if (flex?.uploadUrl.isNullOrEmpty()) {
                flex?.mergeParams
            } else {
                // 有上传地址时移除 "key":"${value}" 形式的占位参数
                flex?.mergeParams
                    ?.replace(""",?"(\w+)":"\$\{(\w+)\}"""".toRegex(), "")
            },
            gson,
            configMap = viewModel.configJsonMap
        )?.let { config ->
            vmExpand.focusedItem.value = HashMap(config)
        }
    }

    return linkTextQueue
}

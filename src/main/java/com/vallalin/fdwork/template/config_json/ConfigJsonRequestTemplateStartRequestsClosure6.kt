/*
 * Collects ResponseCommon values from a request flow. A successful 200 response is cached in
 * model.configJsonMap, then req.output is filled from the response and placeholder strings in it
 * are resolved. When the model is a FormViewModel, the resolved map is handed to arrangeConfigForm
 * on the main dispatcher. Any other response becomes an ApiException when a context is available.
 * currentUrl is read at emit time, so the cache key follows whatever URL it holds then.
 */
package com.vallalin.fdwork.template.config_json

import android.content.Context

import exception.ApiException

import formatting.ErrorFormatter

import app.form.FormViewModel

import app.action.LocaleUtils

import com.vallalin.fdwork.R
import com.vallalin.fdwork.model.request.RequestInfo
import com.vallalin.fdwork.model.response.ResponseCommon
import com.vallalin.fdwork.template.base.findMapRecursive
import com.vallalin.fdwork.view_model.BaseViewModel

import java.util.concurrent.atomic.AtomicReference

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext

internal class ConfigJsonRequestTemplateStartRequestsClosure6(
    private val context: Context?,
    private val currentUrl: AtomicReference<String?>,
    private val model: BaseViewModel,
    private val req: RequestInfo,
) : FlowCollector<ResponseCommon<*>> {
    override suspend fun emit(value: ResponseCommon<*>) {
        if (value.success && value.status == 200) {
            // response takes precedence; result is used only when response is null.
            val result = value.response ?: value.result
            // A null currentUrl produces the key "global:null", and the cache is written even when
            // output is missing.
            model.configJsonMap["global:${currentUrl.get()}"] = result
            // Only a Map output is copied; any other output leaves resultOutput null, which skips
            // all mapping and the form update below.
            val resultOutput =
                req.output?.let { output ->
                    if (output is Map<*, *>) {
                        HashMap(output as Map<String, Any?>)
                    } else {
                        null
                    }
                }
            if (resultOutput != null) {
                // Keys are captured before merging, so fields added from result in the else branch
                // are dropped again by the filter below.
                val resultOutputKeys = resultOutput.keys.toHashSet()
                // 针对直接配置字符串形式的output处理
                when (req.outputType) {
                    "string" -> {
                        // Map里面的数据就是类似的 ${this}， 只需要将ket对应的值设置成result即可
                        resultOutput.forEach {
                            // Only values exactly equal to "${this}" become the whole result;
                            // other placeholders are left for the resolution pass.
                            if (it.value == "\${this}") {
                                resultOutput[it.key] = result
                            }
                        }
                    }
                    "array" -> {
                        // Same replacement as the string case.
                        resultOutput.forEach {
                            if (it.value == "\${this}") {
                                resultOutput[it.key] = result
                            }
                        }
                    }
                    else -> {
                        // the result's fields under their own keys, beside the output's
                        (result as? Map<String, Any?>)?.forEach { (key, field) -> resultOutput.putIfAbsent(key, field) }
                    }
                }
                // 只保留原始output中已有的字段
                val retMap =
                    resultOutput
                        .filter { it.key in resultOutputKeys } as MutableMap<String, Any?>
                // Example: output {"title":"${name}"} with an unlisted outputType and result
                // {"name":"Ann"} merges name into resultOutput, keeps only title, then resolves
                // title to "Ann". Non-string values are kept as they are.
                retMap.forEach { entry ->
                    (entry.value as? String)?.let { value ->
                        when {
                            // \w excludes dots, so single-word placeholders land here and are
                            // looked up in resultOutput, which after merging can hold result's
                            // fields; a missing name or null value keeps the original string.
                            value.matches(Regex("\\$\\{(\\w+)\\}")) -> {
                                Regex("\\$\\{(\\w+)\\}")
                                    .findAll(value)
                                    .map { match -> match.groupValues }
                                    .toMutableList().forEach {
                                        retMap[entry.key] = it.getOrNull(1)?.let { name -> resultOutput[name] } ?: value
                                    }
                            }
                            // Dotted placeholders such as "${user.name}" reach this case; the
                            // inner path goes to result.findMapRecursive and its return replaces
                            // the value.
                            value.matches(Regex("\\$\\{[a-zA-Z0-9.]+\\}")) -> {
                                // 匹配整个字符串都是$形式的
                                val path =
                                    Regex("\\$\\{([a-zA-Z0-9.]+)\\}")
                                        .find(value)
                                        ?.groupValues
                                        ?.toMutableList()
                                        ?.getOrNull(1)
                                        ?: value
                                retMap[entry.key] = result.findMapRecursive(path)
                            }
                        }
                    }
                }

                if (model is FormViewModel) {
                    // The target state is passed as null when it is not a MutableMap.
                    withContext(Dispatchers.Main) {
                        arrangeConfigForm(
                            retMap,
                            model.targetState.value as? MutableMap<*, *>,
                            model,
                        )
                    }
                }
            }
        } else {
            val code = value.status
            // With a null context nothing is thrown, so the failed response is dropped. Otherwise
            // a non-empty msg is used as is, or ErrorFormatter builds the message from the status
            // code and the localized HasError string.
            context?.let { ctx ->
                val message =
                    value
                        .msg
                        ?.takeIf { it.isNotEmpty() }
                        ?: ErrorFormatter.format(code, LocaleUtils.findLocalized(ctx.getString(R.string.HasError)))

                // The exception propagates out of emit to the flow's collector.
                throw ApiException(message)
            }
        }
    }
}

/*
 * Builds and submits a form request when invoked as a suspending block. It copies the scaffold
 * model's target state into a request map, merges in the rendered mergeParams, then checks the
 * current config's validation conditions and stops early when one matches and names a text key.
 * Otherwise it expands "$concatArrays" entries, applies the removal rules, and passes the request
 * to repoModel.submitProcess. When a redirect path is configured, a ConfigJsonSubmitLaunch is
 * passed as the success callback. The one request map is mutated by each step in this order, so a
 * later step sees every earlier change.
 */
package com.vallalin.fdwork.compose.page.config

import android.content.Context
import api.ApiService
import com.vallalin.fdwork.model.config.ModelConfigJson
import com.vallalin.fdwork.model.response.ResponseAction
import com.vallalin.fdwork.template.base.mergeMap
import com.vallalin.fdwork.template.config_json.ConfigJsonRequestTemplateArrangeSubmitRequestClosure2x5x4
import com.vallalin.fdwork.template.config_json.arrangeConfigString
import com.vallalin.fdwork.template.config_json.convertMap
import com.vallalin.fdwork.template.config_json.findConditionMatches
import com.vallalin.fdwork.template.widget.getFieldValue
import com.vallalin.fdwork.template.widget.setFieldValue
import com.google.gson.Gson as JsonParser
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.form.ComposeNavigator
import org.json.JSONArray
import org.json.JSONObject
import app.actionflow.ConfigJsonLoader
import app.config.form.ConfigFormModel

/**
 * Implements suspend (CoroutineScope) -> Unit, so an instance can be handed directly to any API
 * that expects a suspending coroutine block.
 */
internal class ComposePageConfigJsonApplyComposePageContentConfigJsonApplyClosure7x1x1x1(
    private val vmScaffold: ConfigFormModel,
    private val context: Context,
    private val configJson: ModelConfigJson?,
    private val gson: JsonParser,
    private val repoModel: ConfigJsonLoader,
    private val vmNav: ComposeNavigator,
    private val scopeSubmit: CoroutineScope,
    private val actionSubmit: ResponseAction,
    private val api: ApiService
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // A null target state returns at once, so nothing is merged, validated or submitted.
        val submitBody = (vmScaffold.targetState.value as Map<String, Any?>?) ?: return
        // Only the top level is copied, so adding or removing keys leaves the state map untouched,
        // but nested maps are still the same objects the state holds.
        val mapRequest = hashMapOf<String, Any?>().apply {
            putAll(submitBody)
        }
        // Set only when the rendered merge params form a JSON array, and passed unchanged to
        // submitProcess; it stays null in every other case.
        var mergeArrays: MutableList<Any?>? = null

        // Include merge params.
        val rawMergeParams = arrangeConfigString(
            config = configJson?.mergeParams,
            configJsonMap = vmScaffold.configJsonMap,
            info = (vmScaffold.targetState.value as Map<String, Any?>?),
            parent = (vmScaffold.targetState.value as Map<String, Any?>?),
            gson = gson
        )

        // A null or empty rendered string skips merging entirely.
        rawMergeParams?.takeIf { it.isNotEmpty() }?.let { mergeParams ->
            runCatching {
                // The pattern must match the whole string, and "." does not cross line breaks, so
                // an array spread over several lines falls through to the object branch.
                if (Regex("^\\[.*\\]$").matches(mergeParams)) {
                    // A JSON array of merge params is kept aside for the process request.
                    val list = if (mergeParams.isNotEmpty()) {
                        ArrayList<Any?>().apply {
                            val array = JSONArray(mergeParams)
                            for (i in 0 until array.length()) {
                                // Each element is re-parsed into a Map. A non-object element
                                // throws, and runCatching swallows the error before mergeArrays is
                                // assigned, so it stays null.
                                add(gson.fromJson(array.get(i).toString(), Map::class.java))
                            }
                        }
                    } else null
                    mergeArrays = list?.toMutableList()
                    // Returning null makes getOrNull()?.forEach skip, so array elements are never
                    // merged into the request itself.
                    null
                } else {
                    // Invalid JSON becomes null through getOrNull, and nothing is merged. Gson
                    // reads plain numbers as Double.
                    gson.fromJson(mergeParams, Map::class.java) as MutableMap<String, Any?>
                }
            }.getOrNull()?.forEach { merge ->
                if (merge.value is Map<*, *> && mapRequest[merge.key] is Map<*, *>) {
                    // A map that fails the MutableMap check cannot be merged into, so the merge
                    // value replaces it wholesale.
                    if (mapRequest[merge.key] is MutableMap<*, *>) {
                        (mapRequest[merge.key] as MutableMap<String, Any?>).mergeMap(
                            merge.value as Map<String, Any?>
                        )
                    } else {
                        mapRequest[merge.key] = merge.value
                    }
                } else {
                    mapRequest[merge.key] = merge.value
                }
            }
        }

        // Check if the current page's process can go further.
        val currentConfig = vmScaffold.configJsonMap["config"]
        (currentConfig as? ModelConfigJson)
            ?.modelValidateConditions
            ?.takeIf { it.isNotEmpty() }
            ?.let { validators ->
                for (validator in validators) {
                    // A null condition counts as accepted. Otherwise the condition is a JSON array
                    // of objects, and every entry must match.
                    val accept = validator.condition?.let { condition ->
                        val list = if (condition.isNotEmpty()) {
                            ArrayList<Any?>().apply {
                                val array = JSONArray(condition)
                                for (i in 0 until array.length()) {
                                    add(gson.fromJson(array.get(i).toString(), Map::class.java))
                                }
                            }
                        } else null
                        // Each entry is re-serialized with JSONObject so its text can be tested
                        // for a leading "$or" key.
                        list?.map { JSONObject(it as Map<*, *>).toString() }?.let { conditions ->
                            var matched = true
                            conditions.forEach { item ->
                                matched = if (Regex("\\{\"?\\\$or\"?:.*").matches(item)) {
                                    // Any of the "$or" conditions is enough.
                                    val orConditions = JSONObject(item).getJSONArray("\$or")
                                    // Because of ||, once one alternative matches, the remaining
                                    // ones are not evaluated.
                                    var anyMatched = false
                                    for (i in 0 until orConditions.length()) {
                                        anyMatched = anyMatched || findConditionMatches(
                                            orConditions.get(i).toString(), mapRequest, vmScaffold.configJsonMap
                                        )
                                    }
                                    // One failed entry keeps matched false from then on. For
                                    // example, with A true, B false and C true, [A, {"$or":[B,C]}]
                                    // gives true, but [B, A] gives false.
                                    matched && anyMatched
                                } else {
                                    matched && findConditionMatches(item, mapRequest, vmScaffold.configJsonMap)
                                }
                            }
                            matched
                        }
                    } ?: true
                    val processedKey = validator.regexTextKey

                    // Arrange strings to check wether if it should block process.
                    if (accept && processedKey != null && processedKey.isNotEmpty()) {
                        // Each arg is arranged against the request. When arrangement returns null,
                        // the raw arg text is used instead.
                        val args = validator.regexTextKeyArgs
                            ?.map { arrangeArgs ->
                                arrangeConfigString(
                                    config = arrangeArgs,
                                    configJsonMap = vmScaffold.configJsonMap,
                                    info = mapRequest,
                                    context = context
                                ) ?: arrangeArgs
                            }
                            ?.toTypedArray() ?: emptyArray()
                        // Switches to Dispatchers.Main and suspends until the block, given the key
                        // and the arranged args, has finished.
                        withContext(
                            Dispatchers.Main,
                            ConfigJsonRequestTemplateArrangeSubmitRequestClosure2x5x4(
                                vmScaffold,
                                context,
                                processedKey,
                                args
                            )
                        )
                        // Leaving here skips array concatenation, the removal rules and the
                        // submit.
                        return
                    }
                }
            }

        // Merge arrays.
        val toHide = hashMapOf<String, Any?>()
        // Re-parses the raw, unrendered mergeParams as an object. An array or invalid JSON yields
        // null, and this step is skipped.
        configJson?.mergeParams?.let { mergeParams ->
            val mapObject = runCatching {
                gson.fromJson(mergeParams, Map::class.java) as MutableMap<String, Any?>
            }.getOrNull() ?: return@let
            mapObject.forEach { (key, value) ->
                if (value is MutableMap<*, *> && value.containsKey("\$concatArrays")) {
                    val target = mapObject.getFieldValue(key) as MutableMap<String, Any?>
                    convertMap(
                        configs = vmScaffold,
                        request = mapRequest,
                        parser = gson,
                        target = target,
                        fieldHidden = toHide
                    )
                    // After convertMap has worked on the entry's map using the request, that map's
                    // "$concatArrays" value is written to the request under the same key.
                    mapRequest.setFieldValue(key, target.getFieldValue("\$concatArrays"))
                }
            }
        }

        // Deduct conditions.
        configJson?.modelRemoveConditions?.forEach { rules ->
            val accept = rules.condition?.let { condition ->
                val list = if (condition.isNotEmpty()) {
                    ArrayList<Any?>().apply {
                        val array = JSONArray(condition)
                        for (i in 0 until array.length()) {
                            add(gson.fromJson(array.get(i).toString(), Map::class.java))
                        }
                    }
                } else null
                list?.map { gson.toJson(it as Map<*, *>) }?.let { conditions ->
                    var matched = true
                    conditions.forEach { item ->
                        matched = matched && findConditionMatches(item, mapRequest, vmScaffold.configJsonMap)
                    }
                    matched
                }
            } ?: true

            if (accept) {
                rules.clearKeyOutput?.takeIf { it.isNotEmpty() }?.let { key ->
                    mapRequest[key].let {
                        // A list value is replaced by an empty copy, so the key stays present:
                        // {"items":[1,2]} becomes {"items":[]}. Any other value, or a missing key,
                        // is simply removed.
                        if (it is MutableList<*>) {
                            mapRequest[key] = it.toMutableList().apply { clear() }
                        } else {
                            mapRequest.remove(key)
                        }
                    }
                }
                // removeKeyOutput drops its key outright, whatever type the value has.
                rules.removeKeyOutput?.takeIf { it.isNotEmpty() }?.let(mapRequest::remove)
            }
        }

        // Perform api sending request.
        if (configJson != null) {
            // after a successful submit the page redirects when the config names a redirect path
            val onSuccess = configJson.redirectPath?.takeIf { it.isNotEmpty() }?.let {
                    ConfigJsonSubmitLaunch(
                        scopeSubmit = scopeSubmit,
                        configJson = configJson,
                        api = api,
                        gson = gson,
                        context = context,
                        vmScaffold = vmScaffold,
                        request = mapRequest,
                        vmNav = vmNav
                    )
            }

            // A pageType of 7 selects "process"; any other value, including null, selects
            // "creation".
            val text = if (configJson.pageType == 7) "process" else "creation"

            // Receives the fully processed request together with mergeArrays. When configJson is
            // null, nothing is sent at all.
            repoModel.submitProcess(
                vmNav = vmNav,
                context = context,
                scope = scopeSubmit,
                gson = gson,
                configJson = configJson,
                processType = text,
                request = mapRequest,
                mergeArrays = mergeArrays,
                actionSubmit = actionSubmit,
                onSuccess = onSuccess
            )
        }
    }
}

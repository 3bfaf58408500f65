/*
 * Coroutine block that fills the config page once its config is known. It resets the form's
 * refresh state first. When configJson has no modelRequests, it merges the "composeMergeParams"
 * navigation string straight into the form and calls FormViewModel.mergeInfo. Otherwise it builds
 * a request map and hands it to repoModel.loadConfig. The page model's refresh state is reset
 * last.
 */
package com.vallalin.fdwork.compose.page.config

import com.google.gson.Gson as p_2
import android.content.Context
import androidx.compose.runtime.MutableState
import app.actionflow.ConfigJsonLoader
import app.config.form.ConfigFormModel
import app.form.ComposeNavigator
import app.form.FormViewModel
import app.usecase.ConfigJsonFormModel
import com.vallalin.fdwork.model.compose.ModelAlertDialog
import com.vallalin.fdwork.model.config.ModelConfigJson
import com.vallalin.fdwork.template.config_json.arrangeConfigForm
import com.vallalin.fdwork.template.config_json.findActivity
import com.vallalin.fdwork.template.widget.setFieldValue
import kotlinx.coroutines.CoroutineScope
import app.state.RefreshState

/**
 * 没有 modelRequests 时只合并 composeMergeParams，
 * 否则拼出请求参数交给 repoModel 加载。
 */
internal class ComposePageConfigJsonApplyComposePageContentConfigJsonApplyClosure6x1x3(
    private val vmScaffold: ConfigFormModel,
    private val configJson: ModelConfigJson,
    private val vmNav: ComposeNavigator,
    private val context: Context,
    private val repoModel: ConfigJsonLoader,
    private val scopeDetail: CoroutineScope,
    private val gson: p_2,
    private val requestKeys: kotlin.Array<String>,
    private val vmPage: MutableState<ConfigJsonFormModel?>,
    private val id: String,
    private val modelAlertDialog: MutableState<ModelAlertDialog>,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        vmScaffold.updateRefreshState(RefreshState.NORMAL)

        // In this branch the params are parsed as they are, without the key lowercasing or the
        // skipping of already-filled fields that the flbState-driven merge applies.
        if (configJson.modelRequests == null) {
            // No model requests: merge params only
            vmNav.getStringParam(
                context.findActivity(), "composeMergeParams"
            )?.takeIf { it.isNotEmpty() }?.let { mergeParams ->
                runCatching {
                    gson.fromJson(mergeParams, Map::class.java) as? MutableMap<String, Any?>
                }.getOrNull()?.let { params ->
                    arrangeConfigForm(
                        params, vmScaffold.targetState.value as Map<String, Any?>?, vmScaffold
                    )
                }
            }
            // Runs whether or not any params were found or merged.
            FormViewModel.mergeInfo(vmScaffold, vmScaffold.targetState.value)
        } else {
            // The request always carries "id". It is the form's own id when that is a non-empty
            // String that does not fully match temp_.*, so "temp_3" falls back to the passed-in id
            // while "xtemp_3" is kept.
            repoModel.loadConfig(
                context, vmNav, vmPage.value, scopeDetail, gson,
                configJson,
                HashMap<String, Any?>().also {
                    // 表单中非临时（temp_ 开头）的字符串 id 优先于传入的 id
                    it.setFieldValue(
                        "id",
                        (vmScaffold.targetState.value as Map<*, *>?)?.get("id")?.takeIf { value ->
                            value is String && value.isNotEmpty() &&
                                !Regex("temp_.*").matches(value)
                        }?.toString() ?: id
                    )
                    // Each request key that has a non-empty navigation value is added; this lookup
                    // passes null instead of the activity.
                    requestKeys.forEach { key ->
                        vmNav.getStringParam(null, key)?.takeIf { v -> v.isNotEmpty() }?.let { value ->
                                it[key] = value
                            }
                    }
                },
                requestKeys,
                modelAlertDialog.value
            )
        }

        // Skipped when no page model is set.
        vmPage.value?.updateRefreshState(RefreshState.NORMAL)
    }
}

/*
 * Loads the view model's info object and, when there is one, publishes it as the request and
 * derives two values from it into shared state. The CSR relation type comes from the info's own
 * field, then modelFlex.flowName, then the flowName inside the config's flow state parameters. The
 * text found under modelFlex.textKey goes both onto ModelFlex and into matchStatus.
 */
package com.vallalin.fdwork.compose.widget.status

import I3.p_2
import androidx.compose.runtime.MutableState
import com.vallalin.fdwork.model.compose.ModelFlex
import com.vallalin.fdwork.model.config.ModelConfigJson
import com.vallalin.fdwork.template.config_json.initInfoByViewModel
import com.vallalin.fdwork.template.widget.getFieldValue
import com.vallalin.fdwork.view_model.BaseViewModel
import kotlinx.coroutines.CoroutineScope

internal class ComposeStatusComposeStatusClosure2x1x1(
    private val viewModel: BaseViewModel?,
    private val modelFlex: ModelFlex,
    private val request: MutableState<Map<String, Any?>>,
    private val gson: p_2,
    private val csrRelationType: MutableState<String?>,
    private val matchStatus: MutableState<String?>
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // A null info leaves request, csrRelationType and matchStatus untouched.
        initInfoByViewModel(viewModel)
            ?.let {
                setRequest(request, it)

                // An empty string counts as missing, so a field value of "" falls through to the
                // next source.
                setCsrRelationType(
                    csrRelationType,
                    getFieldValue(it, "csrRelationType")?.toString()
                    ?.takeIf { v -> v.isNotEmpty() }
                    ?: modelFlex.flowName
                    ?: viewModelFlowNameFromConfig(
                        viewModel = viewModel,
                        gson = gson
                    )
                )

                modelFlex.textKey?.let { key ->
                    getFieldValue(it, key)?.toString()?.also {
                        // Inside also, it is the field's text, not the info object;
                        // ComposeStatusComposeStatusClosure3x1x1 matches action names against this
                        // ModelFlex field.
                        modelFlex.statusText = it

                        setMatchStatus(
                            matchStatus,
                            it
                        )
                    }
                }
            }
    }
}

private fun viewModelFlowNameFromConfig(
    viewModel: BaseViewModel?,
    gson: p_2
): String? {
    val params =
        viewModel
        ?.configJsonMap
        ?.get("config")

    // A config that is not ModelConfigJson, a null flowStateParams, or an exception from gson.d
    // all give null.
    return (params as? ModelConfigJson)
        ?.flowStateParams
        ?.let {
            runCatching {
                gson.d(
                    HashMap::class.java,
                    it
                )
            }.getOrNull()
        }
        ?.let {
            getFieldValue(
                it,
                "flowName"
            )?.toString()
        }
}

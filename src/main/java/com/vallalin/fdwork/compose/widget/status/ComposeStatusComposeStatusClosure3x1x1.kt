/*
 * Works out the status code and status text shown by the status widget and writes them into
 * Compose state. Widgets tagged conflictAndConfirmStatus get fixed pairs chosen from the request's
 * isConfirm and isConflict flags. Otherwise the status is the category, and the text the display
 * name, of the flow action whose name equals modelFlex.statusText. That action is looked up first
 * in the flow keyed by the CSR relation type, then in the view model's flow actions. Both of these
 * inputs are written by ComposeStatusComposeStatusClosure2x1x1.
 */
package com.vallalin.fdwork.compose.widget.status

import androidx.compose.runtime.MutableState
import com.vallalin.fdwork.model.compose.ModelFlex
import com.vallalin.fdwork.model.config.ModelConfigJsonRules
import com.vallalin.fdwork.template.base.findMapRecursive
import com.vallalin.fdwork.template.widget.getFieldValue
import com.vallalin.fdwork.view_model.BaseViewModel
import kotlinx.coroutines.CoroutineScope

internal class ComposeStatusComposeStatusClosure3x1x1(
    private val modelFlex: ModelFlex,
    private val viewModel: BaseViewModel?,
    private val style: ModelConfigJsonRules?,
    private val request: MutableState<Map<String, Any?>>,
    private val status: MutableState<String?>,
    private val statusText: MutableState<String?>,
    private val csrRelationType: MutableState<String?>
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        when {
            modelFlex.tagsType == "conflictAndConfirmStatus" -> {
                // toString() turns a missing flag into "null", and toBoolean() accepts only a
                // case-insensitive "true", so an absent flag or any other value reads as false.
                val isConflict =
                    getFieldValue(
                        getRequest(request),
                        "isConflict"
                    ).toString().toBoolean()

                val isConfirm =
                    getFieldValue(
                        getRequest(request),
                        "isConfirm"
                    ).toString().toBoolean()

                // Confirmation is checked first. An unconfirmed request shows
                // InProcess/WaitForConfirm even when it has a conflict. With isConfirm=true and
                // isConflict=true the result is Return/HasConflict.
                when {
                    !isConfirm -> {
                        setStatus(status, "InProcess")
                        setStatusText(statusText, "WaitForConfirm")
                    }
                    isConflict -> {
                        setStatus(status, "Return")
                        setStatusText(statusText, "HasConflict")
                    }
                    else -> {
                        setStatus(status, "NoConflict")
                        setStatusText(statusText, "NoConflict")
                    }
                }
            }
            else -> {
                // With no CSR relation type, the type-specific lookup is skipped and the chain
                // starts at the view model's flow actions.
                val csrType = getCsrRelationType(csrRelationType)

                // Dynamic status lookup from flow actions.
                setStatus(
                    status,
                    csrType
                        ?.let {
                            // When the BW override does not apply, the flow for this CSR type is
                            // searched. A null from that search drops to the view model's flow
                            // actions and finally to the raw info value at textKey. For example,
                            // statusText "Draft" with a matching action of category "Open" gives
                            // status "Open".
                            when {
                                // A CSR request under "BW" with any conflicting exemption is returned.
                                it == "CsrRequest"
                                        && findMapRecursive(
                                    viewModel?.configJsonMap?.get("info"),
                                    modelFlex.textKey
                                )?.toString()
                                    ?.let { str -> str == "BW" } == true
                                        && (getFieldValue(
                                    getRequest(request),
                                    "csrExemptions"
                                ) as? List<*>)
                                    ?.let { list ->
                                        list.isNotEmpty() && list.any { item ->
                                            getFieldValue(
                                                item,
                                                "isConflict"
                                            ).toString().toBoolean()
                                        }
                                    } == true -> "Return"
                                else ->
                                    viewModel
                                        ?.flowState
                                        ?.flowKeys
                                        ?.get(it)
                                        ?.myList
                                        ?.let { actions ->
                                            actions.firstOrNull { action -> action.name == modelFlex.statusText }?.category
                                                ?.takeIf { cat -> cat.isNotEmpty() }
                                        }
                            }
                        }
                        ?: viewModel
                        ?.flowActions
                        ?.let { actions ->
                            actions.firstOrNull { action -> action.name == modelFlex.statusText }?.category
                                ?.takeIf { cat -> cat.isNotEmpty() }
                        }
                        ?: findMapRecursive(
                            viewModel?.configJsonMap?.get("info"),
                            modelFlex.textKey
                        )?.toString()
                )

                // This uses the same two-step lookup as the status but reads displayName and has
                // no BW override. If no action matches, or the match has an empty display name,
                // the raw modelFlex.statusText is shown.
                val newStatusText =
                    getCsrRelationType(csrRelationType)
                        ?.let { viewModel?.flowState?.flowKeys?.get(it) }
                        ?.myList
                        ?.let { actions ->
                            actions.firstOrNull { action -> action.name == modelFlex.statusText }?.displayName
                                ?.takeIf { displayName -> displayName.isNotEmpty() }
                        }
                        ?: viewModel
                        ?.flowActions
                        ?.let { actions ->
                            actions.firstOrNull { action -> action.name == modelFlex.statusText }?.displayName
                                ?.takeIf { displayName -> displayName.isNotEmpty() }
                        }
                        ?: modelFlex.statusText

                setStatusText(statusText, newStatusText)

                // Timesheet style shows 'Draft' as 'Incomplete'.
                if (style?.style == "timesheet" && getStatusText(statusText) == "Draft") {
                    // The check reads the state just written, so it fires only when the resolved
                    // text is exactly "Draft".
                    setStatusText(statusText, "Incomplete")
                }
            }
        }
    }
}

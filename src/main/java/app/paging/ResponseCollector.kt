/*
 * Collects ResponseCommon values from a flow and applies each one to the view model's config JSON
 * map and the caller's params. A failed response becomes an ApiException when a context is
 * present. A successful one is handled by the shape of its payload: a Map gets output bindings and
 * $concatArrays rewriting, a List is bound into an info map, and a Number may open a configured
 * dialog. Each successful result is also stored under a global key, and a Map result is finally
 * merged into info on the main dispatcher.
 */
package app.paging

import android.content.Context
import app.action.LocaleUtils
import app.api.ApiException
import app.form.ComposeNavigator
import app.format.ErrorFormatter
import app.json.JsonParser
import app.model.nav.ConfirmationListener
import app.repository.ApiService
import com.vallalin.fdwork.AppResources
import com.vallalin.fdwork.compose.handler.handlerRules.getConfigJsonAsset
import com.vallalin.fdwork.model.compose.ModelAlertDialog
import com.vallalin.fdwork.model.request.RequestInfo
import com.vallalin.fdwork.model.response.ResponseCommon
import com.vallalin.fdwork.template.base.configJsonConditionMatches
import com.vallalin.fdwork.template.base.mergeMap
import com.vallalin.fdwork.template.config_json.convertMap
import com.vallalin.fdwork.template.config_json.initBranch
import com.vallalin.fdwork.template.widget.setFieldValue
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext

class ResponseCollector(
    private val context: Context?,
    private val request: RequestInfo,
    private val params: MutableMap<Any?, Any?>,
    private val owner: LoadStatusLambda,
    private val keyRef: Ref.ObjectRef<*>,
    private val dialog: ModelAlertDialog?,
    private val jsonParser: JsonParser,
    private val repository: ApiService,
    private val navigator: ComposeNavigator,
) : FlowCollector<ResponseCommon> {

    /**
     * Emit returns only after the whole response, including its main-dispatcher switches, has been
     * handled, so the upstream flow waits for each one.
     */
    override suspend fun emit(value: ResponseCommon) {
        handleResponse(value)
    }

    /**
     * Handles a [ResponseCommon] from a request, applying output mapping,
     * info binding, dialog display, and error handling.
     */
    suspend fun handleResponse(_product: ResponseCommon) {
        val result: Any?

        if (!_product.success || _product.status != 200) {
            // Without a context the failure is ignored
            if (context != null) {
                // Both flags must hold for success, so a response with success=true but status 204
                // still takes this failure path.
                var errorMsg = _product.msg
                if (errorMsg != null) {
                    // An empty message counts as missing, so msg "" with status 500 falls through
                    // to ErrorFormatter.format(500, localized HasError).
                    errorMsg = if (errorMsg.isNotEmpty()) errorMsg else null
                }
                if (errorMsg == null) {
                    errorMsg = ErrorFormatter.format(
                        _product.status,
                        LocaleUtils.localize(context.getString(AppResources.string.HasError)),
                    )
                }
                throw ApiException(errorMsg)
            }
            // Without a context a failed response is dropped: nothing is stored, and no info
            // update or dialog happens.
            return
        }

        // A non-null response field wins over result; if both are null, no branch below matches
        // and only the global entry is written.
        result = if (_product.response != null) _product.response else _product.result

        if (result is Map<*, *>) {
            // Apply output bindings from config JSON
            val outputToBindWith: Any? =
                if (request.getOutput() != null) request.getOutput() else request.req.output
            // The JSON round trip turns any object form of the output config into a plain map; if
            // it does not come back as a map, as? yields null and no bindings are applied.
            val outputMap: Map<*, *>? = outputToBindWith?.let { jsonParser.toJson(it) }?.let {
                jsonParser.fromJson(MutableMap::class.java, it) as? Map<*, *>
            }
            outputMap?.forEach { (key, value) ->
                key?.toString()?.let { setFieldValue(result, it, value) }
            }

            // Handle $concatArrays special keys
            val keysToRemove = mutableListOf<String>()
            (result as Map<Any?, Any?>).forEach { (key, value) ->
                if (value is Map<*, *> && value.containsKey("\$concatArrays")) {
                    convertMap(
                        owner.viewModel,
                        jsonParser = jsonParser,
                        value = result[key],
                        parentMap = result as? Map<String, Any?>,
                    )
                    // Keys are only collected here and rewritten in a second pass, so result is
                    // not changed while forEach is walking it.
                    if (key != null) keysToRemove.add(key.toString())
                }
            }
            keysToRemove.forEach { key ->
                val mapNeedConvert = (result[key] as Map<String, Any?>)
                setFieldValue(result, key, mapNeedConvert["\$concatArrays"])
            }
        } else if (result is List<*>) {
            // Bind info from output config
            val outputConfig = request.req.output
            // Info is built only when output binding is requested or the caller passed no params.
            if ((request.getOutputBindToInfo() == true) || params.isEmpty()) {
                val info = HashMap<Any?, Any?>()
                if (outputConfig is Map<*, *>) {
                    outputConfig.forEach { (key, value) ->
                        if (key != null) {
                            // The "${this}" placeholder stands for the whole list: output {"rows":
                            // "${this}", "kind": "a"} gives info {rows: result, kind: "a"}.
                            val targetKey = if (value == "\${this}") result else value
                            setFieldValue(info, key.toString(), targetKey)
                        }
                    }
                }
                if (params.isEmpty()) {
                    // Info replaces the stored info entry only when params was empty; otherwise it
                    // is merged into params alone.
                    owner.viewModel.configJsonMap["info"] = info
                }
                params.mergeMap(info)
            }
        }

        // Store result for variable access
        owner.viewModel.configJsonMap["global:${keyRef.element}"] = result

        val _dialog = dialog
        if (result is Number) {
            // Evaluate dialog
            val conditionOps = request.getConditionDialog()
            // With no condition configured, conditionResult is null, and the dialog stays
            // untouched because the check below needs true.
            val conditionResult = conditionOps?.let {
                configJsonConditionMatches(it, configJsonMap = owner.viewModel.configJsonMap)
            }

            if (_dialog != null && conditionResult == true) {
                withContext(Dispatchers.Main, ClosedFunctionReference(_dialog))
                _dialog.setKeyTitle("Tips")
                _dialog.setKeyContent(request.getDialogHintKey())
                // The dialog can be cancelled unless the only-confirm flag is exactly true; a null
                // flag leaves it cancellable.
                _dialog.setCancellable(request.getDialogOnlyConfirm() != true)

                // The redirect target's config JSON is loaded before the final Main call, so the
                // confirmation listener already holds the path and its JSON.
                request.getDialogRedirectPath()?.let { path ->
                    val ctx = context
                    val branch = initBranch(ctx)
                    val json = getConfigJsonAsset(repository, jsonParser, path, ctx, branch)

                    _dialog.setOnConfirmation(ConfirmationListener(request, navigator, ctx, path, json))
                }
                withContext(Dispatchers.Main, SaveRequestAction(_dialog))
            }
        }

        // This runs for every successful result, but only a Map result replaces info and is merged
        // into params, under the same condition as the List branch.
        withContext(Dispatchers.Main) {
            if (result is Map<*, *> && result !is MutableList<*>) {
                if ((request.getOutputBindToInfo() == true) || params.isEmpty()) {
                    owner.viewModel.configJsonMap["info"] = result
                    params.mergeMap(result as Map<String, Any?>)
                }
            }
        }
    }
}

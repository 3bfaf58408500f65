/*
 * Runs one of several behaviours from a single Function1 object, chosen by kind. Each branch casts
 * the two captured values first and second, and the call argument, to the types it needs, then
 * returns its own result: Unit, a hub disposable, a row id, a list of card pairs, or whatever a
 * delegated function returns. The caller must pair each kind with matching captures, or a cast
 * fails with ClassCastException. A kind with no branch throws IllegalArgumentException. Branches
 * share no state beyond their captures.
 */
package app.compose.lambda

import android.content.Context
import android.content.Intent
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.relocation.BringIntoViewRequester
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusState
import androidx.navigation.NavArgumentBuilder
import androidx.navigation.NavGraphBuilder
import androidx.sqlite.SQLiteConnection
import com.microsoft.signalr.HubConnection
import com.microsoft.signalr.HubConnectionState
import com.vallalin.fdwork.MainActivity
import com.vallalin.fdwork.compose.handler.pages.FlowActionFilter
import com.vallalin.fdwork.compose.handler.pages.mapFlowAction
import com.vallalin.fdwork.compose.nav.invokeNavHostContent
import com.vallalin.fdwork.compose.search.onSearchAction
import com.vallalin.fdwork.compose.widget.files.onFocusBringIntoView
import com.vallalin.fdwork.model.compose.ModelFlex
import com.vallalin.fdwork.model.config.ModelConfigJson
import com.vallalin.fdwork.model.response.ResponseAction
import com.vallalin.fdwork.model.response.function.ResponseFunction
import com.vallalin.fdwork.model.response.setting.FlowActionDto
import com.vallalin.fdwork.template.base.initDescModelFlex
import com.vallalin.fdwork.template.config_json.configJsonKeyPermission
import com.vallalin.fdwork.template.config_json.createDescModelFlex
import com.vallalin.fdwork.template.config_json.createFormModelFlex
import com.vallalin.fdwork.template.config_json.resolveRefValues
import dao.FunctionDao_Impl
import app.compose.HubDisposable
import app.config.form.ConfigFormModel
import app.config.form.SimpleFormModel
import app.config.form.ViewListModel
import kotlin.jvm.internal.Ref
import app.routes.RouterRequest
import androidx.compose.foundation.text.KeyboardActionScope as SearchQueryState
import kotlinx.coroutines.CoroutineScope
import timber.log.Timber
import java.util.ArrayList

// Shared lambda body; [kind] selects which captured behaviour runs.
class ComposeLambda(
    val kind: Int,
    val first: Any?,
    val second: Any?
) : Function1<Any?, Any?> {

    // kind 9 (scale-transition size) was library code merged by the minifier, not the app's: its constructor went with it.

    @OptIn(ExperimentalFoundationApi::class)
    @Suppress("UNCHECKED_CAST")
    override fun invoke(arg: Any?): Any? = when (kind) {
        // Sets a navigation argument's default value from the launching intent.
        0 -> {
            val builder = arg as NavArgumentBuilder
            val intent = first as Intent
            // The fallback order is the "composeConfigJsonPath" extra, then the "uriStr" extra,
            // then the router request path, then "". For example, with neither extra and a null
            // path, the default becomes "".
            builder.defaultValue = intent.getStringExtra("composeConfigJsonPath")
                ?: intent.getStringExtra("uriStr")
                ?: (second as RouterRequest).path
                ?: ""
            Unit
        }

        1 -> {
            val activity = second as MainActivity
            val scope = arg as DisposableEffectScope
            // A null state or a null value gives a null connection, so no start is attempted.
            val hubConnection: HubConnection? = (first as MutableState<HubConnection?>?)?.value
            // The connection is started only when it is DISCONNECTED, so a connection that is
            // already connected or still connecting is left as it is.
            if (hubConnection != null && hubConnection.connectionState == HubConnectionState.DISCONNECTED) {
                // runCatching catches exceptions thrown while starting synchronously. Errors
                // raised later by the start are passed to the subscribe error handler and logged.
                runCatching {
                    Timber.d("hubConnectionStart ==============================")
                    hubConnection.start().subscribe({
                        // The callback and the close listener are attached only after start
                        // completes successfully.
                        hubConnection.registerCallback(ActivityCallback(activity, 2))
                        hubConnection.onClosed(HubListener(scope, hubConnection))
                    }, { Timber.e(it) })
                }
            }
            // Returned as the effect's disposable. It carries the connection, which may be null.
            HubDisposable(hubConnection, 3)
        }

        // Builds the navigation graph through the captured content function and state.
        2 -> invokeNavHostContent(
            first as Function2<*, *, *>,
            second as MutableState<*>,
            arg as NavGraphBuilder
        )

        // kinds 3-11 (date-range drawing, date-picker saver, sheet scale, radio-button drawing, insets,
        // scale size, outline drawing) were library code merged by the minifier, not the app's.

        12 -> {
            // Room's insert of a home function into `homepage_function_table`, returning the row id
            (first as FunctionDao_Impl).insertAdapter.insertAndReturnId(arg as SQLiteConnection, second as ResponseFunction)
        }

        13 -> {
            val model = arg as Map<String, Any?>
            // After addAll this set holds 11, 20, 21, 23, 48, 50, 53, 14 and 15.
            val containFiled = hashSetOf(11, 20, 21, 23, 48, 50, 53)
            val cardTypes = hashSetOf(14, 15)
            containFiled.addAll(cardTypes)
            val viewModel = first as ConfigFormModel
            // Null configViews gives an empty ArrayList. Otherwise each view of type 14 or 15
            // becomes a pair of its description header and its built form children.
            viewModel.configViews
                ?.filter { cardTypes.contains(it.type) }
                ?.map { flex ->
                    val descModel = model.initDescModelFlex(
                        flex.placeholderKey,
                        configJsonKeyPermission(flex),
                        false,
                        flex,
                        viewModel.configJsonMap,
                        viewModel
                    )
                    // Each flex reaching this line has type 14 or 15, which is in containFiled, so
                    // views is a one-item list holding the flex itself.
                    val views = if (containFiled.contains(flex.type)) mutableListOf(flex) else flex.views
                    descModel to createFormModelFlex(
                        second as Context,
                        viewModel,
                        permission = viewModel.permission,
                        modelMap = model,
                        models = views
                    )
                }
                ?.toMutableList()
                ?: ArrayList<Pair<ModelFlex, List<ModelFlex>>>()
        }

        15 -> {
            val model = arg as Map<String, Any?>
            val viewModel = first as SimpleFormModel
            // The incoming map is stored under "info" before building, so the configJsonMap passed
            // on below already carries it.
            viewModel.configJsonMap["info"] = model
            // Single-line layout is on unless singleLine is explicitly false. A map with no
            // singleLine key gives true, and a config of any other type also gives true.
            val isSingle = when (val config = viewModel.configJsonMap["config"]) {
                is MutableMap<*, *> -> (config["singleLine"] as? Boolean) != false
                is ModelConfigJson -> config.singleLine != false
                else -> true
            }
            val hiddenTypes = hashSetOf(19)
            // Views of type 19 are dropped. Null configViews gives an empty list.
            val models = viewModel.configViews.orEmpty().filter { !hiddenTypes.contains(it.type) }.toMutableList()
            model.createDescModelFlex(
                models,
                second as Context,
                viewModel.sauryKeyMap,
                viewModel.configJsonMap,
                isSingle,
                viewModel
            )
        }

        // Works like kind 13, but reads the list model's views, passes no config map to the
        // header, and forwards the model's actions to the form builder.
        14 -> {
            val model = arg as Map<String, Any?>
            // After addAll this set holds 11, 20, 23, 14 and 15.
            val containFiled = hashSetOf(11, 20, 23)
            val cardTypes = hashSetOf(14, 15)
            containFiled.addAll(cardTypes)
            val viewModel = first as ViewListModel
            // Null views gives an empty ArrayList.
            viewModel.views
                ?.filter { cardTypes.contains(it.type) }
                ?.map { flex ->
                    val descModel = model.initDescModelFlex(
                        flex.placeholderKey,
                        configJsonKeyPermission(flex),
                        false,
                        flex,
                        null,
                        viewModel
                    )
                    // Because the filter keeps only types 14 and 15, both of which are in
                    // containFiled, each card's children are the card itself.
                    val views = if (containFiled.contains(flex.type)) mutableListOf(flex) else flex.views
                    val actions = viewModel.actions
                    descModel to createFormModelFlex(
                        second as Context,
                        viewModel,
                        permission = viewModel.permission,
                        modelMap = model,
                        models = views,
                        actions = actions
                    )
                }
                ?.toMutableList()
                ?: ArrayList<Pair<ModelFlex, List<ModelFlex>>>()
        }

        // kind 16 (Handler dispatcher cancellation) was library code merged by the minifier, not the app's.

        17 -> mapFlowAction(
            first as ResponseAction,
            second as FlowActionFilter,
            arg as FlowActionDto
        )

        // arg is the keyboard action scope, imported under the alias SearchQueryState.
        18 -> onSearchAction(
            first as Function1<*, *>,
            second as String,
            arg as SearchQueryState
        )

        // Passes focus changes, with the scope and requester, to the bring-into-view handler.
        19 -> onFocusBringIntoView(
            first as CoroutineScope,
            second as BringIntoViewRequester,
            arg as FocusState
        )

        // arg is passed on uncast, together with the two captured object references.
        20 -> resolveRefValues(
            first as Ref.ObjectRef<*>,
            second as Ref.ObjectRef<*>,
            arg
        )

        // kinds 21 (mutex unlock), 22 (sequence minus) and the Koin start-up fold were library code
        // merged by the minifier, not the app's.
        else -> throw IllegalArgumentException("kind $kind")
    }
}

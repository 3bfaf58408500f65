/*
 * Composable callable that renders a form inside an action dialog. It gets a ConfigFormModel from
 * Koin and stores it in dialogRef for whoever holds that reference. It may then fill infoMap from
 * the view model's config, and finally renders ComposeFormConfigJson with that model and map.
 */
package app.action

import android.content.Context
import androidx.compose.runtime.Composable
import app.config.form.ConfigFormModel
import com.vallalin.fdwork.compose.widget.lazy_list.ComposeFormConfigJson
import com.vallalin.fdwork.model.config.ModelConfigJson
import com.vallalin.fdwork.model.response.RequestActions
import com.vallalin.fdwork.model.response.ResponseAction
import com.vallalin.fdwork.view_model.BaseViewModel
import kotlin.jvm.internal.Ref
import org.koin.compose.viewmodel.koinViewModel
import org.koin.core.parameter.parametersOf

internal class DialogActionContent(
    private val action: ResponseAction,
    private val context: Context,
    private val infoMap: HashMap<String, Any?>,
    private val dialogRef: Ref.ObjectRef<ConfigFormModel?>,
    private val requestActions: RequestActions,
    private val viewModel: BaseViewModel,
    private val title: String?,
    private val fallbackTitle: String,
    private val configJson: ModelConfigJson?
) {
    @Composable
    operator fun invoke() {
        // Keyed by action name, so each action has its own form model and recompositions reuse the
        // same instance.
        val dialogVm: ConfigFormModel = koinViewModel(
            key = "dialog_action_${action.name}"
        ) {
            parametersOf(context, infoMap)
        }
        dialogRef.element = dialogVm

        // Runs on every recomposition when the request has no url; the info entry must be a map,
        // and its keys overwrite those already in infoMap.
        if (requestActions.url.isNullOrEmpty()) {
            infoMap.putAll(viewModel.configJsonMap["info"] as MutableMap<String, Any?>)
        }

        ComposeFormConfigJson(
            model = dialogVm,
            map = infoMap,
            workflowName = configJson?.workflowName,
            rollbackWorkflowName = configJson?.rollbackWorkflowName,
        )
    }
}

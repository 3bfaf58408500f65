/*
 * Serves as the confirm callback of a dialog: invoking it starts a coroutine and hands the stored
 * actions, records and parameters to buildBatchActions, so the dialog's callback returns at once.
 */
package app.action

import android.content.Context
import app.actionflow.ActionRequestRunner
import app.config.form.ConfigFormModel
import com.vallalin.fdwork.model.compose.ModelAlertDialog
import com.vallalin.fdwork.model.response.RequestActions
import com.vallalin.fdwork.model.response.ResponseAction
import com.vallalin.fdwork.view_model.BaseViewModel
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.koin.core.component.get

/**
 * The confirmation of [confirmActionDialog]: sends [actions] for the [records], with the values the dialog's
 * form ([dialogForm]) wrote into [requestParams], through [buildBatchActions].
 */
class ActionConfirmationHandler(
    private val dialogForm: Ref.ObjectRef<ConfigFormModel?>,
    private val actionRunner: ActionRequestRunner,
    private val pageViewModel: BaseViewModel,
    private val context: Context,
    private val scope: CoroutineScope,
    private val actions: RequestActions,
    private val records: List<Map<String, Any?>>,
    private val requestParams: HashMap<String, Any?>,
    private val alertDialog: ModelAlertDialog,
    private val responseAction: ResponseAction,
    private val isBatchFlag: Boolean,
    private val needFetchAndStripParams: Boolean,
    private val configModel: (String) -> Any?,
    private val parsedJson: String,
    private val setViewModelValueToComposable: (Any?) -> Unit,
    private val viewModel: BaseViewModel,
) : () -> Unit {
    override fun invoke() {
        // The batch requests run on the IO dispatcher, not on the thread that calls the
        // confirmation.
        scope.launch(Dispatchers.IO) {
            // Each record is copied into a new HashMap, so changes to the maps passed on leave the
            // caller's list untouched. requestParams is passed as the same map, so it carries
            // whatever the dialog's form wrote into it by confirmation time. viewModel.get() takes
            // from Koin an instance of the type expected at that argument.
            buildBatchActions(
                actions, responseAction, viewModel.get(), records.map { HashMap(it) }, requestParams, viewModel,
                actionRunner, pageViewModel, context, scope, alertDialog, configModel, parsedJson,
                setViewModelValueToComposable,
            )
        }
    }
}

package app.di

import android.content.Context
import android.net.Uri
import androidx.compose.runtime.MutableState
import androidx.core.content.FileProvider
import app.action.BatchActionBuilder
import app.action.RequestListBuilder
import app.action.SuspendInvokeB
import app.action.SuspendInvokeE
import app.usecase.FormViewModel
import app.usecase.SortingViewModel
import com.vallalin.fdwork.MainActivity
import com.vallalin.fdwork.compose.handler.handlerRules.findRuleByType
import com.vallalin.fdwork.compose.list.launchDragSettle
import com.vallalin.fdwork.compose.popup.createSearchParameters
import com.vallalin.fdwork.compose.widget.base.check.invokeToggleChecked
import com.vallalin.fdwork.compose.widget.base.check.launchFetchStateReset
import com.vallalin.fdwork.compose.widget.calendar.updateSelectedDate
import com.vallalin.fdwork.compose.widget.fab.validateFormFields
import com.vallalin.fdwork.compose.widget.files.BottomSheetItemsHandler
import com.vallalin.fdwork.compose.widget.financial.formatFeeRate
import com.vallalin.fdwork.model.compose.ModelAlertDialog
import com.vallalin.fdwork.model.compose.ModelFlex
import com.vallalin.fdwork.template.base.getSauryValue
import com.vallalin.fdwork.template.config_json.applyModelFlex
import com.vallalin.fdwork.view_model.BaseViewModel
import kotlinx.coroutines.CoroutineScope
import draggable.DragBoxState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.io.File
import java.text.DecimalFormat
import java.util.Date

// Runs one of several callbacks, chosen by [kind], with the two captured values.
class TaggedThunk(val kind: Int, val first: Any?, val second: Any?) : () -> Any? {

    constructor(activity: MainActivity, handler: BottomSheetItemsHandler) : this(2, handler, activity)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(): Any? = when (kind) {
        0 -> {
            (first as BottomSheetItemsHandler).invoke(mutableListOf(second as Uri))
            Unit
        }
        1 -> {
            (first as () -> Any?).invoke()
            (second as ModelAlertDialog).reset()
            Unit
        }
        2 -> {
            val activity = second as MainActivity
            val uri: Uri = FileProvider.getUriForFile(
                activity,
                activity.applicationContext?.packageName + ".FileProvider",
                (activity.lazyHelper.value as File)
            )
            activity.mediaLauncher.launch(uri)
            activity.composeController = TaggedThunk(0, first as BottomSheetItemsHandler, uri)
            Unit
        }
        // kinds 3-6 (sheet partial-expand, drawer close, drawer offset fraction, snackbar fade) were library
        // code merged by the minifier, not the app's.
        7 -> (first as BaseViewModel).sauryKeyMap.getSauryValue(second as Context, "Tips")
        8 -> {
            (first as CoroutineScope).launch(Dispatchers.IO, block = SuspendInvokeB(second as RequestListBuilder))
            Unit
        }
        9 -> {
            (first as CoroutineScope).launch(Dispatchers.IO, block = SuspendInvokeE(second as BatchActionBuilder))
            Unit
        }
        10 -> findRuleByType(first as ModelFlex, second as String)
        11 -> launchDragSettle(first as CoroutineScope, second as DragBoxState)
        12 -> createSearchParameters(first as Context, second as SortingViewModel)
        13 -> launchFetchStateReset(first as CoroutineScope, second as FormViewModel)
        14 -> {
            val function = first as (Any?) -> Unit
            invokeToggleChecked(second as MutableState<Boolean>, function)
        }
        15 -> updateSelectedDate(first as Date, second as MutableState<Date>)
        16 -> validateFormFields(first as BaseViewModel, second as (Any?) -> Unit)
        17 -> formatFeeRate(first, second as DecimalFormat)
        18 -> applyModelFlex(first as (Any?) -> Unit, second as ModelFlex)
        // kind 19 and the else branch (Koin scoped/single instance factories) were library code merged by the
        // minifier, not the app's.
        else -> throw IllegalArgumentException("kind $kind")
    }
}

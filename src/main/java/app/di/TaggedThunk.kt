/*
 * Dispatches one of the branches by [kind], each casting [first] and [second] to the types it
 * needs and returning either a result or Unit. Several branches hand work to coroutines or to
 * helpers elsewhere. Kinds 2 and 0 work as a chain: kind 2 starts a media launch and stores a
 * kind-0 thunk as the activity's composeController, which UriResultCallback runs later when it
 * gets a true result. Pairing a kind with the wrong values fails with a ClassCastException at the
 * cast.
 */
package app.di

import android.content.Context
import android.net.Uri
import androidx.core.content.FileProvider
import app.action.ActionHandler
import app.action.ActionTarget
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
import coroutines.CoroutineBuilders
import coroutines.CoroutineScope
import draggable.DragBoxState
import material.BottomSheetModel
import material.CloseDrawerLambda
import material.DrawerModel
import material.DrawerPosition
import material.FadeState
import material.PartialExpandLambda
import material.SheetPosition
import material.SnackbarEntry
import org.koin.core.instance.ResolutionContext
import org.koin.core.instance.ScopedInstanceFactory
import org.koin.core.instance.SingleInstanceFactory
import runtime.FloatHolder
import runtime.FloatHolderImpl
import runtime.MutableState
import scheduling.IoScheduler
import scopes.LocalScope
import java.io.File
import java.text.DecimalFormat
import java.util.Date

// Runs one of several callbacks, chosen by [kind], with the two captured values.
class TaggedThunk(val kind: Int, val first: Any?, val second: Any?) : () -> Any? {

    /**
     * Puts the handler in [first] and the activity in [second], matching the casts that kind 2
     * makes.
     */
    constructor(activity: MainActivity, handler: BottomSheetItemsHandler) : this(2, handler, activity)

    override fun invoke(): Any? = when (kind) {
        0 -> {
            (first as BottomSheetItemsHandler).invoke(mutableListOf(second as Uri))
            Unit
        }
        1 -> {
            (first as TaggedCallback).invoke()
            (second as ModelAlertDialog).reset()
            Unit
        }
        // Builds a uri for the activity's lazily held File and launches mediaLauncher with it. It
        // then keeps a kind-0 thunk so that, when composeController is run, the same uri reaches
        // the handler.
        2 -> {
            val activity = second as MainActivity
            val uri: Uri = FileProvider.d(
                activity,
                (activity.lazyHelper.value as File),
                activity.applicationContext?.packageName + ".FileProvider"
            )
            activity.mediaLauncher.launch(uri)
            // Each kind-2 call replaces composeController, so only the uri from the latest call
            // gets delivered.
            activity.composeController = TaggedThunk(0, first as BottomSheetItemsHandler, uri)
            Unit
        }
        // Asks the sheet's confirmValueChange before moving to PartiallyExpanded. A veto skips the
        // launch, but the branch still returns true. Kind 4 does the same for closing the drawer.
        3 -> {
            val state = first as BottomSheetModel
            if (state.draggableState.confirmValueChange.invoke(SheetPosition.PartiallyExpanded) as Boolean) {
                CoroutineBuilders.launch(second as LocalScope, null, PartialExpandLambda(state, null), 3)
            }
            true
        }
        4 -> {
            val state = first as DrawerModel
            if (state.swipeState.confirmValueChange.invoke(DrawerPosition.Closed) as Boolean) {
                CoroutineBuilders.launch(second as LocalScope, null, CloseDrawerLambda(state, null), 3)
            }
            true
        }
        // Maps the drawer offset to a fraction clamped to 0..1. With width 300, offset 0 gives
        // (0-300)/(0-300)=1, offset -150 gives 0.5, and -300 or less gives 0.
        5 -> {
            val width = ((second as FloatHolder) as FloatHolderImpl).floatValue()
            (((first as DrawerModel).swipeState.offset() - width) / (0f - width)).coerceIn(0f, 1f)
        }
        // Matching items are removed from fadeState.items only when the entry differs from the
        // current one. The recorded scope is then invalidated through its owner, if both the scope
        // and its owner are present.
        6 -> {
            val fadeState = second as FadeState
            val current = fadeState.current
            val entry = first as SnackbarEntry
            if (entry != current) {
                fadeState.items.removeAll(ResultCollector(entry, 6) as (Any?) -> Boolean)
                fadeState.scope?.let { it.owner?.invalidate(it, null) }
            }
            Unit
        }
        7 -> getSauryValue((first as BaseViewModel).sauryKeyMap, second as Context, "Tips")
        // Kinds 8 and 9 start the target's or the handler's suspend call on IoScheduler.instance
        // without waiting for it, and return Unit right away.
        8 -> {
            CoroutineBuilders.launch(
                first as CoroutineScope,
                IoScheduler.instance,
                SuspendInvokeB(second as ActionTarget, null),
                2
            )
            Unit
        }
        9 -> {
            CoroutineBuilders.launch(
                first as CoroutineScope,
                IoScheduler.instance,
                SuspendInvokeE(second as ActionHandler, null),
                2
            )
            Unit
        }
        // The remaining branches delegate to helpers, passing the two values cast to the helpers'
        // parameter types and returning whatever each helper returns.
        10 -> findRuleByType(first as ModelFlex, second as String)
        11 -> launchDragSettle(first as LocalScope, second as DragBoxState)
        12 -> createSearchParameters(first as Context, second as SortingViewModel)
        13 -> launchFetchStateReset(first as LocalScope, second as FormViewModel)
        14 -> {
            val function = first as (Any?) -> Unit
            invokeToggleChecked(second as MutableState<Boolean>, function)
        }
        15 -> updateSelectedDate(first as Date, second as MutableState<Date>)
        16 -> validateFormFields(first as BaseViewModel, second as (Any?) -> Unit)
        17 -> formatFeeRate(first, second as DecimalFormat)
        18 -> applyModelFlex(first as (Any?) -> Unit, second as ModelFlex)
        19 -> ScopedInstanceFactory.a(first as ScopedInstanceFactory, second as ResolutionContext)
        else -> SingleInstanceFactory.a(first as SingleInstanceFactory, second as ResolutionContext)
    }
}

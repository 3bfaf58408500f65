package app.di

import android.view.View
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.node.TraversableNode
import androidx.compose.ui.semantics.CustomAccessibilityAction
import androidx.compose.ui.semantics.ProgressBarRangeInfo
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.customActions
import androidx.compose.ui.semantics.progressBarRangeInfo
import androidx.compose.ui.semantics.role
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntSize
import animation.AlphaAnimation
import com.vallalin.fdwork.MainApplication
import com.vallalin.fdwork.compose.list.composeDraggableBox
import com.vallalin.fdwork.compose.search.setOnClickRequestFocus
import com.vallalin.fdwork.compose.widget.files.BottomSheetItemsHandler
import com.vallalin.fdwork.model.config.ModelConfigJson
import com.vallalin.fdwork.template.config_json.arrangeConfigString
import core.BasePageState
import core.FloatHolder
import core.ValueHolder
import app.database.BaseDatabase
import app.database.DatabaseConfig
import app.database.DatabaseHolder
import effect.DisposableResult
import app.config.form.ConfigFormModel
import app.config.form.ConfigViewModel
import app.config.form.SimpleFormModel
import image.ContentDescription
import kotlin.jvm.internal.TypeReference
import kotlin.math.roundToInt
import kotlin.reflect.KTypeProjection
import layout.DragBoxState
import app.model.nav.ComposeStateHolder
import app.model.nav.DefaultPadding
import app.model.nav.DisposableState
import androidx.compose.material3.DrawerValue
import app.model.nav.ItemHolder
import material.MeasureCallbacks
import app.model.nav.ProgressState2
import androidx.compose.material3.SliderState
import navigation.NavigateOptions
import navigation.PageNavigator
import org.json.JSONObject
import progress.ProgressProvider
import app.form.ComposeNavigator
import app.form.FormViewModel
import sqlite.SqliteConnection

/**
 * Callback selected by [kind], applied to [target] and the argument it is invoked with.
 */
class CallbackDispatcher(val target: Any?, val kind: Int) : (Any?) -> Any? {

    override fun invoke(p1: Any?): Any? = when (kind) {

        0 -> {
            val list = p1 as List<*>
            (target as BottomSheetItemsHandler).invoke(list)
            Unit
        }

        1 -> {
            val s = target as Pair<*, *>
            (p1 as SemanticsPropertyReceiver).contentDescription = s.first as String
        }

        2 -> {
            val value = target as List<CustomAccessibilityAction>
            (p1 as SemanticsPropertyReceiver).customActions = value
        }

        3 -> {
            val float1 = p1 as Float
            val sliderState = target as SliderState
            val valueState = (sliderState.stateHolder as ProgressState2).sliderValue

            valueState.updateValue(
                valueState.current.floatValue() + float1
            )
        }

        4 -> MeasureCallbacks.measure(target as BasePageState, p1 as IntSize)

        5 -> {
            val density = p1 as Density
            val state = (target as DisposableState).dragState
            val x = (state.offset as FloatHolder).floatValue().let { if (it.isNaN()) {
                when ((state.currentValue as ValueHolder).value as DrawerValue) {
                    DrawerValue.Open -> 0
                    else -> -density.roundToPx(DefaultPadding.padding)
                }
            } else it.roundToInt() }
            IntOffset(x, 0)
        }

        6 -> { // Predicate
            val itemHolder = p1 as ItemHolder
            val itemHolder2 = target as ComposeStateHolder
            itemHolder.state == itemHolder2
        }

        7 -> {
            // the cast to material3's ParentSemanticsNode always fails here
            val parent = p1 as TraversableNode?
            if (parent == null) {
                throw NullPointerException("null cannot be cast to non-null type androidx.compose.material3.internal.ParentSemanticsNode")
            }
            parent.javaClass
            throw ClassCastException()
        }
        8 -> {
            (p1 as GraphicsLayerScope).alpha = ((target as AlphaAnimation).alpha.value as Number).toFloat()
        }
        9 -> {
            // Compose Progressbar

            val semantic = p1 as SemanticsPropertyReceiver
            val progress = target as ProgressProvider
            if (progress() > 0F) {
                semantic.progressBarRangeInfo = ProgressBarRangeInfo(progress(), 0F..1F)
            }
        }

        10 -> {
            target as View
            val application = target.context.applicationContext
            if (application is MainApplication) {
                application.applyLocale()
            }
            DisposableResult(0)
        }

        11 -> {
            (target as FormViewModel).javaClass
            Unit
        }

        12 -> {
            val builder = p1 as NavigateOptions
            val controller = target as ComposeNavigator
            val route = controller.navController.currentBackStackEntry()?.destination
            val navController: PageNavigator = controller.navController
            navController.popBackStack()
            builder.launchSingleTop = false
            builder.popUpTo(navController.graph().id) {
                this.inclusive = false
            }
        }

        13 -> {
            val connection = p1 as SqliteConnection
            val driver = target as DatabaseHolder
            driver.db = connection
        }
        14 -> {
            p1 as DatabaseConfig
            (target as BaseDatabase).javaClass
            throw NotImplementedError()
        }

        15 -> {

            val saveResponse = p1 == "SavedSuccessfully"
            val handleAResponse = p1 == "HandleASuccessful"
            val formModel = target as ConfigFormModel

            if (saveResponse || handleAResponse) {

                val backStackParams = (formModel.configJson.get() as ModelConfigJson?)?.backStackParams

                if (backStackParams != null) {
                    // arranged params are handed back to the previous page
                    val paramJson = arrangeConfigString(
                        backStackParams,
                        formModel.configJsonMap,
                        formModel.configJsonMap["info"] as? MutableMap<String, Any?>,
                        gson = formModel.jsonParser
                    )

                    if (!paramJson.isNullOrEmpty()) {
                        runCatching {
                            formModel.jsonParser.parse(Map::class.java, JSONObject(paramJson).toString()) as Map<*, *>?
                        }
                            .getOrNull()
                            ?.let {
                                formModel.navigator?.navController?.previousBackStackEntry()?.savedStateHandle()?.set("composeBackStackParams", it)
                            }
                    }
                }

                val onSuccess = formModel.onSuccess
                if (onSuccess != null) {
                    onSuccess()
                } else {
                    formModel.navigator?.navController?.previousBackStackEntry()?.savedStateHandle()?.set(
                        "composeBackStackFinishPage", true
                    )
                    formModel.navigator?.also {
                        formModel.refAct.get()
                        it.navController.popBackStack()
                    }
                }
            }

            formModel.updateFLBState(0)
        }

        16 -> {
            val saveResponse = p1 == "SavedSuccessfully"
            val handleAResponse = p1 == "HandleASuccessful"
            val vIewModel = target as ConfigViewModel
            if (saveResponse || handleAResponse) {
                vIewModel.callback?.invoke()
            }
            vIewModel.updateFLBState(0)

        }

        17 -> {
            val handleAResponse = p1 == "HandleASuccessful"
            val simple = target as SimpleFormModel
            // 执行成功，并传递一些参数给上一页
            if (handleAResponse) {
                simple.navigator?.navController?.previousBackStackEntry()?.savedStateHandle()?.set("composeProcessDone", true)

                simple.navigator?.let { it.navController.popBackStack() }

            }
            simple.updateFLBState(0)

        }
        18 -> {
            val semantic = p1 as SemanticsPropertyReceiver
            val tag = target as ContentDescription
            semantic.contentDescription = tag.description
            semantic.role = Role.Image
        }

        19 -> {
            (target as DragBoxState).composeDraggableBox(p1 as Density)
        }

        20 -> {
            ((target as FocusRequester)).setOnClickRequestFocus(p1 as SemanticsPropertyReceiver)
        }
        else -> TypeReference.a(target as TypeReference, p1 as KTypeProjection)
    }

}

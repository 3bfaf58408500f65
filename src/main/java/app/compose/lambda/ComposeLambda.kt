package app.compose.lambda

import android.content.Context
import android.content.Intent
import androidx.compose.ui.draw.CacheDrawScope
import androidx.compose.ui.focus.FocusState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.graphics.Outline
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.TransformOrigin
import androidx.compose.ui.graphics.drawOutline
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Fill
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import animation.AnimatedFloat
import animation.ScaleTransition
import callbacks.ActivityCallback
import com.vallalin.fdwork.MainActivity
import com.vallalin.fdwork.compose.handler.pages.FlowActionFilter
import com.vallalin.fdwork.compose.handler.pages.mapFlowAction
import com.vallalin.fdwork.compose.nav.invokeNavHostContent
import com.vallalin.fdwork.compose.search.onSearchAction
import com.vallalin.fdwork.compose.widget.files.onFocusBringIntoView
import com.vallalin.fdwork.model.config.ModelConfigJson
import com.vallalin.fdwork.model.response.ResponseAction
import com.vallalin.fdwork.model.response.function.ResponseFunction
import com.vallalin.fdwork.model.response.setting.FlowActionDto
import com.vallalin.fdwork.template.base.initDescModelFlex
import com.vallalin.fdwork.template.config_json.configJsonKeyPermission
import com.vallalin.fdwork.template.config_json.createDescModelFlex
import com.vallalin.fdwork.template.config_json.createFormModelFlex
import com.vallalin.fdwork.template.config_json.resolveRefValues
import db.DatabaseHolder
import dispatch.CoroutineContextElement
import app.compose.HubDisposable
import app.config.form.ConfigFormModel
import app.config.form.SimpleFormModel
import app.config.form.ViewListModel
import hub.ConnectionState
import hub.HubClient
import kotlin.jvm.internal.Ref
import kotlin.sequences.`SequencesKt___SequencesKt$minus$1`
import layout.CombinedState
import layout.ItemState
import layout.PairState
import log.Logger2
import material.DateFilter
import app.model.nav.DatePickerHolder
import material.DatePickerMetrics
import app.model.nav.ExpandState
import app.model.nav.FlexLayoutOptions
import app.model.nav.Metrics
import material.RangeColors
import material.ScaleHost
import app.model.nav.SizeProvider
import app.model.nav.StrokeSpacing
import navigation.NavArgumentSpec
import navigation.NavBuilderScope
import org.koin.core.KoinApplication
import org.koin.core.logger.Level
import org.koin.mp.KoinPlatform
import relocation.ViewRequester
import resources.CloseableResource
import routing.RouterRequest
import runtime.DisposableScope
import runtime.FloatHolder
import runtime.MutableValue
import runtime.ReadableValue
import app.request.SearchQueryState
import app.compose.sheet.ComposeContext
import sql.SqlConnection
import app.codec.SqlUtil
import state.StateHolder
import tasks.DelayedRunnable
import app.model.nav.FlexCellBounds
import tokens.PaddingDimens
import java.util.ArrayList
import java.util.Locale

// Shared lambda body; [kind] selects which captured behaviour runs.
class ComposeLambda(
    val kind: Int,
    val first: Any?,
    val second: Any?
) : Function1<Any?, Any?> {

    constructor(host: ScaleHost, transition: ScaleTransition, target: MutableValue<Size>) :
        this(9, transition, target)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(arg: Any?): Any? = when (kind) {
        0 -> {
            val builder = arg as NavArgumentSpec
            val intent = first as Intent
            builder.defaultValue(
                intent.getStringExtra("composeConfigJsonPath")
                    ?: intent.getStringExtra("uriStr")
                    ?: (second as RouterRequest).path
                    ?: ""
            )
            Unit
        }

        1 -> {
            val activity = second as MainActivity
            val scope = arg as DisposableScope
            val hubConnection: HubClient? = (first as MutableValue<HubClient?>?)?.value
            if (hubConnection != null && hubConnection.connectionState.current == ConnectionState.DISCONNECTED) {
                runCatching {
                    Logger2.log("hubConnectionStart ==============================")
                    hubConnection.session().reset()
                    hubConnection.registerCallback(ActivityCallback(activity, 2))
                    val listener = HubListener(scope, hubConnection)
                    (hubConnection.closedListeners
                        ?: ArrayList<HubListener>().also { hubConnection.closedListeners = it }).add(listener)
                }
            }
            HubDisposable(hubConnection, 3)
        }

        2 -> invokeNavHostContent(
            first as Function2<*, *, *>,
            second as MutableValue<*>,
            arg as NavBuilderScope
        )

        3 -> {
            val scope = arg as ContentDrawScope
            val color: Color = (second as RangeColors).selectedRangeColor
            val cellWidth = with(scope) { DatePickerMetrics.cellSize.toPx() }
            val cellHeight = with(scope) { DatePickerMetrics.cellSize.toPx() }
            val rangeHeight = with(scope) { FlexCellBounds.rangeHeight.toPx() }
            val spacing = (scope.size.width - 7f * cellWidth) / 7f

            val opt = first as FlexLayoutOptions
            val verticalOffset = (cellHeight - rangeHeight) / 2f
            val startColumn = opt.start.x
            val startRow = opt.start.y
            val endColumn = opt.end.x
            val endRow = opt.end.y

            val columnWidth = cellWidth + spacing
            val halfSpacing = spacing / 2f
            var startX = startColumn * columnWidth + (if (opt.startHalf) cellWidth / 2f else 0f) + halfSpacing
            val startY = startRow * cellHeight + verticalOffset
            var endX = endColumn * columnWidth + (if (opt.endHalf) cellWidth / 2f else cellWidth) + halfSpacing
            val endY = endRow * cellHeight + verticalOffset
            val isRtl = scope.layoutDirection == LayoutDirection.Rtl

            if (isRtl) {
                startX = scope.size.width - startX
                endX = scope.size.width - endX
            }

            scope.drawRect(
                color,
                Offset(startX, startY),
                Size(
                    if (startRow == endRow) {
                        endX - startX
                    } else {
                        if (isRtl) -startX else scope.size.width - startX
                    },
                    rangeHeight
                )
            )

            if (startRow != endRow) {
                for (row in (endRow - startRow - 1) downTo 1) {
                    scope.drawRect(
                        color,
                        Offset(0f, row * cellHeight + startY),
                        Size(scope.size.width, rangeHeight)
                    )
                }
                scope.drawRect(
                    color,
                    Offset(
                        if (scope.layoutDirection == LayoutDirection.Ltr) 0f else scope.size.width,
                        endY
                    ),
                    Size(
                        if (isRtl) endX - scope.size.width else endX,
                        rangeHeight
                    )
                )
            }

            scope.drawContent()
        }

        4 -> {
            val values = arg as List<*>
            DatePickerHolder(
                values[0] as Long?,
                values[1] as Long?,
                IntRange(values[2] as Int, values[3] as Int),
                values[4] as Int,
                first as DateFilter,
                second as Locale
            )
        }

        5 -> {
            val scope = arg as GraphicsLayerScope
            val top = ((first as ExpandState).draggableState.offset as FloatHolder).floatValue()
            val height = scope.size.height
            if (!top.isNaN() && !height.isNaN() && height != 0f) {
                val value = ((second as AnimatedFloat).currentValue() as Number).toFloat()
                scope.scaleX = Metrics.horizontalScale(scope, value)
                scope.scaleY = Metrics.verticalScale(scope, value)
                scope.transformOrigin = TransformOrigin(0.5f, (top + height) / height)
            }
            Unit
        }

        6 -> {
            val scope = arg as DrawScope
            val strokeWidth = with(scope) { StrokeSpacing.strokeWidth.toPx() }
            val color = first as ReadableValue<Color>
            val radius = with(scope) { (PaddingDimens.indicatorSize / 2f).toPx() }
            val halfStroke = strokeWidth / 2f
            scope.drawCircle(color.value, radius - halfStroke, style = Stroke(strokeWidth))
            val dotSize = second as ReadableValue<Dp>
            if (dotSize.value > 0.dp) {
                scope.drawCircle(
                    color.value,
                    with(scope) { dotSize.value.toPx() } - halfStroke,
                    style = Fill
                )
            }
            Unit
        }

        7 -> {
            (first as StateHolder).insets.value = CombinedState(second as PairState, arg as ItemState)
            Unit
        }

        8 -> {
            (first as StateHolder).insets.value = CombinedState(second as ItemState, arg as ItemState)
            Unit
        }

        9 -> {
            val size = arg as Size
            val scale = ((first as ScaleTransition).scale.value as Number).toFloat()
            val width = size.width * scale
            val height = size.height * scale
            val target = second as MutableValue<Size>
            if (target.value.width != width || target.value.height != height) {
                target.value = Size(width, height)
            }
            Unit
        }

        10 -> {
            val scope = arg as CacheDrawScope
            val outline = (first as Shape).createOutline(scope.size, scope.layoutDirection, scope)
            scope.onDrawBehind(
                ComposeLambda(11, outline, second as SizeProvider) as DrawScope.() -> Unit
            )
        }

        11 -> {
            (arg as DrawScope).drawOutline(first as Outline, (second as SizeProvider).invoke())
            Unit
        }

        12 -> {
            val connection = arg as SqlConnection
            val adapter = (first as DatabaseHolder).insertAdapter
            val function = second as ResponseFunction
            connection.prepare("INSERT OR REPLACE INTO `homepage_function_table` (`children`,`code`,`disabled`,`isBtn`,`isCheck`,`isHide`,`label`,`order`,`pid`,`value`,`userId`,`id`) VALUES (?,?,?,?,?,?,?,?,?,?,?,nullif(?, 0))")
                .use {
                    adapter.insert(it, function)
                    it.step()
                }
            if (SqlUtil.changes(connection) == 0) {
                -1L
            } else {
                connection.prepare("SELECT last_insert_rowid()").use {
                    it.step()
                    it.getLong(0)
                }
            }
        }

        13 -> {
            val model = arg as Map<String, Any?>
            val containFiled = hashSetOf(11, 20, 21, 23, 48, 50, 53)
            val cardTypes = hashSetOf(14, 15)
            containFiled.addAll(cardTypes)
            val viewModel = first as ConfigFormModel
            viewModel.formModels()
                ?.filter { cardTypes.contains(it.type) }
                ?.map { flex ->
                    val descModel = initDescModelFlex(
                        model,
                        placeholder = flex.placeholderKey,
                        needKey = configJsonKeyPermission(flex),
                        canSelectAfter = false,
                        flex = flex,
                        configJsonMap = viewModel.configJsonMap,
                        viewModel = viewModel
                    )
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
                ?: ArrayList()
        }

        14 -> {
            val model = arg as Map<String, Any?>
            val viewModel = first as SimpleFormModel
            viewModel.configJsonMap["info"] = model
            val isSingle = when (val config = viewModel.configJsonMap["config"]) {
                is MutableMap<*, *> -> (config["singleLine"] as? Boolean) != false
                is ModelConfigJson -> config.singleLine != false
                else -> true
            }
            val hiddenTypes = hashSetOf(19)
            val models = viewModel.models.filter { !hiddenTypes.contains(it.type) }.toMutableList()
            createDescModelFlex(
                model,
                models,
                second as Context,
                viewModel.sauryKeyMap,
                viewModel.configJsonMap,
                isSingle,
                viewModel,
                viewModel.isEdit,
                viewModel.modelMap
            )
        }

        15 -> {
            val model = arg as Map<String, Any?>
            val containFiled = hashSetOf(11, 20, 23)
            val cardTypes = hashSetOf(14, 15)
            containFiled.addAll(cardTypes)
            val viewModel = first as ViewListModel
            viewModel.formModels()
                ?.filter { cardTypes.contains(it.type) }
                ?.map { flex ->
                    val descModel = initDescModelFlex(
                        model,
                        placeholder = flex.placeholderKey,
                        needKey = configJsonKeyPermission(flex),
                        canSelectAfter = false,
                        flex = flex,
                        viewModel = viewModel
                    )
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
                ?: ArrayList()
        }

        16 -> {
            (first as CoroutineContextElement).handler.removeCallbacks(second as DelayedRunnable)
            Unit
        }

        17 -> mapFlowAction(
            first as ResponseAction,
            second as FlowActionFilter,
            arg as FlowActionDto
        )

        18 -> onSearchAction(
            first as Function1<*, *>,
            second as String,
            arg as SearchQueryState
        )

        19 -> onFocusBringIntoView(
            first as ComposeContext,
            second as ViewRequester,
            arg as FocusState
        )

        20 -> resolveRefValues(
            first as Ref.ObjectRef<*>,
            second as Ref.ObjectRef<*>,
            arg
        )

        21 -> {
            (first as CloseableResource).release(null)
            Unit
        }

        22 -> `SequencesKt___SequencesKt$minus$1`.a(first as Ref.BooleanRef, second, arg)

        else -> KoinPlatform.a(first as Level, second as List<*>, arg as KoinApplication)
    }
}

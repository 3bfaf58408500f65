/*
 * Draws a floating action button in several states, and no click reaches the caller until
 * validateFormFields has checked the form. ComposeProcessFAB chooses which callback to wire.
 * ComposeNormalFAB chooses a look from the view model's flbState. Every variant ends in
 * ComposeBaseFAB, which animates rotation and colour and sends taps through validateFormFields.
 * That function recomputes validateError on the form's fields, shows a snackbar for the first
 * failing one, and calls the callback with null only when nothing failed or the model is not a
 * FormViewModel. The refresh icon is built once and cached in a file-level variable.
 */
package com.vallalin.fdwork.compose.widget.fab

import android.content.Context
import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.ExtendedFloatingActionButton
import androidx.compose.material3.FloatingActionButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.vector.DefaultFillType
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.PathBuilder
import androidx.compose.ui.unit.dp
import com.vallalin.fdwork.compose.widget.base.text.ComposeBaseText
import com.vallalin.fdwork.model.compose.ModelFlex
import com.vallalin.fdwork.model.request.common.RequestDateRangeInput
import com.vallalin.fdwork.model.request.common.RequestNumberRangeInput
import com.vallalin.fdwork.model.response.ResponseAction
import com.vallalin.fdwork.template.base.strFormat
import com.vallalin.fdwork.view_model.BaseViewModel
import app.form.FormViewModel
import i18n.translate
import org.koin.compose.koinInject
import org.koin.core.qualifier.named
import palette.alternateFabColor
import palette.fabContentColor

/**
 * Expands the button and gives it the default rounded shape only while rotating is true; otherwise
 * it is a collapsed circle. The tilt and colour animate between two targets, so toggling the flags
 * eases rather than jumps.
 */
@Composable
fun ComposeBaseFAB(
    modifier: Modifier = Modifier,
    model: BaseViewModel? = null,
    imageVector: ImageVector = L.a_2.a(),
    color: Color = MaterialTheme.colorScheme.primary,
    rotating: Boolean = false,
    textKey: String? = null,
    sauryKeyMap: HashMap<String, String> = koinInject(named("KOIN_KEYMAP")),
    text: String? = null,
    enabled: Boolean = false,
    onClick: (ResponseAction?) -> Unit
) {
    // For example, rotating=true with enabled=false tilts the icon 45 degrees and switches to
    // alternateFabColor. enabled=true cancels that while the button stays expanded.
    val rotated = rotating && !enabled

    val animIcon by animateFloatAsState(
        targetValue = if (rotated) 45f else 0f,
        label = "rotate"
    )
    val animColor by animateColorAsState(
        targetValue = if (rotated) alternateFabColor else color,
        label = "animColor",
    )

    ExtendedFloatingActionButton(
        text = {
            ComposeBaseText(
                text = text,
                key = textKey,
                keyMap = sauryKeyMap,
                color = Color.Unspecified
            )
        },
        icon = {
            Icon(
                imageVector = imageVector,
                contentDescription = "floating action button",
                modifier = Modifier.rotate(animIcon)
            )
        },
        // Validate the form fields before passing the click on
        onClick = { validateFormFields(model, onClick) },
        modifier = Modifier.then(modifier),
        expanded = rotating,
        shape = if (rotating) FloatingActionButtonDefaults.shape else CircleShape,
        containerColor = animColor,
        contentColor = fabContentColor
    )
}

/**
 * Spins the whole button one full turn every 400 ms with linear easing, so the restart from 360
 * back to 0 shows no pause.
 */
@Composable
fun ComposeFetchingDataFAB(
    modifier: Modifier = Modifier,
    viewModel: BaseViewModel,
    onClick: (ResponseAction?) -> Unit
) {
    val angle by rememberInfiniteTransition(label = "rotate").animateFloat(
        initialValue = 0f,
        targetValue = 360f,
        animationSpec = infiniteRepeatable(tween(durationMillis = 400, easing = LinearEasing)),
        label = "rotate"
    )

    // The vector is built on first use and reused from refreshIcon afterwards, so recompositions
    // do not rebuild the path. The rotation sits after the caller's modifier in the chain.
    ComposeBaseFAB(
        modifier = Modifier
            .then(modifier)
            .rotate(angle),
        model = viewModel,
        imageVector = refreshIcon ?: buildRefreshIcon().also { refreshIcon = it },
        color = alternateFabColor,
        onClick = onClick
    )
}

@Composable
fun ComposeNormalFAB(
    modifier: Modifier = Modifier,
    viewModel: BaseViewModel,
    vector: ImageVector = L.a_2.a(),
    onClick: (ResponseAction?) -> Unit
) {
    // observeAsState yields null until the LiveData emits, so that first frame falls into the else
    // branch.
    val value by viewModel.flbState.observeAsState()

    // 0 gives the normal primary button that forwards clicks; 1 gives the spinning refresh button;
    // any other value, null included, gives the alternate colour with clicks dropped.
    when (value) {
        0 -> {
            ComposeBaseFAB(
                modifier = modifier,
                model = viewModel,
                imageVector = vector,
                color = MaterialTheme.colorScheme.primary,
                onClick = onClick
            )
        }

        1 -> {
            // The base button still runs validateFormFields on a tap, so field errors can be
            // flagged and shown, but a passing form reaches an empty callback.
            ComposeFetchingDataFAB(
                modifier = modifier,
                viewModel = viewModel,
                onClick = {}
            )
        }

        else -> {
            // Clicks are ignored in this state
            ComposeBaseFAB(
                modifier = modifier,
                model = viewModel,
                imageVector = vector,
                color = alternateFabColor,
                onClick = {}
            )
        }
    }
}

/**
 * Nothing is drawn when both callbacks are null, or when only onClick is given and editOrApplyVis
 * is not true.
 */
@Composable
fun ComposeProcessFAB(
    modifier: Modifier = Modifier,
    viewModel: BaseViewModel,
    enabled: Boolean = false,
    onClick: (() -> Unit)? = null,
    onAction: ((ResponseAction?) -> Unit)? = null
) {
    val visible by viewModel.editOrApplyVis.observeAsState()

    // The edit/apply action takes precedence while it is visible
    if (onClick != null && visible == true) {
        // Wraps onClick so it ignores the ResponseAction argument the base button passes.
        ComposeNormalFAB(
            modifier = modifier,
            viewModel = viewModel,
            onClick = { onClick() }
        )
    }
    else if (onAction != null) {
        ComposeNormalFAB(
            modifier = modifier,
            viewModel = viewModel,
            vector = L.b_2.a(),
            onClick = onAction
        )
    }
}

/**
 * Runs one validation pass over the form and calls onClick(null) only if no field produced an
 * error. Each field's validateError is cleared first, so errors from earlier passes do not linger.
 */
private fun validateFormFields(model: BaseViewModel?, onClick: (ResponseAction?) -> Unit) {
    if (model is FormViewModel) {
        var hasErrors = false

        // Group types 20, 21 and 23 add only their children. Other groups add their header, plus
        // their children when the header's keyPermission is visible. If no groups yield fields,
        // the pass runs over flexItems instead.
        val listValidation = ArrayList<ModelFlex>()

        model.flexGroups.value?.forEach { pair ->
            when (pair.first.type) {
                20, 21, 23 -> {
                    listValidation.addAll(pair.second)
                }
                else -> {
                    val current = pair.first
                    listValidation.add(current)

                    if (model.visible.value?.contains(current.keyPermission) == true) {
                        listValidation.addAll(pair.second)
                    }
                }
            }
        }

        (if (listValidation.isEmpty()) model.flexItems.value else listValidation)?.forEach { current ->
            current.validateError = null

            // keyPermission is the key looked up in both the visible set and the must-fill set
            // below.
            val title = current.keyPermission

            // Range checks run before the visibility check, so hidden fields are still checked. A
            // start later than the end fails; equal dates or a missing end pass, and a failure
            // skips the remaining checks for that field.
            if (current.content is RequestDateRangeInput) {
                val range = current.content as RequestDateRangeInput

                val start = range.startDate
                val end = range.endDate

                val errorMsg = if (start != null && end != null && start > end) {
                    "StartTimeMustLowerThanEndTime"
                } else {
                    null
                }

                current.validateError = errorMsg

                if (!errorMsg.isNullOrEmpty()) {
                    hasErrors = true
                    return@forEach
                }
            }

            // For example, min 10 and max 5 gives InvalidData; min 5 and max 5, or a null bound,
            // passes.
            if (current.content is RequestNumberRangeInput) {
                val range = current.content as RequestNumberRangeInput

                val min = range.minValue
                val max = range.maxValue

                val errorMsg = if (min != null && max != null && min > max) {
                    "InvalidData"
                } else {
                    null
                }

                current.validateError = errorMsg

                if (!errorMsg.isNullOrEmpty()) {
                    hasErrors = true
                    return@forEach
                }
            }

            // Fields not in the visible set stop here and get no rule or required check.
            if (model.visible.value?.contains(title) != true) return@forEach

            // Fields outside the must-fill set are only checked when they hold a non-empty list
            if (model.mfSet.value?.contains(title) != true) {
                // A field outside the must-fill set continues only when it is type 20 holding a
                // non-empty list; otherwise it is optional and skipped.
                if (current.type != 20 || current.content !is List<*>) return@forEach
                if ((current.content as List<*>).isEmpty()) return@forEach
            }

            // Only regex and compare rules are passed on; a null modelRules gives null rules.
            val rules = current.modelRules?.filter {
                val type = it.type
                type == "regex" || type == "compare"
            }?.toMutableList()

            var errorMsg = model.validateRules(current, rules)

            // A rule failure takes priority; the type-specific check runs only when the rules
            // passed.
            if (errorMsg == null) {
                errorMsg = when (current.formType.ordinal) {
                    // Form types with ordinal 1, 4 or 7 ask validateSelection only when nothing is
                    // selected; any selection passes.
                    1, 4, 7 -> {
                        if (current.selectedList.isNullOrEmpty()) {
                            model.validateSelection(current)
                        } else {
                            null
                        }
                    }
                    // Ordinal 8 needs at least one selected entry.
                    8 -> {
                        if (current.selectedList.isNullOrEmpty()) {
                            "PleaseUploadTheAttachment"
                        } else {
                            null
                        }
                    }
                    else -> model.validateInput(current, false)
                }
            }

            // An empty message counts as no error, just like null.
            if (errorMsg.isNullOrEmpty()) return@forEach

            current.validateError = errorMsg
            hasErrors = true
        }

        // validateForm is called after every pass, whatever the result.
        model.validateForm()

        if (hasErrors) {
            // Picks the earliest failing field in group order, so the snackbar names the first
            // problem the user would reach.
            val first = listValidation.firstOrNull {
                !it.validateError.isNullOrEmpty()
            }

            if (first != null) {
                // PleaseSelect and NotCompleted have their own templates. Any other key, such as
                // InvalidData or StartTimeMustLowerThanEndTime, uses the third template.
                val format = when (first.validateError) {
                    "PleaseSelect" -> translate("\u8bf7\u9009\u62e9{0}")
                    "NotCompleted" -> translate("{0}\u672a\u5b8c\u6210")
                    else -> translate("\u8bf7\u8f93\u5165{0}")
                }

                // The translated placeholder fills {0}; if translate returns null, the raw
                // placeholder is used.
                val placeholder = translate(first.placeholder)

                // refAct's referent is cast to a nullable Context, so a cleared reference passes
                // null to snackError.
                model.snackError(
                    model.refAct.get() as Context?,
                    strFormat(
                        format,
                        placeholder ?: first.placeholder
                    )
                )
            }
        }
        else {
            onClick(null)
        }
    }
    else {
        // Models that are not FormViewModel skip validation and pass the click straight through.
        onClick(null)
    }
}

/**
 * One cache is shared by every caller in the process and is filled on the first
 * ComposeFetchingDataFAB composition.
 */
private var refreshIcon: ImageVector? = null

/**
 * Builds a single black-filled path in a 24 by 24 viewport; Icon applies its own tint when
 * drawing, so the fill colour here is not what appears on screen.
 */
private fun buildRefreshIcon(): ImageVector {
    return ImageVector.Builder(
        name = "Filled.Refresh",
        defaultWidth = 24.dp,
        defaultHeight = 24.dp,
        viewportWidth = 24f,
        viewportHeight = 24f
    ).apply {
        addPath(
            pathData = PathBuilder().apply {
                moveTo(17.65f, 6.35f)
                curveTo(16.2f, 4.9f, 14.21f, 4f, 12f, 4f)
                curveToRelative(-4.42f, 0f, -7.99f, 3.58f, -7.99f, 8f)
                reflectiveCurveToRelative(3.57f, 8f, 7.99f, 8f)
                curveToRelative(3.73f, 0f, 6.84f, -2.55f, 7.73f, -6f)
                horizontalLineToRelative(-2.08f)
                curveToRelative(-0.82f, 2.33f, -3.04f, 4f, -5.65f, 4f)
                curveToRelative(-3.31f, 0f, -6f, -2.69f, -6f, -6f)
                reflectiveCurveToRelative(2.69f, -6f, 6f, -6f)
                curveToRelative(1.66f, 0f, 3.14f, 0.69f, 4.22f, 1.78f)
                lineTo(13f, 11f)
                horizontalLineToRelative(7f)
                verticalLineTo(4f)
                lineToRelative(-2.35f, 2.35f)
                close()
            }.nodes,
            pathFillType = DefaultFillType,
            name = "",
            fill = SolidColor(Color.Black),
            fillAlpha = 1f,
            stroke = null,
            strokeAlpha = 1f,
            strokeLineWidth = 1f,
            strokeLineCap = StrokeCap.Butt,
            strokeLineJoin = StrokeJoin.Bevel,
            strokeLineMiter = 1f
        )
    }.build()
}

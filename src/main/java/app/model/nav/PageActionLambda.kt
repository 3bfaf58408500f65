/*
 * One Function1 that, depending on switchCase, either draws a rounded square with a
 * progress-trimmed check mark into a DrawScope, or forwards a ResponseAction plus eight stored
 * values to a page action handler. Case 1 goes to the single-item handler, and any other non-zero
 * case goes to the list handler. The eight-argument constructor fixes case 0 and takes colour
 * holders, strokes and a path holder. The nine-argument constructor lets the caller pick the case.
 * Fields are untyped slots whose meaning changes with the case, so each branch recasts them to
 * what it needs.
 */
package app.model.nav

import android.content.Context

import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Fill
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.util.lerp

import com.vallalin.fdwork.compose.page.config.handleListResponseAction
import com.vallalin.fdwork.compose.page.config.handleResponseAction
import com.vallalin.fdwork.model.config.ModelConfigJson
import com.vallalin.fdwork.model.response.ResponseAction
import com.vallalin.fdwork.view_model.BaseViewModel

import kotlin.math.max

/**
 * Field names only fit the drawing case; with the nine-argument constructor, strokeColor holds the
 * model and widthRatioNegative holds the context.
 */
class PageActionLambda private constructor(
    val switchCase: Int,
    val fillColor: Any?,
    val strokeColor: Any?,
    val widthRatioNegative: Any?,
    val strokeWidth: Any?,
    val startAnim: Any?,
    val heightRatio: Any?,
    val maxRange: Any?,
    val centerCoordinateRatio: Any?,
) : Function1<Any?, Any?> {

    /**
     * Argument order differs from field order: the check colour comes fourth and the check-mark
     * stroke (startAnim) seventh, so callers must follow this signature rather than the fields.
     */
    constructor(
        fillColor: R.o1_2,
        strokeColor: R.o1_2,
        strokeWidth: Stroke,
        widthRatioNegative: R.o1_2,
        heightRatio: s.A0_2,
        maxRange: s.A0_2,
        startAnim: Stroke,
        centerCoordinateRatio: N.x_2,
    ) : this(
        0,
        fillColor,
        strokeColor,
        widthRatioNegative,
        strokeWidth,
        startAnim,
        heightRatio,
        maxRange,
        centerCoordinateRatio,
    )

    /**
     * switchCase comes last; values are stored by position, so callers must pass them in the order
     * the chosen handler branch recasts them.
     */
    constructor(
        fillColor: Any?,
        model: BaseViewModel,
        context: Context,
        strokeWidth: Any?,
        startAnim: Any?,
        heightRatio: Any?,
        maxRange: Any?,
        centerCoordinateRatio: Any?,
        switchCase: Int,
    ) : this(
        switchCase,
        fillColor,
        model,
        context,
        strokeWidth,
        startAnim,
        heightRatio,
        maxRange,
        centerCoordinateRatio,
    )

    override fun invoke(snapshot: Any?): Any? {
        return when (switchCase) {
            0 -> {
                val drawScope = snapshot as DrawScope
                val primaryColor = (fillColor as R.o1_2).value as Color
                val borderColor = (strokeColor as R.o1_2).value as Color
                // The corner radius is converted to pixels using this draw scope's density.
                val radius = with(drawScope) { N.H_2.c.toPx() }
                val stroke = strokeWidth as Stroke
                val inset = stroke.width / 2.0f
                // Both dimensions use the width, so the box is always square.
                val canvasSize = drawScope.size.width

                // When the colours match, a single filled square already looks like the border, so
                // no stroke is drawn.
                if (primaryColor == borderColor) {
                    drawScope.drawRoundRect(
                        color = primaryColor,
                        size = Size(canvasSize, canvasSize),
                        cornerRadius = CornerRadius(radius),
                        style = Fill,
                    )
                } else {
                    // The fill is inset by a full stroke width: a 48 canvas with a 4 stroke gives
                    // topLeft (4,4), size 40x40 and a radius reduced by 4, floored at 0.
                    drawScope.drawRoundRect(
                        color = primaryColor,
                        topLeft = Offset(stroke.width, stroke.width),
                        size = Size(canvasSize - stroke.width * 2.0f, canvasSize - stroke.width * 2.0f),
                        cornerRadius = CornerRadius(max(0f, radius - stroke.width)),
                        style = Fill,
                    )
                    // Drawn after the fill so it sits on top; a stroke is centred on its outline,
                    // so insetting by half its width (2, size 44) puts the outer edge on the
                    // canvas edge.
                    drawScope.drawRoundRect(
                        color = borderColor,
                        topLeft = Offset(inset, inset),
                        size = Size(canvasSize - stroke.width, canvasSize - stroke.width),
                        cornerRadius = CornerRadius(radius - inset),
                        style = stroke,
                    )
                }

                // Check mark, trimmed to the current progress
                val trimColor = (widthRatioNegative as R.o1_2).value as Color
                val progress = ((heightRatio as s.A0_2).l.value as Number).toFloat()
                val reveal = ((maxRange as s.A0_2).l.value as Number).toFloat()
                val size = drawScope.size.width
                // reveal blends the three points: at 0 they are (0.2,0.5), (0.4,0.7) and (0.8,0.3)
                // times the width, a check shape; at 1 every y is 0.5 and the middle x is 0.5, a
                // flat line.
                val base1 = lerp(0.4f, 0.5f, reveal)
                val mid1 = lerp(0.7f, 0.5f, reveal)
                val base2 = lerp(0.5f, 0.5f, reveal)
                val mid2 = lerp(0.3f, 0.5f, reveal)
                val holder = centerCoordinateRatio as N.x_2
                // The holder's paths are reused across frames, so rewind clears the previous
                // frame's geometry before it is rebuilt.
                holder.a.rewind()
                holder.a.moveTo(size * 0.2f, size * base2)
                holder.a.lineTo(size * base1, size * mid1)
                holder.a.lineTo(size * 0.8f, size * mid2)
                // With forceClosed false, only the two drawn segments are measured, with no
                // closing edge back to the start.
                holder.b.setPath(holder.a, forceClosed = false)
                holder.c.rewind()
                // Copies the first progress fraction of the length into holder.c: 0 gives nothing,
                // 0.5 the first half and 1 the whole mark; startWithMoveTo starts it with a move
                // instead of a line from the origin.
                holder.b.getSegment(
                    startDistance = 0f,
                    stopDistance = holder.b.length * progress,
                    destination = holder.c,
                    startWithMoveTo = true,
                )
                // Drawn last so it overlays the box, using the stroke passed in as startAnim.
                drawScope.drawPath(holder.c, trimColor, style = startAnim as Stroke)
                Unit
            }
            1 -> {
                val action = snapshot as ResponseAction
                // Returns whatever the handler returns; its argument order differs from the list
                // handler's, so the same slots carry different objects in each case.
                handleResponseAction(
                    fillColor as c5.c_2,
                    strokeColor as Y1.a_2,
                    widthRatioNegative as Context,
                    strokeWidth as ModelConfigJson,
                    startAnim as I3.p_2,
                    heightRatio as app.actionflow.P_2,
                    maxRange as W1.k_2,
                    centerCoordinateRatio as D1.a_2,
                    action,
                )
            }
            else -> {
                val action = snapshot as ResponseAction
                // Reached for every switchCase other than 0 and 1.
                handleListResponseAction(
                    fillColor as ModelConfigJson,
                    strokeColor as BaseViewModel,
                    widthRatioNegative as Context,
                    strokeWidth as c5.c_2,
                    startAnim as D1.a_2,
                    heightRatio as I3.p_2,
                    maxRange as c0.w_2,
                    centerCoordinateRatio as W1.k_2,
                    action,
                )
            }
        }
    }
}

package app.model.nav

import androidx.compose.ui.graphics.ClipOp
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.node.TraversableNode
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.dialog
import androidx.compose.ui.semantics.isContainer
import androidx.compose.ui.semantics.isTraversalGroup
import androidx.compose.ui.text.TextLayoutResult
import androidx.room.util.getTotalChangedRows
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement

import com.vallalin.fdwork.model.request.common.ProgressRequestBody

class SemanticsLambda(val caseIndex: Int) : (Any?) -> Any? {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(rawValue: Any?): Any? {
        return when (caseIndex) {
            0 -> {
                (rawValue as SemanticsPropertyReceiver).isTraversalGroup = true
                Unit
            }
            1 -> {
                (rawValue as SemanticsPropertyReceiver).dialog()
                Unit
            }
            2 -> {
                rawValue as SemanticsPropertyReceiver
                Unit
            }
            3 -> {
                rawValue as N.q2_2
                true
            }
            4 -> {
                rawValue as SemanticsPropertyReceiver
                Unit
            }

            5 -> {
                rawValue as SemanticsPropertyReceiver
                Unit
            }
            6 -> {
                val keyframes = rawValue as s.S_2

                keyframes.a = 6000
                keyframes.a(300, 90f).b = Q.I_2.a
                keyframes.a(1500, 90f)
                keyframes.a(1800, 180f)
                keyframes.a(3000, 180f)
                keyframes.a(3300, 270f)
                keyframes.a(4500, 270f)
                keyframes.a(4800, 360f)
                keyframes.a(6000, 360f)
                Unit
            }
            7 -> {
                (rawValue as SemanticsPropertyReceiver).isContainer = true
                Unit
            }
            8 -> {
                rawValue as Placeable.PlacementScope
                Unit
            }
            9 -> {
                rawValue as TextLayoutResult
                Unit
            }
            10 -> {
                val (intrinsicWidth, intrinsicHeight, hasSourceData) = rawValue as List<Any?>
                N.i7(
                    intrinsicWidth as Int,
                    intrinsicHeight as Int,
                    hasSourceData as Boolean,
                )
            }
            11 -> {
                val (size1, deltaSize, progress) = rawValue as List<Any?>
                N.o7(
                    (size1 as Number).toFloat(),
                    (deltaSize as Number).toFloat(),
                    (progress as Number).toFloat(),
                )
            }
            12 -> {
                val alpha = rawValue as Int

                ProgressRequestBody.ignoreProgress(alpha)
            }
            13 -> {
                rawValue as SemanticsPropertyReceiver
                Unit
            }

            14 -> {
                rawValue as SemanticsPropertyReceiver
                Unit
            }
            15 -> {
                rawValue as SemanticsPropertyReceiver
                Unit
            }
            16 -> {
                val node = rawValue as TraversableNode

                // The node is never of the expected parent semantics node type
                throw ClassCastException()
            }
            17 -> {
                rawValue as ContentDrawScope
                val clipOp = ClipOp.Intersect
                val drawContext = rawValue.drawContext
                val drawContextSize = drawContext.size
                drawContext.canvas.save()
                try {
                    drawContext.transform.clipRect(
                        -Float.MAX_VALUE,
                        0f,
                        Float.MAX_VALUE,
                        Float.MAX_VALUE,
                        clipOp,
                    )
                    rawValue.drawContent()
                } finally {
                    r.a_2.s(drawContext, drawContextSize)
                }
                Unit
            }
            18 -> {
                val maxHeight = rawValue as Float
                val animatable = s.d_2(maxHeight, s.K0_2.a, null, 12)
                P.v_2(animatable)
            }
            19 -> {
                val connection = rawValue as SQLiteConnection
                val deleteAllScrollHistory = "DELETE FROM homepage_function_table WHERE userId IS NULL"
                connection.prepare(deleteAllScrollHistory).run {
                    try {
                        step()

                        getTotalChangedRows(connection)
                    } finally {
                        close()
                    }
                }
            }
            20 -> (rawValue as MatchResult).groupValues
            21 -> (rawValue as MatchResult).groupValues
            22 -> Unit
            23 -> (rawValue as MatchResult).groupValues
            24 -> (rawValue as MatchResult).groupValues
            25 -> rawValue as String
            26 -> { (rawValue as U0.b0_2).b = true; Unit }
            27 -> { (rawValue as U0.b0_2).b = true; Unit }
            28 -> (rawValue as SQLiteStatement).step()
            else -> {
                val statement = rawValue as SQLiteStatement
                buildSet {
                    while (statement.step()) {
                        add(statement.getLong(0).toInt())
                    }
                }
            }
        }
    }
}

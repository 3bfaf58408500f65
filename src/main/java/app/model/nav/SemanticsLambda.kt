/*
 * Groups many unrelated one-argument operations in a single Function1, chosen by caseIndex. They
 * set semantics flags, configure a keyframes animation, rebuild Material3 and scroll state objects
 * from saved values, clip content drawing, run SQLite statements, extract regex groups and set
 * navigation options. Each branch casts rawValue to the type it needs, so passing the wrong type
 * throws ClassCastException. Most branches return Unit after acting on the receiver; the rest
 * return a value such as a built state object, a query result or regex groups.
 */
package app.model.nav

import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.KeyframesSpec
import androidx.compose.foundation.ScrollState
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.TimePickerState
import androidx.compose.material3.TopAppBarState
import androidx.compose.ui.graphics.ClipOp
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.graphics.drawscope.clipRect
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.node.TraversableNode
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.dialog
import androidx.compose.ui.semantics.isContainer
import androidx.compose.ui.semantics.isTraversalGroup
import androidx.compose.ui.text.TextLayoutResult
import androidx.navigation.NavOptionsBuilder
import androidx.room.util.getTotalChangedRows
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement

/**
 * Any caseIndex above 28 falls through to the row-collecting branch at the end.
 */
class SemanticsLambda(val caseIndex: Int) : (Any?) -> Any? {

    @OptIn(ExperimentalMaterial3Api::class)
    @Suppress("UNCHECKED_CAST")
    override fun invoke(rawValue: Any?): Any? {
        return when (caseIndex) {
            // Marks the node as a traversal group, so accessibility services visit its children
            // together before moving on.
            0 -> {
                (rawValue as SemanticsPropertyReceiver).isTraversalGroup = true
                Unit
            }
            // Marks the node as a dialog for accessibility services.
            1 -> {
                (rawValue as SemanticsPropertyReceiver).dialog()
                Unit
            }
            2 -> {
                rawValue as SemanticsPropertyReceiver
                Unit
            }
            // Returns true whatever rawValue is, without casting it.
            3 -> true
            4 -> {
                rawValue as SemanticsPropertyReceiver
                Unit
            }

            5 -> {
                rawValue as SemanticsPropertyReceiver
                Unit
            }
            6 -> {
                val keyframes = rawValue as KeyframesSpec.KeyframesSpecConfig<Float>

                // Six seconds split into four 1500 ms steps: each rises by 90 within 300 ms and
                // then holds for 1200 ms, so the value is 90 from 300 to 1500 ms and 180 by 1800
                // ms, ending at 360; the value at 0 ms is the animation's own start value.
                with(keyframes) {
                    durationMillis = 6000
                    90f at 300 using FastOutSlowInEasing
                    90f at 1500
                    180f at 1800
                    180f at 3000
                    270f at 3300
                    270f at 4500
                    360f at 4800
                    360f at 6000
                }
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
                // Needs a list of at least three elements, two Ints then a Boolean, passed by
                // position to TimePickerState as initial hour, minute and 24-hour flag; a shorter
                // list throws IndexOutOfBoundsException.
                val (intrinsicWidth, intrinsicHeight, hasSourceData) = rawValue as List<Any?>
                TimePickerState(
                    intrinsicWidth as Int,
                    intrinsicHeight as Int,
                    hasSourceData as Boolean,
                )
            }
            11 -> {
                // Same three-element layout, read through Number so Int or Double entries become
                // Float for TopAppBarState's height offset limit, height offset and content
                // offset.
                val (size1, deltaSize, progress) = rawValue as List<Any?>
                TopAppBarState(
                    (size1 as Number).toFloat(),
                    (deltaSize as Number).toFloat(),
                    (progress as Number).toFloat(),
                )
            }
            12 -> {
                // The Int becomes ScrollState's initial scroll position.
                val alpha = rawValue as Int

                ScrollState(alpha)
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
                // Left and right reach to ±Float.MAX_VALUE and the bottom to Float.MAX_VALUE, so
                // drawing is only clipped above y = 0.
                rawValue.clipRect(-Float.MAX_VALUE, 0f, Float.MAX_VALUE, Float.MAX_VALUE, ClipOp.Intersect) {
                    rawValue.drawContent()
                }
                Unit
            }
            // 18 (restoring material3's internal pull-to-refresh state from its saved Float) was library code
            // merged by the minifier, not the app's.
            19 -> {
                val connection = rawValue as SQLiteConnection
                // Removes only rows whose userId is NULL; rows tied to a user stay.
                val deleteAllScrollHistory = "DELETE FROM homepage_function_table WHERE userId IS NULL"
                connection.prepare(deleteAllScrollHistory).run {
                    try {
                        // step runs the DELETE, and getTotalChangedRows then reads the
                        // connection's changed-row count, which this branch returns; finally
                        // closes the statement even if step throws.
                        step()

                        getTotalChangedRows(connection)
                    } finally {
                        close()
                    }
                }
            }
            // groupValues holds the whole match at index 0 and each group after it, with an empty
            // string for any group that did not match.
            20 -> (rawValue as MatchResult).groupValues
            21 -> (rawValue as MatchResult).groupValues
            22 -> Unit
            23 -> (rawValue as MatchResult).groupValues
            24 -> (rawValue as MatchResult).groupValues
            // Returns the argument unchanged, but throws if it is not a String.
            25 -> rawValue as String
            // launchSingleTop stops a second copy of the destination from being pushed when it is
            // already on top of the back stack.
            26 -> { (rawValue as NavOptionsBuilder).launchSingleTop = true; Unit }
            27 -> { (rawValue as NavOptionsBuilder).launchSingleTop = true; Unit }
            // Returns true while a row is available and false once the statement has finished.
            28 -> (rawValue as SQLiteStatement).step()
            else -> {
                // Collects column 0 of every row into a set, so duplicates collapse and toInt
                // keeps only the low 32 bits: rows 5, 5 and 4294967297 give {5, 1}.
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

/*
 * Holds the fixed picker contents: confirm and cancel button labels for rows, and start and end
 * time headers for columns. The headers have a 12 text size, and their padding and size are scaled
 * against a 375 design width. None of them captures state, so each is built once in this object
 * and shared by every caller. Row contents go into RowScope slots and column contents into
 * ColumnScope slots. Each holder pairs its content with a fixed integer key passed first, and
 * those keys must stay distinct.
 */
package com.vallalin.fdwork.compose.widget.base

import N.LocalColorScheme
import R.Composer
import Z.ComposableLambdaImpl
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import com.vallalin.fdwork.compose.widget.base.text.ComposeBodyText
import com.vallalin.fdwork.compose.widget.base.text.ComposeContentText
import com.vallalin.fdwork.template.widget.resize
import y.ColumnScope
import y.RowScope

// Shared, non-capturing composable contents used by the date and time pickers
internal object ComposableSingletonsComposeDatePickerKt {
    /**
     * Its body is not written inline but comes from
     * ComposableSingletonsComposeDatePickerKtClosure, so what this row content draws is defined
     * there, not in this object.
     */
    internal val lambda_1: Function3<RowScope, Composer, Int, Unit> = ComposableLambdaImpl(
        1728747217,
        ComposableSingletonsComposeDatePickerKtClosure,
        false,
    )

    // Label of the confirm button
    internal val lambda_2: Function3<RowScope, Composer, Int, Unit> = ComposableLambdaImpl(
        -281657753,
        @Composable { _: RowScope ->
            ComposeBodyText(
                text = "Confirm",
                textWeight = FontWeight.Bold,
                color = LocalColorScheme.current.onPrimary,
            )
        },
        false,
    )

    // Start time header, aligned to the start of the picker column
    internal val lambda_3: Function3<ColumnScope, Composer, Int, Unit> = ComposableLambdaImpl(
        -1963192985,
        @Composable { scope: ColumnScope ->
            ComposeContentText(
                modifier = with(scope) { Modifier.align(Alignment.Start) }
                    .padding(
                        horizontal = 5.resize(375),
                        vertical = 10.resize(375),
                    ),
                text = "StartTime",
                textSize = 12,
                designWidth = 375,
            )
        },
        false,
    )

    // End time header, aligned to the start of the picker column
    internal val lambda_4: Function3<ColumnScope, Composer, Int, Unit> = ComposableLambdaImpl(
        -129513008,
        @Composable { scope: ColumnScope ->
            ComposeContentText(
                modifier = with(scope) { Modifier.align(Alignment.Start) }
                    .padding(
                        horizontal = 5.resize(375),
                        vertical = 10.resize(375),
                    ),
                text = "EndTime",
                textSize = 12,
                designWidth = 375,
            )
        },
        false,
    )

    // Label of the cancel button
    internal val lambda_5: Function3<RowScope, Composer, Int, Unit> = ComposableLambdaImpl(
        1485964572,
        @Composable { _: RowScope ->
            ComposeContentText(
                text = "Cancel",
                textWeight = FontWeight.Bold,
            )
        },
        false,
    )

    // Label of the confirm button
    internal val lambda_6: Function3<RowScope, Composer, Int, Unit> = ComposableLambdaImpl(
        1720457650,
        @Composable { _: RowScope ->
            ComposeBodyText(
                text = "Confirm",
                textWeight = FontWeight.Bold,
                color = LocalColorScheme.current.onPrimary,
            )
        },
        false,
    )

    /**
     * Empty column content: a caller can pass it where a ColumnScope lambda is required, and that
     * slot renders nothing.
     */
    internal val lambda_7: Function3<ColumnScope, Composer, Int, Unit> = ComposableLambdaImpl(
        -570081331,
        @Composable { _: ColumnScope -> },
        false,
    )
}

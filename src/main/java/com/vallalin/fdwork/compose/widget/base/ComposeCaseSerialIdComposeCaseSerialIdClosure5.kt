/*
 * Wraps composable content so that the content runs with ThemeProvider set to
 * ColorToken.Unspecified. The class holds the caller's states, callbacks and view model and
 * forwards them to ComposeCaseSerialIdComposeCaseSerialIdClosure5x1. It forwards them unchanged,
 * adding only a width computed here. It keeps no state of its own.
 */
package com.vallalin.fdwork.compose.widget.base

import androidx.compose.material3.LocalMinimumInteractiveComponentSize as ThemeProvider
import androidx.compose.runtime.MutableIntState as BasePageState
import androidx.compose.runtime.CompositionLocalProvider as ComposeUtils
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.unit.Dp as ColorToken
import app.usecase.FormViewModel
import kotlinx.coroutines.CoroutineScope
import androidx.compose.runtime.snapshots.SnapshotStateList as ItemCache
import com.vallalin.fdwork.model.compose.ModelFlex
import com.vallalin.fdwork.template.widget.resize

/**
 * Implements the composable function type, so an instance can be passed wherever composable
 * content is expected.
 */
internal class ComposeCaseSerialIdComposeCaseSerialIdClosure5(
    private val selectionIdSet: State<Set<String>?>,
    private val modelFlex: ModelFlex,
    private val sauryKeyMap: HashMap<String, String>,
    private val validateFlag: Int,
    private val enabled: Boolean,
    private val findIndex: () -> Int,
    private val requestItems: ItemCache<Any?>,
    private val vmSelector: FormViewModel,
    private val inFirstIndex: State<Boolean>,
    private val increase: MutableState<Boolean>,
    private val scopeFetch: CoroutineScope,
    private val maxIdNumber: BasePageState,
    private val displayName: MutableState<String?>
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // Recomputed on every invocation and passed positionally right after validateFlag, so the
        // argument order must match the inner class's parameter order.
        val width = 35.resize(375)
        // The icons keep their own size: no minimum touch target around them.
        ComposeUtils(
            ThemeProvider provides ColorToken.Unspecified,
            content = ComposeCaseSerialIdComposeCaseSerialIdClosure5x1(
                selectionIdSet,
                modelFlex,
                sauryKeyMap,
                validateFlag,
                width,
                enabled,
                findIndex,
                requestItems,
                vmSelector,
                inFirstIndex,
                increase,
                scopeFetch,
                maxIdNumber,
                displayName
            ),
        )
    }
}

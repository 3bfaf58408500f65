package com.vallalin.fdwork.compose.widget.base

import N.ThemeProvider
import R.BasePageState
import R.ComposeUtils
import androidx.compose.runtime.Composer
import R.ComposerImpl
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import U1.ColorToken
import app.usecase.FormViewModel
import kotlinx.coroutines.CoroutineScope
import Z.ComposableLambdaFactory
import c0.ItemCache
import com.vallalin.fdwork.model.compose.ModelFlex
import com.vallalin.fdwork.template.widget.resize

internal class ComposeCaseSerialIdComposeCaseSerialIdClosure5(
    private val selectionIdSet: State<String>,
    private val modelFlex: ModelFlex,
    private val sauryKeyMap: HashMap<String, String>,
    private val validateFlag: Int,
    private val enabled: Boolean,
    private val findIndex: () -> Int,
    private val requestItems: ItemCache,
    private val vmSelector: FormViewModel,
    private val inFirstIndex: State<Boolean>,
    private val increase: MutableState<Int>,
    private val scopeFetch: CoroutineScope,
    private val maxIdNumber: BasePageState,
    private val displayName: MutableState<String?>
) : Function2<Composer, Int, Unit> {
    override fun invoke(
        composer: Composer,
        p1: Int
    ) {
        // Nothing changed since the last composition: skip this group.
        if ((p1 and 3) == 2 && (composer as ComposerImpl).skipping) {
            composer.skipToGroupEnd()
        } else {
            val width = resize(35, 375, composer, 54, 0)
            ComposeUtils.provide(
                ThemeProvider.local.provides(ColorToken.standard),
                ComposableLambdaFactory.composableLambda(-1186657172, ComposeCaseSerialIdComposeCaseSerialIdClosure5x1(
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
                ), composer),
                composer,
                56
            )
        }
    }
}

/*
 * Renders a composable body that installs one composition-local binding and then runs a nested
 * closure under it. Every constructor argument is passed unchanged to that nested closure, so both
 * share the same view models, coroutine scope, state holders and services. This class only hands
 * these values on and does not use them itself.
 */
package com.vallalin.fdwork.compose.widget.actions

import android.content.Context
import androidx.compose.runtime.Composer
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.ProvidedValue
import androidx.compose.runtime.internal.rememberComposableLambda
import api.ApiService
import com.vallalin.fdwork.model.config.ModelConfigJson
import com.vallalin.fdwork.view_model.BaseViewModel
import com.google.gson.Gson
import compositionlocal.CompositionLocalHolder
import expand.ExpandContentViewModel
import kotlinx.coroutines.CoroutineScope
import navigation.NavigationViewModel
import providedvalue.ProvidedValueHolder
import repository.DoActionRepository
import state.ActionList

/**
 * The Compose runtime invokes instances of this class with a Composer and a change bitmask.
 */
internal class ComposeBottomBarActionsComposeBottomBarActionsClosure4x5x4x3x1(
    private val actions: ActionList,
    private val maxCnt: Int,
    private val vmNav: NavigationViewModel,
    private val vmExpandContent: ExpandContentViewModel,
    private val vmPage: BaseViewModel,
    private val vmScaffold: BaseViewModel?,
    private val context: Context,
    private val configJson: ModelConfigJson,
    private val api: ApiService,
    private val scopeAction: CoroutineScope,
    private val gson: Gson,
    private val repoDoAction: DoActionRepository,
    private val codeDelegate: MutableState<*>,
    private val modelAlertDialogDelegate: MutableState<*>
) : Function2<Composer, Int, Unit> {
    override fun invoke(
        composer: Composer,
        changed: Int
    ) {
        // Skip recomposition when the inputs are unchanged
        if ((changed and 3) == 2) {
            // Skipping happens only when the low two bits equal 2 and the composer also reports
            // that it may skip; otherwise the whole body runs.
            if (composer.skipping) {
                composer.skipToGroupEnd()
                return
            }
        }
        // This binds the holder's local to the holder's value, so content composed below reads
        // that value.
        val providedValue: ProvidedValue<*> = CompositionLocalHolder.local provides ProvidedValueHolder.value
        // A new inner closure is built on every run. rememberComposableLambda, under a fixed key,
        // keeps one lambda instance across recompositions and updates it with this closure.
        val content = ComposeBottomBarActionsComposeBottomBarActionsClosure4x5x4x3x1x1(
            actions,
            maxCnt,
            vmNav,
            vmExpandContent,
            vmPage,
            vmScaffold,
            context,
            configJson,
            api,
            scopeAction,
            gson,
            repoDoAction,
            codeDelegate,
            modelAlertDialogDelegate
        )
        // The binding is in scope only while the remembered content runs.
        CompositionLocalProvider(
            providedValue,
            rememberComposableLambda(-1798663489, content, composer),
            composer,
            56
        )
    }
}

/*
 * Draws a top app bar with transparent backgrounds, tinting its title and icons with the current
 * color scheme's onSurface color. The captured config, navigator and view models are split among
 * three remembered slot lambdas for title, navigation icon and actions. Those lambdas and the
 * scroll behavior are then passed to TopAppBar.
 */
package com.vallalin.fdwork.compose.widget.appbar

import R.Composer
import R.ComposerImpl
import N.AppBarKt
import N.ColorScheme
import N.ColorSchemeKt
import N.TopAppBarDefaults
import N.TopAppBarScrollBehavior
import W1.ComposeNavigator
import X1.TabsViewModel
import Z.ComposableLambdaFactory
import androidx.compose.ui.graphics.Color
import c0.TabTableSet
import com.vallalin.fdwork.model.config.ModelConfigJson
import com.vallalin.fdwork.view_model.BaseViewModel
import kotlin.jvm.functions.Function2

/**
 * Captured values are handed only to child lambdas: configJson to title and navigation, vmNav to
 * navigation, and the view models and tab set to actions.
 */
internal class ComposeBaseAppbarComposeBaseAppbarClosure1x1(
    private val scrollBehavior: TopAppBarScrollBehavior,
    private val configJson: ModelConfigJson,
    private val vmNav: ComposeNavigator,
    private val vmScaffold: BaseViewModel,
    private val vmTabs: TabsViewModel,
    private val tabTableSet: TabTableSet,
) : Function2<Composer, Int, Unit> {
    override fun invoke(
        composer: Composer,
        changed: Int,
    ) {
        // The cast assumes the runtime composer is a ComposerImpl and throws otherwise.
        val composerImpl = composer as ComposerImpl
        // Nothing changed since the last composition: skip this group.
        if ((changed and 3) == 2 && composerImpl.skipping) {
            // Skipping keeps the previous output and moves past this group, so the slot table
            // stays aligned.
            composerImpl.skipToGroupEnd()
            return
        }

        val localColorScheme = ColorSchemeKt.LocalColorScheme
        // Both container colors are transparent, so content behind the bar shows through even
        // after scrolling changes its state.
        val colors =
            TopAppBarDefaults.topAppBarColors(
                Color.Transparent,
                Color.Transparent,
                (composerImpl.consume(localColorScheme) as ColorScheme).onSurface,
                (composerImpl.consume(localColorScheme) as ColorScheme).onSurface,
                (composerImpl.consume(localColorScheme) as ColorScheme).onSurface,
                composer,
            )

        // Modifier, expanded height and window insets use their defaults (mask 50).
        AppBarKt.TopAppBar(
            ComposableLambdaFactory.rememberLambda(
                -669038631,
                ComposeBaseAppbarComposeBaseAppbarClosure1x1x1(configJson, 375),
                composer,
            ),
            null,
            ComposableLambdaFactory.rememberLambda(
                795312279,
                ComposeBaseAppbarComposeBaseAppbarClosure1x1x2(configJson, vmNav, 375),
                composer,
            ),
            ComposableLambdaFactory.rememberLambda(
                1361584206,
                ComposeBaseAppbarComposeBaseAppbarClosure1x1x3(
                    vmScaffold,
                    vmTabs,
                    tabTableSet,
                    375,
                ),
                composer,
            ),
            0.0f,
            null,
            colors,
            scrollBehavior,
            composer,
            3462,
            50,
        )
    }
}

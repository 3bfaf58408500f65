/*
 * Exposes a Koin module declared by SwitchLambda(8), which KoinStarter adds at startup.
 */
package app.di2

import app.compose.lambda.SwitchLambda
import org.koin.core.module.Module
import org.koin.dsl.module

@Suppress("UNCHECKED_CAST")
object FormatKoinModule {
    val module: Module = module(moduleDeclaration = SwitchLambda(8) as Module.() -> Unit)
}

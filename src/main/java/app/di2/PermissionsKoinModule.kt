package app.di2

import app.compose.lambda.SwitchLambda
import org.koin.core.module.Module
import org.koin.dsl.module

object PermissionsKoinModule {

    val module: Module = module(moduleDeclaration = SwitchLambda(7))
}

package app.di2

import android.content.Context
import org.koin.android.ext.koin.androidContext
import org.koin.core.KoinApplication
import org.koin.core.module.Module

/**
 * Kotlin lambda picked by [kind]: 0 is the startKoin declaration that sets the Android context
 * and adds this app's Koin modules, any other kind hands the context to the given module.
 */
class KoinStarter(private val context: Context?, private val kind: Int) : (Any?) -> Any? {
    override fun invoke(arg: Any?): Any? {
        // Other kinds bind the stored context as a singleton, and a null context throws only when
        // that single is resolved.
        when (kind) {
            0 -> {
                val koinApplication = arg as KoinApplication
                // With a null context no Android context is set, so scope.androidContext() calls
                // in the modules would fail.
                if (context != null) {
                    koinApplication.androidContext(context)
                }
                // All five modules are registered together in a single modules call.
                koinApplication.modules(
                    listOf(
                        FormatKoinModule.module,
                        AuthKoinModule.module,
                        SettingsKoinModule.module,
                        PermissionsKoinModule.module,
                        FlowSyncKoinModule.module
                    )
                )
                return Unit
            }
            else -> {
                (arg as Module).single<Context> { context!! }
                return Unit
            }
        }
    }
}

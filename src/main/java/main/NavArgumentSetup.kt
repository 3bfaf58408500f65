package main

import android.content.Intent
import androidx.navigation.NavArgumentBuilder
import androidx.navigation.NavType
import app.routes.RouterRequest

/**
 * Declares a route argument of `MainActivity.launchComposeScreen`: a nullable string whose default is
 * the extra of the same name in the [intent] that started the activity.
 */
class NavArgumentSetup(val intent: Intent, val index: Int) : (NavArgumentBuilder) -> Unit {

    constructor(intent: Intent, screen: RouterRequest) : this(intent, 2)

    override fun invoke(builder: NavArgumentBuilder) {
        builder.type = NavType.StringType
        builder.nullable = true
        builder.defaultValue = intent.getStringExtra(NAMES[index])
    }

    companion object {
        val NAMES = listOf(
            "id", "batchData", "composeProcessType", "composeActions",
            "composeUriParams", "composeMergeParams", "composePageCode"
        )
    }
}

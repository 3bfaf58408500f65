/*
 * Runs as a suspend callback that, for non-empty text with language rules present, waits one
 * second and then works on the Default dispatcher. There it resolves a language code from the
 * model's config map and POSTs the sentence for suggestions. Replies go to a success handler built
 * with the suggestions map and the model; failures go to a separate handler.
 */
package com.vallalin.fdwork.compose.widget.base.text

import android.content.Context
import androidx.compose.runtime.snapshots.SnapshotStateMap as w_2
import com.vallalin.fdwork.model.compose.ModelFlex
import com.vallalin.fdwork.model.config.ModelConfigJsonRules
import com.vallalin.fdwork.template.config_json.arrangeConfigString
import http.HttpMethod
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import app.paging.RequestDispatcher
import app.paging.emitLaunchEffect

/**
 * Waits a second, then asks the server for spelling suggestions on the entered text.
 */
internal class ComposeEditTextComposeDefaultTextInputLabelOutsideStyleClosure7x1x1(
    private val languageIdentify: ModelConfigJsonRules?,
    private val text: String,
    private val repo: RequestDispatcher,
    private val context: Context,
    private val model: ModelFlex,
    private val suggestions: w_2<String, Any?>,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // Nothing is sent when no rules are given or the text is empty.
        if (languageIdentify == null || text.length <= 0) return
        delay(1000)

        // The scope passed to the request below is this block's own scope, not the invoke
        // parameter.
        withContext(Dispatchers.Default) {
            val lang = languageIdentify.textKey?.let { key ->
                val langSource = model.configJsonMap
                // The "info" entry reaches arrangeConfigString only if it is a MutableMap;
                // otherwise the cast gives null.
                val langSourceInfo = model.configJsonMap?.get("info")

                arrangeConfigString(
                    key,
                    langSource,
                    langSourceInfo as? MutableMap<String, Any?>,
                )?.takeIf { it.length > 0 }
            }

            val input = hashMapOf<String, Any>(
                "isSuggest" to true,
                "lang" to (lang ?: "en"),
                "sentence" to text,
            )

            repo.emitLaunchEffect<List<Map<String, Any>>>(
                scope = this,
                context = context,
                method = HttpMethod.POST,
                onSuccess = ComposeEditTextComposeDefaultTextInputLabelOutsideStyleClosure7x1x1x1x1(suggestions, model),
                onFailure = ComposeEditTextComposeDefaultTextInputLabelOutsideStyleClosure7x1x1x1x2(),

                api = "/api/spllcheck/checksentence",
                input = input
            )
        }
    }
}

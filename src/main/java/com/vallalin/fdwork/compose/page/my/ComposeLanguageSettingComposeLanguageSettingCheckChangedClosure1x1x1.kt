package com.vallalin.fdwork.compose.page.my

import android.content.Context
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.form.ComposeNavigator
import preferences.saveLanguage

/**
 * Saves the selected language and navigates back.
 *
 * @param languageId The selected language ID.
 * @param defaultLanguageIdDelegate Mutable state holder for the default language ID.
 * @param context Context used to save the language.
 * @param language The selected language data map.
 * @param vmNav Navigation controller to pop back the stack.
 */
internal class ComposeLanguageSettingComposeLanguageSettingCheckChangedClosure1x1x1(
    private val languageId: String,
    private val defaultLanguageIdDelegate: MutableState<String?>,
    private val context: Context,
    private val language: Map<String, Any?>,
    private val vmNav: ComposeNavigator?,
) : suspend (CoroutineScope) -> Unit {

    /**
     * The chosen ID is written to state before saving, so the row shows the new choice even if
     * saving or navigation then throws.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        defaultLanguageIdDelegate.value = languageId
        // Saving and popping the back stack both run on the main thread, whichever dispatcher the
        // caller used.
        withContext(Dispatchers.Main) {
            context.saveLanguage(language)
            // Navigate back after setting
            vmNav?.navController?.popBackStack()
        }
    }
}

package preferences

import android.content.Context
import app.action.AuthPreferences

/** Saves the chosen language (a code, or a map with "code") and applies it when it changed. */
fun Context.saveLanguage(language: Any) = AuthPreferences.saveLanguage(this, language)

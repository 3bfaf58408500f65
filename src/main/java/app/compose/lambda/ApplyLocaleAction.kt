/*
 * Has the application's scanPoFiles fill a fresh nested map from "languages" for languageTag, then
 * caches that map under the chosen locale's string.
 */
package app.compose.lambda

import app.action.LocaleUtils
import com.vallalin.fdwork.MainApplication
import kotlinx.coroutines.CoroutineScope
import java.util.HashMap
import java.util.Locale

// 按语言标签加载 languages 下的翻译表，放入对应 locale 的缓存。
class ApplyLocaleAction(
    val languageTag: String,
    val application: MainApplication
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val defaultLocale = when (languageTag) {
            "zh-CN" -> Locale.SIMPLIFIED_CHINESE
            "zh-Hans" -> Locale.SIMPLIFIED_CHINESE
            else -> Locale.ENGLISH
        }
        val newData = HashMap<String, HashMap<String, String>>()
        application.scanPoFiles("languages", languageTag, newData)
        // The key is the Locale string, such as "zh_CN" or "en", so every unmatched tag overwrites
        // the English entry.
        LocaleUtils.localeCache[defaultLocale.toString()] = newData
    }
}

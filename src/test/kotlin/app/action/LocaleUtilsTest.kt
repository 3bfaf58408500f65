package app.action

import org.junit.Assert.assertEquals
import org.junit.Test

/** The translation lookup the screens rest on: the current language's text for a key, by part. */
class LocaleUtilsTest {

    @Test
    fun findsTheTextOfTheCurrentLanguageByPartWithFallbacks() {
        // The cache maps language to key to part to text. The "" part is the key's fallback.
        LocaleUtils.localeCache["zh_CN"] = hashMapOf(
            "Case" to hashMapOf("" to "案件", "base" to "案件（基础）")
        )
        LocaleUtils.localeCache["en"] = hashMapOf("Case" to hashMapOf("" to "Case"))
        LocaleUtils.currentLanguage = "zh_CN"

        assertEquals("案件（基础）", LocaleUtils.findLocalized("Case", "base"))
        // An unknown part falls back to the "" text.
        assertEquals("案件", LocaleUtils.findLocalized("Case", "unknown part"))
        // A key with no entry comes back as itself.
        assertEquals("Missing", LocaleUtils.findLocalized("Missing"))

        LocaleUtils.currentLanguage = "en"
        assertEquals("Case", LocaleUtils.findLocalized("Case"))
    }
}

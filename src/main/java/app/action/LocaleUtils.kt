package app.action

import android.content.Context
import java.util.Locale

/**
 * 多语言工具。
 */
internal object LocaleUtils {

    /** 解析当前应用使用的 Locale（优先读 user_config，其次系统 locale） */
    fun resolveLocale(context: Context): Locale {
        // A stored "language" wins; a missing or empty value falls back to the first system
        // locale.
        val localeTag = context
            .getSharedPreferences("user_config", Context.MODE_PRIVATE)
            ?.getString("language", null)
        // Locale(String) lowercases its argument, so a stored "zh-Hant" arrives as language
        // "zh-hant". Script is only set for the system locale.
        val locale = localeTag?.takeIf { it.isNotEmpty() }?.let { Locale(it) }
            ?: context.resources.configuration.locales[0]
        return when (locale.language) {
            "zh" -> if (locale.script == "Hant") Locale.TRADITIONAL_CHINESE else Locale.SIMPLIFIED_CHINESE
            "zh-hans" -> Locale.SIMPLIFIED_CHINESE
            "zh-hant" -> Locale.TRADITIONAL_CHINESE
            else -> Locale(locale.language)
        }
    }

    /**
     * 判断当前用户语言，返回对应的隐私政策 URL（assets 路径）。
     * 英文使用 privacy_en.html；其他语言使用默认页。
     */
    fun privacyUrl(context: Context?): String {
        // A null context gives a null language and the default page.
        val language = context?.let { resolveLocale(it).language }
        if (language == "en") {
            return "file:///android_asset/h5/privacy/privacy.html".replace("privacy.html", "privacy_en.html")
        } else {
            return "file:///android_asset/h5/privacy/privacy.html"
        }
    }

    // 按语言缓存的多语言文案：语言 -> key -> 子项 -> 文案
    val localeCache = hashMapOf<String, HashMap<String, HashMap<String, String>>>()

    // 当前语言，用作 findLocalized 的缓存 key
    var currentLanguage: String = Locale.getDefault().toString()

    /**
     * 多语言取值：按当前语言与 key 查找文案。
     * 1. 指定 defaultValue 时优先取其对应的文案，取不到则取第一条
     * 2. 未指定时取第一条文案
     * 3. 均取不到 → 返回 key 本身
     *
     * @param key    文案 key
     * @param defaultValue 文案子项 key，为空时取第一条
     */
    fun findLocalized(key: String?, defaultValue: String? = null): String? {
        // Null or empty keys are returned unchanged.
        if (key == null || key.isEmpty()) return key
        val langMap = localeCache[currentLanguage]
        val value = langMap?.get(key)?.let {
            // An empty defaultValue counts as unset. "First" means first in the inner HashMap's
            // iteration order.
            if (defaultValue == null || defaultValue == "") it.values.firstOrNull()
            else it[defaultValue] ?: it.values.firstOrNull()
        }

        return value ?: key
    }

    /** The localized text of [key] (the time-sheet widgets' error texts). */
    fun localize(key: String?): String? = findLocalized(key)

    /** The localized text of [key]; [flags] as the decompiled default-argument mask, [defaultValue] its sub-key. */
    fun localize(flags: Int, key: String?, defaultValue: String?): String? = findLocalized(key, defaultValue)

    /** Same as [localize]: the name one caller uses. */
    fun getLocalized(flags: Int, key: String?, defaultValue: String?): String? = findLocalized(key, defaultValue)
}

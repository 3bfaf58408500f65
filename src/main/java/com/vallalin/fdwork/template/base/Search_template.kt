package com.vallalin.fdwork.template.base

import android.icu.text.Transliterator
import android.os.Build

/** The search pattern [pattern] as a case-insensitive regex, null when it is no valid pattern. */
fun toMatchRegex(pattern: String): Regex? = runCatching { Regex(pattern, RegexOption.IGNORE_CASE) }.getOrNull()

/** Whether [text] matches [regex] as a whole. */
fun matchesRegex(regex: Regex?, text: String?): Boolean = regex != null && text != null && regex.matches(text)

/** The pinyin syllables of [text] (Chinese to Latin letters), as they are spelt without tones. */
private fun pinyinSyllables(text: String?): List<String> =
    if (text == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) emptyList()
    else Transliterator.getInstance("Han-Latin; Latin-ASCII").transliterate(text).split(" ").filter { it.isNotEmpty() }

/** [text] in pinyin, without spaces ("案件列表" → "anjianliebiao"). */
fun convertSearchText(text: String?): String? = pinyinSyllables(text).takeIf { it.isNotEmpty() }?.joinToString("")

/** The initials of [text] in pinyin ("案件列表" → "ajlb"). */
fun abbreviateSearchText(text: String?): String? = pinyinSyllables(text).takeIf { it.isNotEmpty() }?.joinToString("") { it.take(1) }

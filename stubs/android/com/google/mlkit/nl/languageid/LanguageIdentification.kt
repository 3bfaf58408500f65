// Stand-in for ML Kit's language identification (com.google.mlkit:language-id), which only Google's Maven
// serves: it names the language of a text by the script of its letters (BCP-47 code), "und" when it has none.
package com.google.mlkit.nl.languageid

object LanguageIdentification {
    fun getClient(): LanguageIdentifier = LanguageIdentifier()
}

class LanguageIdentifier {
    fun identifyLanguage(text: String): IdentifyTask = IdentifyTask(runCatching {
        val scripts = text.filter { it.isLetter() }.map { Character.UnicodeScript.of(it.code) }
        when (scripts.groupingBy { it }.eachCount().maxByOrNull { it.value }?.key) {
            Character.UnicodeScript.HAN -> "zh"
            Character.UnicodeScript.HIRAGANA, Character.UnicodeScript.KATAKANA -> "ja"
            Character.UnicodeScript.HANGUL -> "ko"
            Character.UnicodeScript.LATIN -> "en"
            else -> "und"
        }
    })
}

/** The identification's result, handed to the listeners as they are added. */
class IdentifyTask(private val result: Result<String>) {
    fun addOnSuccessListener(listener: (String) -> Unit) = apply { result.onSuccess(listener) }
    fun addOnFailureListener(listener: (Exception) -> Unit) = apply { result.exceptionOrNull()?.let { listener(Exception(it)) } }
}

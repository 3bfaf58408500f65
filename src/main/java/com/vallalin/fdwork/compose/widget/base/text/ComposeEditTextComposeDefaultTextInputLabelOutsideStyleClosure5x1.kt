/*
 * Runs as a suspend effect that puts text into the field with the cursor at its end. Only when
 * languageIdentify is non-null, it then takes the run of letters before the cursor as a lookup key
 * for the suggestions map. It also asks ML Kit to identify the language of the whole text. Its
 * results go into the shared states textValue, showSuggestions, suggestionKey and languageDetect.
 */
package com.vallalin.fdwork.compose.widget.base.text

import timber.log.Timber as a_2
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.TextFieldValue
import com.vallalin.fdwork.model.config.ModelConfigJsonRules
import com.google.mlkit.nl.languageid.LanguageIdentification
import kotlinx.coroutines.CoroutineScope

internal class ComposeEditTextComposeDefaultTextInputLabelOutsideStyleClosure5x1(
	private val text: String,
	private val languageIdentify: ModelConfigJsonRules?,
	private val suggestions: SnapshotStateMap<String, Any?>,
	private val textValue: MutableState<TextFieldValue>,
	private val showSuggestions: MutableState<Boolean>,
	private val suggestionKey: MutableState<String>,
	private val languageDetect: MutableState<String>
) : suspend (CoroutineScope) -> Unit {
	override suspend fun invoke(scope: CoroutineScope) {
		textValue.value = TextFieldValue(text, TextRange(text.length))

		languageIdentify?.let {
			a_2.d("start =================================== ${textValue.value.selection.start}")
			a_2.d("end =================================== ${textValue.value.selection.end}")
			val cursorPosition: Pair<Int, Int> = textValue.value.run {
				selection.start to selection.end
			}

			val startIndex = cursorPosition.first
			val endIndex = cursorPosition.second

			var identifyStartIndex = startIndex
			var identifyEndIndex = endIndex

			// The selection was just set to text.length, so this test only leaves out empty text.
			// For "hi there" the cursor is at 8. The first loop walks identifyStartIndex back to
			// 3, where the space stops it. identifyEndIndex stays at 8 because no character
			// follows. The key is substring(3, 8) = "there".
			if (endIndex == textValue.value.text.length && textValue.value.text.isNotEmpty()) {

				// Widen the range over the letters around the cursor
				while (identifyStartIndex >= 0 && textValue.value.text.getOrNull(identifyStartIndex - 1)?.isLetter() == true) {
					identifyStartIndex--
				}
				while (identifyEndIndex <= textValue.value.text.length && textValue.value.text.getOrNull(identifyEndIndex + 1)?.isLetter() == true) {
					identifyEndIndex++
				}

				showSuggestions.value = true

				val key = textValue.value.text.substring(identifyStartIndex, (identifyEndIndex + 1).coerceIn(0, textValue.value.text.length))

				a_2.d("text =================================== $key")

				val finalKey = textValue.value.text.substring(identifyStartIndex, (identifyEndIndex + 1).coerceIn(0, textValue.value.text.length))

				// Suggestions are shown only when the map holds a non-empty collection for the
				// key. Otherwise suggestionKey keeps its previous value.
				showSuggestions.value = (suggestions[finalKey] as? Collection<*>).isNullOrEmpty().not()

				if (showSuggestions.value) {
					suggestionKey.value = finalKey
				}
			}

			// Identification is asynchronous, so languageDetect is updated in the success listener
			// after this function has returned.
			val identifier = LanguageIdentification.getClient()
			identifier.identifyLanguage(text)
				.addOnSuccessListener { languageCode ->
					languageDetect.value = languageCode
					a_2.d("identifyLanguage ============================= $languageCode")
				}
				.addOnFailureListener {
					// Model couldn't be loaded or other internal error.
				}
		}
	}
}

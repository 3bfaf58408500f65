/*
 * Colors words that are keys in suggestions when a text field is drawn. filter pairs the restyled
 * text with an almost identity offset mapping, valid since the restyled text is as long as the
 * input.
 */
package com.vallalin.fdwork.compose.visual_transform

import theme.ThemeColors

import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.input.OffsetMapping
import androidx.compose.ui.text.input.TransformedText
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.text.withStyle

import androidx.compose.runtime.snapshots.SnapshotStateMap as ExpandStateMap

import kotlin.ranges.coerceAtMost

/**
 * Only keys of suggestions are checked; values are never read.
 */
class SpellCheckVisualTransformation(
	val suggestions: ExpandStateMap<String, Any?>
) : VisualTransformation {
	
	private fun buildAnnotatedStringWithColors(text: String): AnnotatedString {
		// each space or tab is one separator, shown as a space, so the text keeps its length
		val wordsIncludeWhitespace = text.split("[ \t]".toRegex())
		return buildAnnotatedString {
			// Empty pieces from repeated separators still get a space, so "a  b" splits to [a, "",
			// b] and rebuilds as "a  b".
			wordsIncludeWhitespace.forEachIndexed { index, word ->
				
				if (suggestions.containsKey(word)) {
					// Text has a spelling error
					withStyle(
						SpanStyle(
							color = ThemeColors.spellErrorColor,
							background = ThemeColors.spellErrorBackground,
						),
					) {
						// The last piece gets no trailing space, since split yields one more piece
						// than separators.
						if (wordsIncludeWhitespace.size - 1 == index)
							append(word)
						else
							append("$word ")
					}
				} else {
					// Text looks good
					if (wordsIncludeWhitespace.size - 1 == index)
						append(word)
					else
						append("$word ")
				}
			}
		}
	}
	
	override fun filter(text: AnnotatedString): TransformedText {
		return TransformedText(
			buildAnnotatedStringWithColors(text.toString()),
			object : OffsetMapping {
				override fun originalToTransformed(offset: Int): Int {
					return offset
				}
				
				override fun transformedToOriginal(offset: Int): Int {
					// Keeps an offset from pointing past the original text's end.
					return offset.coerceAtMost(text.text.length)
				}
			},
		)
	}
}

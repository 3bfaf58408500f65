/*
 * Builds a widget's styled label off the main thread and stores it in a mutable state. A base
 * string is resolved from the key map, the localized text, the raw text or the key. A bracketed
 * title, a count and format arguments are added to it. Then a prefix, a required-field marker,
 * clickable styling and a suffix are put around it, keyword highlights are laid over it, and span
 * texts are appended. The flow emits once on Dispatchers.Default, drops failures, and the
 * coroutine then suspends until cancelled.
 */
package com.vallalin.fdwork.compose.widget.base

import android.content.Context

import app.action.LocaleUtils

import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.TextUnit

import com.vallalin.fdwork.model.compose.ModelSpanText
import com.vallalin.fdwork.template.base.clearSpace
import com.vallalin.fdwork.template.base.getSauryValue
import com.vallalin.fdwork.template.base.strFormat

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.awaitCancellation
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

import theme.ThemeColors

/**
 * Each invoke rebuilds the label from these captured inputs, and mTextDelegate receives its only
 * output.
 */
internal class ComposeBaseTextComposeBaseTextClosure3x1(
    private val sauryKeyMap: HashMap<String, String>?,
    private val context: Context,
    private val textKey: String?,
    private val text: String?,
    private val roundBracketTitle: String?,
    private val count: Int?,
    private val formatArgs: Array<out Any?>?,
    private val prefix: String?,
    private val isMustFill: Boolean,
    private val onClick: ((Int) -> Unit)?,
    private val isUnFilled: Boolean,
    private val colorClickable: Color,
    private val suffix: String?,
    private val highlights: List<ModelSpanText>?,
    private val spanTexts: List<ModelSpanText>?,
    private val resizedFont: TextUnit,
    private val mTextDelegate: MutableState<AnnotatedString?>,
) : suspend (CoroutineScope) -> Unit {
    /**
     * Never returns normally: after the value is stored it suspends until cancellation.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        flow {
            // The first non-null source wins, so an empty but present key-map value stops the
            // chain. The bracketed title is cleared of spaces and split on commas. Each part is
            // resolved through the key map or the localized lookup, unresolved parts are dropped,
            // and the rest are joined with "、 ". For example, "A,B" with both parts resolved gives
            // "Name (a、 b)". Only a null from clearSpace falls back to the raw title in brackets.
            // If no part resolves, the brackets are empty.
            val refElement = (sauryKeyMap?.getSauryValue(context, textKey) ?: LocaleUtils.findLocalized(text) ?: text ?: LocaleUtils.findLocalized(textKey))
                .let { element ->
                    if (roundBracketTitle != null && !element.isNullOrEmpty()) {
                        "$element${
                            roundBracketTitle
                                .clearSpace()
                                ?.split(",")
                                ?.mapNotNull { key ->
                                    sauryKeyMap?.getSauryValue(context, key) ?: LocaleUtils.findLocalized(key)
                                }
                                ?.joinToString("、 ") {
                                    it
                                }
                                ?.let {
                                    " ($it)"
                                } ?: " ($roundBracketTitle)"
                        }"
                    } else {
                        element
                    }
                }
                .run {
                    // The count goes after any bracketed title, for example "Name (a) (3)".
                    if (count != null) {
                        "$this ($count)"
                    } else {
                        this
                    }
                }
                .run { this.takeIf { !it.isNullOrEmpty() } ?: textKey }
                .run {
                    // By here an empty string has been replaced with textKey, so the template can
                    // still be null when textKey is null.
                    if (!formatArgs.isNullOrEmpty()) {
                        strFormat(
                            this,
                            *(
                                    formatArgs.map { item ->
                                        if (item is String) {
                                            // String arguments are resolved the same way as the
                                            // key before substitution.
                                            sauryKeyMap?.getSauryValue(context, item.toString()) ?: LocaleUtils.findLocalized(item) ?: item
                                        } else {
                                            // Other values, null included, become their toString,
                                            // so null becomes "null".
                                            item.toString()
                                        }
                                    }).toTypedArray(),
                        )
                    } else {
                        this
                    }
                }

            val value = buildAnnotatedString {
                // Prefix, marker and suffix are added only when there is text, but the highlight
                // and span-text steps below still run.
                if (!refElement.isNullOrEmpty()) {
                    prefix?.let { append(it) }

                    // The marker "* " is two characters long, which is why the highlight offset
                    // adds 2 when isMustFill is true.
                    if (isMustFill) {
                        withStyle(
                            style =
                                SpanStyle(
                                    color = ThemeColors.errorSnackColor,
                                ),
                        ) {
                            append("* ")
                        }
                    }

                    // The clickable colour and underline apply only when there is a handler and
                    // the field is not flagged as unfilled.
                    if (onClick != null && !isUnFilled) {
                        withStyle(
                            style =
                                SpanStyle(
                                    color = colorClickable,
                                    textDecoration = TextDecoration.Underline,
                                ),
                        ) {
                            append(refElement)
                        }
                    } else {
                        append(refElement)
                    }

                    suffix?.let { append(it) }
                } else {
                    // The empty result is still emitted and replaces any earlier label.
                    append("")
                }

                if (refElement != null && highlights != null) {
                    // Highlights are found in refElement alone, so their positions are shifted
                    // past the prefix and marker. With prefix "ab" and the marker, the offset is
                    // 4, so a match at 0 is styled from 4 up to 4 plus the word's length.
                    val offset = (prefix?.length ?: 0) + if (isMustFill) 2 else 0
                    highlights.forEach { highlight ->
                        highlight.keywords?.forEach { word ->
                            var start = 0
                            // start moves past each match, so matches never overlap: "aa" in
                            // "aaaa" is found at 0 and 2.
                            while (start < refElement.length) {
                                // An empty keyword gives -1 and breaks here; indexOf with an empty
                                // string would return start every time.
                                val i = word.takeIf { it.isNotEmpty() }?.let { refElement.indexOf(it, start) } ?: -1
                                if (i != -1) {
                                    // start is now the match end in refElement positions and
                                    // becomes the exclusive end of the style.
                                    start = i + word.length
                                    // The first style colours the keyword, the second one fills its background
                                    when (highlight.spanColorStyle.ordinal) {
                                        // Any other ordinal falls through both branches, so the
                                        // match is passed over unstyled while the search still
                                        // moves on.
                                        0 -> {
                                            addStyle(
                                                style =
                                                    SpanStyle(
                                                        color = highlight.spanColor ?: ThemeColors.errorSnackColor,
                                                    ),
                                                start = i + offset,
                                                end = start + offset,
                                            )
                                        }

                                        1 -> {
                                            // The background defaults to errorSnackColor when the
                                            // highlight has no colour.
                                            addStyle(
                                                style =
                                                    SpanStyle(
                                                        color = ThemeColors.white,
                                                        background = highlight.spanColor ?: ThemeColors.errorSnackColor,
                                                    ),
                                                start = i + offset,
                                                end = start + offset,
                                            )
                                        }
                                    }
                                } else {
                                    // No further occurrence of this word is left, so the loop
                                    // moves on to the next keyword.
                                    break
                                }
                            }
                        }
                    }
                }

                // Span texts are appended after the suffix as new text, not styled over existing
                // text. Each keyword gets its own span.
                if (spanTexts != null) {
                    spanTexts.forEach { spanText ->
                        spanText.keywords?.forEach { spanWord ->
                            withStyle(
                                style =
                                    SpanStyle(
                                        fontSize =
                                            (spanText.resizeRatio ?: 1.0f)
                                                .run { resizedFont * this },
                                        color = spanText.spanColor ?: Color.Unspecified,
                                    ),
                            ) {
                                // Its size is resizedFont times resizeRatio, which defaults to 1,
                                // so 14.sp with 1.5 gives 21.sp.
                                append(spanWord)
                            }
                        }
                    }
                }
            }

            // Only this single value is emitted per invoke, so distinctUntilChanged has no earlier
            // value to compare within this flow.
            emit(value)
        }
            .flowOn(Dispatchers.Default)
            .distinctUntilChanged()
            // Failures are ignored, the text keeps its last value
            .catch { }
            .collect { value ->
                mTextDelegate.value = value
            }
        // Waits here, on Dispatchers.Default, until a newer text or leaving the composition cancels it: resumed on
        // this worker, the effect would run the recomposer there (the test host's dispatcher is unconfined), and
        // Compose 1.7.6 drops the changes that other workers apply while it records them: their texts never show
        awaitCancellation()
    }
}

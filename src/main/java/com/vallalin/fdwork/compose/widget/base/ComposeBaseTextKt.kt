/*
 * Text composables: a standalone auto-shrinking Text and a family of wrappers around one base that
 * displays annotated text built off the main thread. The base keeps the displayed text in a
 * remembered state, fills it first with the plain text, and refills it from a background effect
 * whenever any input, the app language or the resized font changes. It then lays the result out
 * either as one Text that can shrink to fit its line limit or as two stacked Texts forming a
 * shadow. The wrappers only pick default sizes and colours and rename or drop some parameters
 * before delegating.
 */
package com.vallalin.fdwork.compose.widget.base

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.offset
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.LineHeightStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import com.vallalin.fdwork.MainApplication
import com.vallalin.fdwork.model.compose.ModelFlex
import com.vallalin.fdwork.model.compose.ModelSpanText
import com.vallalin.fdwork.template.widget.resize
import com.vallalin.fdwork.template.widget.resizeFont
import java.util.HashMap
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.koin.compose.koinInject
import org.koin.core.qualifier.named

/**
 * Auto-sizing text that shrinks the font size (by 10% each time) until the text no longer
 * overflows its width.
 *
 * @param text The text to be displayed.
 * @param textStyle The _starting_ [TextStyle], scaled down until the text fits.
 * @param modifier The modifier to be applied to the layout.
 * @param maxLines An optional maximum number of lines for the text to display.
 */
@Composable
fun AutoSizeText(
    text: String,
    textStyle: TextStyle,
    modifier: Modifier = Modifier,
    maxLines : Int = Int.MAX_VALUE
) {
    // Starts at the caller's style and is remembered without a key, so later shrinking persists
    // across recompositions.
    var scaledTextStyle by remember { mutableStateOf(textStyle) }
    // Stays false until a layout fits, so sizes that overflow are measured but never painted.
    var readyToDraw by remember { mutableStateOf(false) }

    Text(
        text = text,
        modifier = modifier.drawWithContent {
            // Drawing is skipped while the size is still being searched; layout and measurement
            // still happen.
            if (readyToDraw) drawContent()
        },
        softWrap = false,
        maxLines = maxLines,
        style = scaledTextStyle,
        onTextLayout = { textLayoutResult ->
            if (textLayoutResult.didOverflowWidth) {
                // Each overflowing layout writes a new style, which recomposes and lays out again
                // at 90% size, for example 20sp, then 18sp, then 16.2sp, until the width fits;
                // softWrap is false, so long text can only fit by shrinking.
                scaledTextStyle =
                    scaledTextStyle.copy(fontSize = scaledTextStyle.fontSize * 0.9)
            } else {
                // The first layout that fits the width unlocks drawing.
                readyToDraw = true
            }
        }
    )
}

/**
 * Shows text that a background effect builds from a plain string or a key, format arguments,
 * brackets, affixes, a count, highlights, spans and a click handler; the effect writes into mText,
 * and each write recomposes the Text below. Styling comes from LocalTextStyle merged with the
 * size, line height, alignment and weight given here, and textStyle contributes only its font
 * weight and decoration.
 */
@Composable
fun ComposeBaseText(
    modifier: Modifier = Modifier,
    text: String? = null,
    textKey: String? = null,
    formatArgs: Array<out Any?>? = null,
    roundBracketTitle: String? = null,
    prefix: String? = null,
    suffix: String? = null,
    count: Int? = null,
    sauryKeyMap: HashMap<String, String> = koinInject(named("KOIN_KEYMAP")),
    isMustFill: Boolean = false,
    isUnFilled: Boolean = false,
    fontSize: Int = 28,
    lineHeightRatio: Float = 1f,
    screenWidth: Int? = null,
    color: Color = MaterialTheme.colorScheme.onSurface,
    maxLines: Int = Int.MAX_VALUE,
    overflow: TextOverflow = TextOverflow.Clip,
    trim: LineHeightStyle.Trim = LineHeightStyle.Trim.FirstLineTop,
    hasShadow: Boolean = false,
    includeFontPadding: Boolean = true,
    isAutoSize: Boolean = false,
    textAlign: TextAlign? = null,
    fontStyle: FontStyle? = null,
    textStyle: TextStyle? = null,
    fontWeight: FontWeight? = null,
    highlights: List<ModelSpanText>? = null,
    spanTexts: List<ModelSpanText>? = null,
    onClick: ((Int) -> Unit)? = null
) {
    // Read during composition so it can be handed to the background closure, which runs outside
    // composition.
    val context = LocalContext.current
    // Seeded with the plain text so something shows before the background build finishes; when
    // text is null, nothing composes until the effect writes a value.
    val mText = remember {
        mutableStateOf(text?.let { buildAnnotatedString { append(it) } })
    }
    // Derived from fontSize and screenWidth; it is also an effect key, so a new size rebuilds the
    // text.
    val resizedFont = fontSize.resizeFont(screenWidth)
    // MaterialTheme can only be read in composition, so the colour for clickable parts is captured
    // here and passed to the closure.
    val colorClickable = MaterialTheme.colorScheme.primary
    val application = context.applicationContext as? MainApplication
    // When the application is not a MainApplication this is null and the language adds nothing to
    // the effect keys; otherwise a language change restarts the effect.
    val language = application?.languageFlow?.collectAsState()
    // Only consulted when isAutoSize is true; it is never reset, so after one fitting layout later
    // shrink passes are visible.
    var readyToDraw by remember { mutableStateOf(false) }
    var modifierAutoSize: Modifier = Modifier

    // Only the auto-size path hides drawing until a layout fits within maxLines.
    if (isAutoSize) {
        modifierAutoSize = modifierAutoSize.drawWithContent {
            if (readyToDraw) drawContent()
        }
    }

    // The displayed text is rebuilt in the background whenever any of its inputs change
    LaunchedEffect(
        textKey,
        text,
        isMustFill,
        roundBracketTitle,
        count,
        highlights,
        spanTexts,
        spanTexts?.joinToString(transform = ComposeBaseTextComposeBaseTextClosure),
        language?.value,
        isUnFilled,
        prefix,
        suffix,
        resizedFont,
        onClick != null, // the text only shows whether it is clickable
        formatArgs?.joinToString(transform = ComposeBaseTextComposeBaseTextClosure2)
    ) {
        // the closure builds and sets the text on Dispatchers.Default, then waits there until a newer text cancels it
        withContext(
            Dispatchers.Default,
            ComposeBaseTextComposeBaseTextClosure3x1(
                sauryKeyMap,
                context,
                textKey,
                text,
                roundBracketTitle,
                count,
                formatArgs,
                prefix,
                isMustFill,
                onClick,
                isUnFilled,
                colorClickable,
                suffix,
                highlights,
                spanTexts,
                resizedFont,
                mText
            )
        )
    }

    // Overflow from the caller is honoured only for unlimited lines or auto-size; any other finite
    // limit forces an ellipsis, so maxLines = 2 with isAutoSize = false ends clipped text in an
    // ellipsis.
    val textOverflow = if (maxLines == Int.MAX_VALUE || isAutoSize) overflow else TextOverflow.Ellipsis

    // Nothing is composed while mText is null.
    mText.value?.let { annotatedText ->
        val platformTextStyle = PlatformTextStyle(includeFontPadding = includeFontPadding)
        // Centres the text inside each line box and trims extra space according to trim.
        val lineHeightStyle = LineHeightStyle(
            alignment = LineHeightStyle.Alignment.Center,
            trim = trim
        )
        // Line height follows the resized font, so a 20sp font with lineHeightRatio 1.5 gets a
        // 30sp line height.
        val mergedTextStyle = LocalTextStyle.current.merge(
            TextStyle(
                fontSize = resizedFont,
                fontWeight = textStyle?.fontWeight ?: fontWeight,
                textDecoration = textStyle?.textDecoration,
                textAlign = textAlign ?: TextAlign.Unspecified,
                lineHeight = resizedFont * lineHeightRatio,
                platformStyle = platformTextStyle,
                lineHeightStyle = lineHeightStyle
            )
        )
        // Keyed on the merged style, so any style change restarts the search from full size
        // instead of keeping an earlier shrink.
        var scaledTextStyle by remember(mergedTextStyle) { mutableStateOf(mergedTextStyle) }

        // Only this branch applies the auto-size modifier and the shrinking style; the shadow
        // branch always draws mergedTextStyle at full size.
        if (!hasShadow) {
            // The caller's modifier is applied first, then the auto-size draw gate.
            Text(
                text = annotatedText,
                modifier = modifier.then(modifierAutoSize),
                color = color,
                fontStyle = fontStyle,
                overflow = textOverflow,
                maxLines = maxLines,
                style = scaledTextStyle,
                onTextLayout = { textLayoutResult ->
                    if (isAutoSize) {
                        // The check is against maxLines, not width, so with the default
                        // Int.MAX_VALUE no layout exceeds the limit and the first pass unlocks
                        // drawing without shrinking.
                        if (textLayoutResult.multiParagraph.didExceedMaxLines) {
                            // Shrinks by 10% per pass: 28sp goes to 25.2sp and then 22.68sp until
                            // the text fits within maxLines.
                            scaledTextStyle =
                                scaledTextStyle.copy(fontSize = scaledTextStyle.fontSize * 0.9)
                        } else {
                            // Auto-size has settled, so the text can now be drawn.
                            readyToDraw = true
                        }
                    }
                }
            )
        } else {
            // A faded copy drawn slightly offset acts as the shadow, then the text itself on top
            val shadowOffset = resize(2)
            // The theme's secondary colour is used for the shadow, independent of the text colour.
            val shadowColor = MaterialTheme.colorScheme.secondary

            // Propagating min constraints gives both children the same minimum size, so the two
            // copies lay out alike and overlap.
            Box(modifier = modifier, propagateMinConstraints = true) {
            // Drawn first, so it sits underneath; the offset moves it right and down and alpha
            // fades it.
            Text(
                text = annotatedText,
                modifier = Modifier.offset(shadowOffset, shadowOffset).alpha(0.75f),
                color = shadowColor,
                fontSize = resizedFont,
                fontStyle = fontStyle,
                fontWeight = fontWeight,
                textAlign = textAlign,
                overflow = textOverflow,
                maxLines = maxLines,
                style = mergedTextStyle
            )
            // Drawn second, so it covers the shadow; the explicit fontSize and fontWeight take
            // precedence over the same fields in mergedTextStyle.
            Text(
                text = annotatedText,
                modifier = Modifier,
                color = color,
                fontSize = resizedFont,
                fontStyle = fontStyle,
                fontWeight = fontWeight,
                textAlign = textAlign,
                overflow = textOverflow,
                maxLines = maxLines,
                style = mergedTextStyle
            )
            }
        }
    }
}

/**
 * Passes everything to the base, renaming required to isMustFill; prefix, suffix and overflow are
 * not exposed, so the base defaults apply.
 */
@Composable
fun ComposeBodyText(
    modifier: Modifier = Modifier,
    text: String? = null,
    textKey: String? = null,
    formatArgs: Array<out Any?>? = null,
    roundBracketTitle: String? = null,
    count: Int? = null,
    sauryKeyMap: HashMap<String, String> = koinInject(named("KOIN_KEYMAP")),
    required: Boolean = false,
    isUnFilled: Boolean = false,
    fontSize: Int = 28,
    lineHeightRatio: Float = 1f,
    screenWidth: Int? = null,
    color: Color = MaterialTheme.colorScheme.onSurface,
    maxLines: Int = Int.MAX_VALUE,
    trim: LineHeightStyle.Trim = LineHeightStyle.Trim.FirstLineTop,
    hasShadow: Boolean = false,
    includeFontPadding: Boolean = true,
    isAutoSize: Boolean = false,
    fontStyle: FontStyle? = null,
    textStyle: TextStyle? = null,
    fontWeight: FontWeight? = null,
    textAlign: TextAlign? = null,
    highlights: List<ModelSpanText>? = null,
    spanTexts: List<ModelSpanText>? = null,
    onClick: ((Int) -> Unit)? = null
) {
    // Every parameter is forwarded one to one apart from the rename.
    ComposeBaseText(
        modifier = modifier,
        text = text,
        textKey = textKey,
        formatArgs = formatArgs,
        roundBracketTitle = roundBracketTitle,
        count = count,
        sauryKeyMap = sauryKeyMap,
        isMustFill = required,
        isUnFilled = isUnFilled,
        fontSize = fontSize,
        lineHeightRatio = lineHeightRatio,
        screenWidth = screenWidth,
        color = color,
        maxLines = maxLines,
        trim = trim,
        hasShadow = hasShadow,
        includeFontPadding = includeFontPadding,
        isAutoSize = isAutoSize,
        fontStyle = fontStyle,
        textStyle = textStyle,
        fontWeight = fontWeight,
        textAlign = textAlign,
        highlights = highlights,
        spanTexts = spanTexts,
        onClick = onClick
    )
}

/**
 * Content text uses onSurfaceVariant by default and goes through ComposeBodyText; count,
 * isUnFilled, isAutoSize, lineHeightRatio and textStyle are not exposed, so the body defaults
 * always apply to them.
 */
@Composable
fun ComposeContentText(
    modifier: Modifier = Modifier,
    text: String? = null,
    textKey: String? = null,
    formatArgs: Array<out Any?>? = null,
    roundBracketTitle: String? = null,
    sauryKeyMap: HashMap<String, String> = koinInject(named("KOIN_KEYMAP")),
    fontSize: Int = 28,
    screenWidth: Int? = null,
    isMustFill: Boolean = false,
    color: Color = MaterialTheme.colorScheme.onSurfaceVariant,
    maxLines: Int = Int.MAX_VALUE,
    trim: LineHeightStyle.Trim = LineHeightStyle.Trim.FirstLineTop,
    hasShadow: Boolean = false,
    includeFontPadding: Boolean = true,
    fontStyle: FontStyle? = null,
    fontWeight: FontWeight? = null,
    textAlign: TextAlign? = null,
    highlights: List<ModelSpanText>? = null,
    spanTexts: List<ModelSpanText>? = null,
    onClick: ((Int) -> Unit)? = null
) {
    // isMustFill is passed on as required, which the body maps back to isMustFill.
    ComposeBodyText(
        modifier = modifier,
        text = text,
        textKey = textKey,
        formatArgs = formatArgs,
        roundBracketTitle = roundBracketTitle,
        sauryKeyMap = sauryKeyMap,
        fontSize = fontSize,
        screenWidth = screenWidth,
        required = isMustFill,
        color = color,
        maxLines = maxLines,
        trim = trim,
        hasShadow = hasShadow,
        includeFontPadding = includeFontPadding,
        fontStyle = fontStyle,
        fontWeight = fontWeight,
        textAlign = textAlign,
        highlights = highlights,
        spanTexts = spanTexts,
        onClick = onClick
    )
}

/**
 * Secondary content text defaults to onSecondary and, unlike ComposeContentText, accepts count,
 * isUnFilled and textStyle; lineHeightRatio and auto-size stay at their defaults.
 */
@Composable
fun ComposeContentSecondaryText(
    modifier: Modifier = Modifier,
    text: String? = null,
    textKey: String? = null,
    formatArgs: Array<out Any?>? = null,
    roundBracketTitle: String? = null,
    count: Int? = null,
    sauryKeyMap: HashMap<String, String> = koinInject(named("KOIN_KEYMAP")),
    isMustFill: Boolean = false,
    isUnFilled: Boolean = false,
    fontSize: Int = 28,
    screenWidth: Int? = null,
    color: Color = MaterialTheme.colorScheme.onSecondary,
    maxLines: Int = Int.MAX_VALUE,
    trim: LineHeightStyle.Trim = LineHeightStyle.Trim.FirstLineTop,
    hasShadow: Boolean = false,
    includeFontPadding: Boolean = true,
    fontStyle: FontStyle? = null,
    textStyle: TextStyle? = null,
    fontWeight: FontWeight? = null,
    textAlign: TextAlign? = null,
    highlights: List<ModelSpanText>? = null,
    spanTexts: List<ModelSpanText>? = null,
    onClick: ((Int) -> Unit)? = null
) {
    // Forwarded to the body text unchanged apart from the required rename.
    ComposeBodyText(
        modifier = modifier,
        text = text,
        textKey = textKey,
        formatArgs = formatArgs,
        roundBracketTitle = roundBracketTitle,
        count = count,
        sauryKeyMap = sauryKeyMap,
        required = isMustFill,
        isUnFilled = isUnFilled,
        fontSize = fontSize,
        screenWidth = screenWidth,
        color = color,
        maxLines = maxLines,
        trim = trim,
        hasShadow = hasShadow,
        includeFontPadding = includeFontPadding,
        fontStyle = fontStyle,
        textStyle = textStyle,
        fontWeight = fontWeight,
        textAlign = textAlign,
        highlights = highlights,
        spanTexts = spanTexts,
        onClick = onClick
    )
}

/**
 * Defaults to 17 at a screenWidth of 375 and a bold weight, and calls the base directly;
 * spanTexts, trim, padding and line height cannot be set and use the base defaults.
 */
@Composable
fun ComposeLargeTitle(
    modifier: Modifier = Modifier,
    text: String? = null,
    textKey: String? = null,
    formatArgs: Array<out Any?>? = null,
    roundBracketTitle: String? = null,
    count: Int? = null,
    sauryKeyMap: HashMap<String, String> = koinInject(named("KOIN_KEYMAP")),
    isMustFill: Boolean = false,
    isUnFilled: Boolean = false,
    fontSize: Int = 17,
    screenWidth: Int? = 375,
    color: Color = MaterialTheme.colorScheme.onSurface,
    maxLines: Int = Int.MAX_VALUE,
    hasShadow: Boolean = false,
    fontStyle: FontStyle? = null,
    textStyle: TextStyle? = null,
    fontWeight: FontWeight? = FontWeight.Bold,
    textAlign: TextAlign? = null,
    highlights: List<ModelSpanText>? = null,
    onClick: ((Int) -> Unit)? = null
) {
    // large title for app
    ComposeBaseText(
        modifier = modifier,
        text = text,
        textKey = textKey,
        formatArgs = formatArgs,
        roundBracketTitle = roundBracketTitle,
        count = count,
        sauryKeyMap = sauryKeyMap,
        isMustFill = isMustFill,
        isUnFilled = isUnFilled,
        fontSize = fontSize,
        screenWidth = screenWidth,
        color = color,
        maxLines = maxLines,
        hasShadow = hasShadow,
        fontStyle = fontStyle,
        textStyle = textStyle,
        fontWeight = fontWeight,
        textAlign = textAlign,
        highlights = highlights,
        onClick = onClick
    )
}

/**
 * Title text defaults to size 30 with no screenWidth; textStyle, trim and spanTexts are not
 * exposed.
 */
@Composable
fun ComposeTitleText(
    modifier: Modifier = Modifier,
    text: String? = null,
    textKey: String? = null,
    formatArgs: Array<out Any?>? = null,
    roundBracketTitle: String? = null,
    count: Int? = null,
    sauryKeyMap: HashMap<String, String> = koinInject(named("KOIN_KEYMAP")),
    isMustFill: Boolean = false,
    isUnFilled: Boolean = false,
    fontSize: Int = 30,
    screenWidth: Int? = null,
    color: Color = MaterialTheme.colorScheme.onSurface,
    maxLines: Int = Int.MAX_VALUE,
    hasShadow: Boolean = false,
    fontStyle: FontStyle? = null,
    fontWeight: FontWeight? = null,
    textAlign: TextAlign? = null,
    highlights: List<ModelSpanText>? = null,
    onClick: ((Int) -> Unit)? = null
) {
    // Unset trim and padding fall back to the body defaults.
    ComposeBodyText(
        modifier = modifier,
        text = text,
        textKey = textKey,
        formatArgs = formatArgs,
        roundBracketTitle = roundBracketTitle,
        count = count,
        sauryKeyMap = sauryKeyMap,
        required = isMustFill,
        isUnFilled = isUnFilled,
        fontSize = fontSize,
        screenWidth = screenWidth,
        color = color,
        maxLines = maxLines,
        hasShadow = hasShadow,
        fontStyle = fontStyle,
        fontWeight = fontWeight,
        textAlign = textAlign,
        highlights = highlights,
        onClick = onClick
    )
}

/**
 * Shows the validation error held in modelFlex, red at size 18; text defaults to a single space,
 * so mText is non-null from the start and the Text composes before the background build runs.
 */
@Composable
fun ComposeValidateText(
    modifier: Modifier = Modifier,
    modelFlex: ModelFlex,
    text: String = " ",
    sauryKeyMap: HashMap<String, String> = koinInject(named("KOIN_KEYMAP"))
) {
    // The error list becomes an array because formatArgs takes Array; a null list stays null.
    ComposeBaseText(
        modifier = modifier,
        text = text,
        textKey = modelFlex.validateError,
        formatArgs = modelFlex.validateErrorArgs?.toTypedArray(),
        sauryKeyMap = sauryKeyMap,
        fontSize = 18,
        color = Color.Red
    )
}

/*
 * Supplies the row content of a text input as a composable lambda class. It starts a suggestion
 * lookup built from the field's inputs and the shared suggestions map, then draws a basic text
 * field weighted to fill the row. Whenever the caller-owned showSuggestions flag is true, it opens
 * a popup of up to four suggestion chips placed from the cursor rectangle of the last cached text
 * layout. The text value, cached layout, popup flag, suggestion key and suggestions map are all
 * MutableState or snapshot objects owned by the caller, so writes here recompose both sides. The
 * popup position is only meaningful after onTextLayout has cached at least one layout.
 */
package com.vallalin.fdwork.compose.widget.base.text

import android.content.Context
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.relocation.BringIntoViewRequester
import androidx.compose.foundation.relocation.bringIntoViewRequester
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.FocusState
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusEvent
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.Dp
import com.vallalin.fdwork.compose.popup.ComposeBasePopup
import com.vallalin.fdwork.compose.visual_transform.SpellCheckVisualTransformation
import com.vallalin.fdwork.compose.widget.base.ComposeBaseText
import com.vallalin.fdwork.model.compose.ModelFlex
import com.vallalin.fdwork.model.config.ModelConfigJsonRules
import com.vallalin.fdwork.template.widget.dpToPx
import com.vallalin.fdwork.template.widget.pxToDP
import com.vallalin.fdwork.template.widget.resize
import com.vallalin.fdwork.template.widget.resizeFont
import com.vallalin.fdwork.template.widget.spacerFlow
import app.paging.RequestDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import timber.log.Timber

// Input of the label-outside text field: a basic text field filling the row (spell-checked when the field has a
// language rule), and a popup of suggestions under the cursor for the flagged word.
@OptIn(ExperimentalFoundationApi::class, ExperimentalLayoutApi::class)
internal class ComposeEditTextComposeDefaultTextInputLabelOutsideStyleClosure7(
    private val text: String,
    private val languageIdentify: ModelConfigJsonRules?,
    private val model: ModelFlex,
    private val repo: RequestDispatcher,
    private val context: Context,
    private val inputMinHeight: Int,
    private val singleLine: Boolean,
    private val bringIntoViewRequester: BringIntoViewRequester,
    private val focusRequester: FocusRequester,
    private val onFocusChanged: (Boolean) -> Unit,
    private val coroutineScope: CoroutineScope,
    private val suggestions: SnapshotStateMap<String, Any?>,
    private val keyboardType: KeyboardType,
    private val updateModelFlex: (String) -> Unit,
    private val enabled: Boolean,
    private val readOnly: Boolean,
    private val textValue: MutableState<TextFieldValue>,
    private val cacheTextLayout: MutableState<TextLayoutResult?>,
    private val showSuggestions: MutableState<Boolean>,
    private val modifier: Modifier,
    private val suggestionKey: MutableState<String>
) : @Composable (RowScope) -> Unit {

    /**
     * The suppression covers the cast of a suggestions map value to List<String> inside the popup.
     */
    @Suppress("UNCHECKED_CAST")
    @Composable
    override fun invoke(containerScope: RowScope) {
        // The lookup block is rebuilt only when one of these five inputs changes; the suggestions
        // map is passed in but is not a remember key.
        val lookupBlock = remember(languageIdentify, text, model, repo, context) {
            ComposeEditTextComposeDefaultTextInputLabelOutsideStyleClosure7x1x1(
                languageIdentify, text, repo, context, model, suggestions
            )
        }
        // Keyed on text and language rule, so a change to either cancels the running lookup
        // coroutine and starts a new one with the current block.
        LaunchedEffect(text, languageIdentify) { lookupBlock(this) }

        // Weight exists only on RowScope, hence the with(containerScope); weight 1 makes the field
        // take all width left after its siblings.
        val heightModifier = with(containerScope) { Modifier.weight(1.0f) }
            .defaultMinSize(minHeight = resize(inputMinHeight, 375))
        // A single-line field keeps the input's own minimum height; a multi-line field uses
        // resize(100, 375) instead, whatever inputMinHeight is.
        val minHeight: Dp = if (singleLine) resize(inputMinHeight, 375) else resize(100, 375)
        val sizedModifier = heightModifier.heightIn(min = minHeight)
        // Small inputs get less padding: inputMinHeight 24 gives resize(5, 375), 26 gives
        // resize(10, 375), and a negative value also falls to the 10 branch.
        val verticalPadding: Dp = if (inputMinHeight in 0..<26) resize(5, 375) else resize(10, 375)
        val focusModifier = sizedModifier
            .padding(vertical = verticalPadding)
            .bringIntoViewRequester(bringIntoViewRequester)
            .focusRequester(focusRequester)

        // hasFocus is forwarded so the caller also hears when a child holds focus; the
        // scroll-into-view launch fires only when this node itself is focused.
        val onFocusEvent: (FocusState) -> Unit = remember(onFocusChanged, coroutineScope, bringIntoViewRequester) {
            { state ->
                onFocusChanged(state.hasFocus)
                // Bring the field into view once it gains focus
                if (state.isFocused) {
                    // The focus callback is not a suspend context, so the bring-into-view request
                    // runs as a coroutine in the caller's scope.
                    coroutineScope.launch(
                        block = ComposeEditTextComposeDefaultTextInputLabelOutsideStyleClosure7x2x1x1(bringIntoViewRequester)
                    )
                }
            }
        }
        // The focus listener sits after focusRequester in the chain, so focus requested through
        // that requester reaches it.
        val fieldModifier = focusModifier.onFocusEvent(onFocusEvent)

        val style = TextStyle(fontSize = 14.resizeFont(375))
        // Without a language rule the text is drawn unchanged; otherwise the transformation reads
        // the same suggestions map the lookup was given.
        val transformation: VisualTransformation = if (languageIdentify == null) {
            VisualTransformation.None
        } else {
            SpellCheckVisualTransformation(suggestions)
        }
        val keyboardOptions = KeyboardOptions(keyboardType = keyboardType)

        // The local state is written first so the field shows the edit at once, and only then is
        // the plain text pushed to the model.
        val onValueChange: (TextFieldValue) -> Unit = remember(updateModelFlex) {
            { newValue ->
                textValue.value = newValue
                updateModelFlex(newValue.text)
            }
        }
        // Stores every layout so the popup can later turn the selection offset into a cursor
        // rectangle.
        val onTextLayout: (TextLayoutResult) -> Unit = remember { { cacheTextLayout.value = it } }

        BasicTextField(
            value = textValue.value,
            onValueChange = onValueChange,
            modifier = fieldModifier,
            enabled = enabled,
            readOnly = readOnly,
            textStyle = style,
            keyboardOptions = keyboardOptions,
            singleLine = singleLine,
            visualTransformation = transformation,
            onTextLayout = onTextLayout,
        )

        if (showSuggestions.value) {
            // Before any layout has been cached the rectangle falls back to Rect.Zero, which puts
            // the popup at the bare fixed offsets.
            val cursorRect = cacheTextLayout.value
                ?.getCursorRect(textValue.value.selection.start)
                ?: Rect.Zero

            Timber.d("onTextLayout ================================= $cursorRect")

            // Suggestion popup anchored below the cursor
            val offsetX = (cursorRect.left.toInt() - resize(inputMinHeight, 375).dpToPx()).pxToDP()
            // Horizontal offset is the cursor's left edge in px minus the scaled input height
            // converted to px, back in dp; vertical offset is the cursor's bottom in dp plus
            // resize(15, 375), so the popup opens below the line.
            val offsetY = resize(15, 375) + cursorRect.bottom.toInt().pxToDP()

            ComposeBasePopup(
                alignment = Alignment.TopStart,
                offsetX = offsetX,
                offsetY = offsetY,
                onDismissRequest = remember { { showSuggestions.value = false } },
            ) {
                val spacing = spacerFlow()
                // Chips wrap onto new lines with the same spacing on both axes, and the caller's
                // modifier styles the whole group.
                FlowRow(
                    modifier = Modifier.then(modifier),
                    horizontalArrangement = Arrangement.spacedBy(spacing),
                    verticalArrangement = Arrangement.spacedBy(spacing),
                ) {
                    // A key absent from the map, or mapped to null, yields no chips; otherwise
                    // only the first four entries are shown.
                    val list = suggestions[suggestionKey.value] as List<String>?
                    list?.take(4)?.forEach { suggestion ->
                        // Replaces the flagged word with the chosen suggestion
                        val onClick: () -> Unit = remember(suggestion, updateModelFlex) {
                            {
                                val current = textValue.value
                                val key = suggestionKey.value
                                val cursor = current.selection.start
                                // The search runs back from the cursor and is kept only if that
                                // match ends at or after the cursor; otherwise it runs forward.
                                // Example with "teh cat teh" and key "teh": cursor 2 gives start
                                // 0, while cursor 6 finds 0 ending at 3 < 6 and then searches
                                // forward to 8.
                                val start = current.text.lastIndexOf(key, cursor)
                                    .takeIf { it >= 0 && it + key.length >= cursor }
                                    ?: current.text.indexOf(key, cursor)
                                // When no occurrence is found (start -1), the text is left as it
                                // was.
                                if (start >= 0) {
                                    // copy keeps the old selection, so the cursor index is
                                    // unchanged even if the suggestion has a different length from
                                    // the key.
                                    textValue.value = current.copy(
                                        text = current.text.replaceRange(start, start + key.length, suggestion)
                                    )
                                }
                                // The model is updated and the popup closed even when nothing was
                                // replaced.
                                updateModelFlex(textValue.value.text)
                                showSuggestions.value = false
                            }
                        }
                        // RoundedCornerShape(50) is 50 percent rounding, which gives each chip a
                        // pill shape.
                        Row(
                            modifier = Modifier
                                .background(MaterialTheme.colorScheme.primary, RoundedCornerShape(50))
                                .clickable(onClick = onClick),
                            verticalAlignment = Alignment.Top,
                        ) {
                            ComposeBaseText(
                                modifier = Modifier.padding(horizontal = resize(10, 375), vertical = resize(5, 375)),
                                text = suggestion,
                                color = MaterialTheme.colorScheme.onPrimary,
                            )
                        }
                    }
                }
            }
        }
    }
}

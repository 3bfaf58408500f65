package com.vallalin.fdwork.compose.widget.base.text

import D.b_2
import G.z0_2
import N.J_2
import R.S_2
import R.m_2
import androidx.compose.runtime.Composer as n_2
import androidx.compose.runtime.MutableState as o0_2
import R.r_2
import kotlinx.coroutines.CoroutineScope as E_2
import Z1.L_2
import android.content.Context
import androidx.compose.foundation.c_2
import androidx.compose.foundation.layout.d_2
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.FocusState
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusEvent
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.materializeModifier
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.Dp
import com.vallalin.fdwork.compose.popup.ComposeBasePopup
import com.vallalin.fdwork.compose.visual_transform.SpellCheckVisualTransformation
import com.vallalin.fdwork.model.compose.ModelFlex
import com.vallalin.fdwork.model.config.ModelConfigJsonRules
import com.vallalin.fdwork.template.widget.dpToPx
import com.vallalin.fdwork.template.widget.pxToDP
import com.vallalin.fdwork.template.widget.resize
import com.vallalin.fdwork.template.widget.resizeFont
import com.vallalin.fdwork.template.widget.spacerFlow
import y.N0_2
import y.Q0_2
import y.X_2
import y.j0_2

internal class ComposeEditTextComposeDefaultTextInputLabelOutsideStyleClosure7(
    private val text: String,
    private val languageIdentify: ModelConfigJsonRules?,
    private val model: ModelFlex,
    private val repo: L_2,
    private val context: Context,
    private val inputMinHeight: Int,
    private val singleLine: Boolean,
    private val bringIntoViewRequester: b_2,
    private val focusRequester: FocusRequester,
    private val onFocusChanged: (Boolean) -> Unit,
    private val coroutineScope: E_2,
    private val suggestions: c0.w_2<String, List<String>>,
    private val keyboardType: Int,
    private val updateModelFlex: (String) -> Unit,
    private val enabled: Boolean,
    private val readOnly: Boolean,
    private val textValue: o0_2<Any?>,
    private val cacheTextLayout: o0_2<Any?>,
    private val showSuggestions: o0_2<Boolean>,
    private val modifier: Modifier,
    private val suggestionKey: o0_2<Any?>
) : (Q0_2, n_2, Int) -> Unit {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(containerScope: Q0_2, composer: n_2, changed: Int) {
        var dirty = changed
        if ((changed and 6) == 0) {
            dirty = changed or (if ((composer as r_2).g(containerScope)) 4 else 2)
        }
        if ((dirty and 0x13) == 18) {
            val skipComposer = composer as r_2
            if (skipComposer.D()) {
                skipComposer.R()
                return
            }
        }

        val composerImpl = composer as r_2
        composerImpl.X(-1515940907)
        val lookupChanged = composerImpl.i(languageIdentify) or composerImpl.g(text) or composerImpl.i(model) or
            composerImpl.i(repo) or composerImpl.i(context)
        var lookupBlock = composerImpl.M()
        val empty = m_2.a
        if (lookupChanged || lookupBlock == empty) {
            val block = ComposeEditTextComposeDefaultTextInputLabelOutsideStyleClosure7x1x1(
                languageIdentify, text, repo, context, model, suggestions
            )
            composerImpl.h0(block)
            lookupBlock = block
        }
        val launchBlock = lookupBlock as suspend E_2.() -> Unit
        composerImpl.q(false)
        S_2.f(text, languageIdentify, launchBlock, composerImpl)

        val heightModifier = d_2.b(
            containerScope.a(Modifier, 1.0f),
            resize(inputMinHeight, 375, composerImpl, 48, 0)
        )
        val minHeight: Dp
        if (singleLine) {
            composerImpl.X(-1515860490)
            minHeight = resize(inputMinHeight, 375, composerImpl, 48, 0)
            composerImpl.q(false)
        } else {
            composerImpl.X(-1515857898)
            minHeight = resize(100, 375, composerImpl, 54, 0)
            composerImpl.q(false)
        }
        val sizedModifier = d_2.j(heightModifier, minHeight, 0.0f, 2)
        val verticalPadding: Dp
        if (inputMinHeight in 0..<26) {
            composerImpl.X(-1515850634)
            verticalPadding = resize(5, 375, composerImpl, 54, 0)
            composerImpl.q(false)
        } else {
            composerImpl.X(-1515848074)
            verticalPadding = resize(10, 375, composerImpl, 54, 0)
            composerImpl.q(false)
        }
        val focusModifier = androidx.compose.foundation.relocation.a_2.a(
            androidx.compose.foundation.layout.a_2.n(sizedModifier, 0.0f, verticalPadding, 1),
            bringIntoViewRequester
        ).focusRequester(focusRequester)

        composerImpl.X(-1515830440)
        val focusChanged = composerImpl.g(onFocusChanged) or composerImpl.i(coroutineScope) or
            composerImpl.i(bringIntoViewRequester)
        val focusListener = onFocusChanged
        val scope = coroutineScope
        val requester = bringIntoViewRequester
        var focusCallback = composerImpl.M()
        if (focusChanged || focusCallback == empty) {
            val listener: (FocusState) -> Unit = { state ->
                focusListener(state.hasFocus)
                // Bring the field into view once it gains focus
                if (state.isFocused) {
                    X4.I_2.l(
                        scope,
                        null,
                        ComposeEditTextComposeDefaultTextInputLabelOutsideStyleClosure7x2x1x1(requester),
                        3
                    )
                }
            }
            composerImpl.h0(listener)
            focusCallback = listener
        }
        val onFocusEvent = focusCallback as (FocusState) -> Unit
        composerImpl.q(false)
        val fieldModifier = focusModifier.onFocusEvent(onFocusEvent)

        val value = getTextValue(textValue)
        val style = TextStyle(fontSize = resizeFont(14, 375, composerImpl, 54, 0))
        val transformation: VisualTransformation = if (languageIdentify == null) {
            VisualTransformation.None
        } else {
            SpellCheckVisualTransformation(suggestions)
        }
        val keyboardOptions = z0_2(keyboardType, 0, 123)

        composerImpl.X(-1515810671)
        val updateChanged = composerImpl.g(updateModelFlex)
        val updateListener = updateModelFlex
        val textValueState = textValue
        var valueCallback = composerImpl.M()
        if (updateChanged || valueCallback == empty) {
            val listener: (TextFieldValue) -> Unit = { newValue ->
                setTextValue(textValueState, newValue)
                updateListener(newValue.text)
            }
            composerImpl.h0(listener)
            valueCallback = listener
        }
        val onValueChange = valueCallback as (TextFieldValue) -> Unit
        composerImpl.q(false)

        composerImpl.X(-1515816322)
        val cacheTextLayoutState = cacheTextLayout
        var layoutCallback = composerImpl.M()
        if (layoutCallback == empty) {
            val listener: (TextLayoutResult) -> Unit = { textLayoutResult ->
                setCacheTextLayout(cacheTextLayoutState, textLayoutResult)
            }
            composerImpl.h0(listener)
            layoutCallback = listener
        }
        val onTextLayout = layoutCallback as (TextLayoutResult) -> Unit
        composerImpl.q(false)

        G.q_2.a(
            value, onValueChange, fieldModifier, enabled, readOnly, style, keyboardOptions, null, singleLine, 0, 0,
            transformation, onTextLayout, null, null, null, composerImpl, 0, 384, 59008
        )

        if (getShowSuggestions(showSuggestions)) {
            val cursorRect = getCacheTextLayout(cacheTextLayout)
                ?.getCursorRect(getTextValue(textValue).selection.start)
                ?: Rect.Zero

            a4.a_2.b("onTextLayout ================================= $cursorRect")

            // Suggestion popup anchored below the cursor
            val topStart = Alignment.TopStart
            val offsetX = cursorRect.left.toInt() -
                dpToPx(resize(inputMinHeight, 375, composerImpl, 48, 0), composerImpl, 0)
            val cursorBottom = pxToDP(cursorRect.bottom.toInt(), composerImpl, 0)
            val offsetY = resize(15, 375, composerImpl, 54, 0) + cursorBottom

            composerImpl.X(-1515763307)
            val showSuggestionsState = showSuggestions
            var dismissCallback = composerImpl.M()
            if (dismissCallback == empty) {
                val listener: () -> Unit = { setShowSuggestions(showSuggestionsState, false) }
                composerImpl.h0(listener)
                dismissCallback = listener
            }
            val onDismissRequest = dismissCallback as () -> Unit
            composerImpl.q(false)

            ComposeBasePopup(
                topStart,
                offsetX,
                offsetY,
                onDismissRequest,
                Z.q_2.c(-31957263, popupContent@{ popupComposer: n_2, popupChanged: Int ->
                    if ((popupChanged and 3) == 2) {
                        val skipComposer = popupComposer as r_2
                        if (skipComposer.D()) {
                            skipComposer.R()
                            return@popupContent
                        }
                    }
                    val spacerFlow = spacerFlow(popupComposer, 0)
                    X_2.a(
                        Modifier.then(modifier),
                        y.j_2.i(spacerFlow),
                        y.j_2.i(spacerFlow),
                        0,
                        0,
                        null,
                        Z.q_2.c(1807872428, rowContent@{ _: j0_2, rowComposer: n_2, rowChanged: Int ->
                            if ((rowChanged and 0x11) == 16) {
                                val skipComposer = rowComposer as r_2
                                if (skipComposer.D()) {
                                    skipComposer.R()
                                    return@rowContent
                                }
                            }
                            val list = suggestions.get(getSuggestionKey(suggestionKey)) as List<String>?
                            list?.take(4)?.map { suggestion ->
                                val colorsLocal = J_2.a
                                val rowComposerImpl = rowComposer as r_2
                                val backgroundModifier = androidx.compose.foundation.a_2.b(
                                    Modifier,
                                    (rowComposerImpl.l(colorsLocal) as N.I_2).a,
                                    F.g_2.a(50)
                                )
                                rowComposerImpl.X(-364990440)
                                val clickChanged = rowComposerImpl.g(suggestion) or rowComposerImpl.g(updateModelFlex)
                                val updateListener = updateModelFlex
                                val textValueState = textValue
                                val suggestionKeyState = suggestionKey
                                val showSuggestionsState = showSuggestions
                                var clickCallback = rowComposerImpl.M()
                                if (clickChanged || clickCallback == m_2.a) {
                                    // Replaces the flagged word with the chosen suggestion
                                    val listener: () -> Unit = {
                                        setTextValue(
                                            textValueState,
                                            getTextValue(textValueState).copy(
                                                text = getTextValue(textValueState).text.replace(
                                                    getSuggestionKey(suggestionKeyState),
                                                    suggestion
                                                )
                                            )
                                        )
                                        updateListener(getTextValue(textValueState).text)
                                        setShowSuggestions(showSuggestionsState, false)
                                    }
                                    rowComposerImpl.h0(listener)
                                    clickCallback = listener
                                }
                                val onClick = clickCallback as () -> Unit
                                rowComposerImpl.q(false)
                                val clickableModifier = c_2.c(backgroundModifier, false, null, onClick, 7)

                                val measurePolicy = N0_2.a(y.j_2.a, Alignment.Top, rowComposerImpl, 0)
                                val compositeKeyHash = rowComposerImpl.P
                                val localMap = rowComposerImpl.n()
                                val materialized = rowComposerImpl.materializeModifier(clickableModifier)
                                val nodeConstructor = ComposeUiNode.Constructor
                                rowComposerImpl.b0()
                                if (rowComposerImpl.O) {
                                    rowComposerImpl.m(nodeConstructor)
                                } else {
                                    rowComposerImpl.k0()
                                }
                                val setCompositeKeyHash = r.a_2.o(
                                    ComposeUiNode.Companion, rowComposerImpl, measurePolicy, rowComposerImpl, localMap
                                )
                                if (rowComposerImpl.O || rowComposerImpl.M() != compositeKeyHash) {
                                    r.a_2.q(compositeKeyHash, rowComposerImpl, compositeKeyHash, setCompositeKeyHash)
                                }
                                ComposeBaseText(
                                    androidx.compose.foundation.layout.a_2.m(
                                        Modifier,
                                        resize(
                                            10,
                                            r.a_2.f(ComposeUiNode.Companion, rowComposerImpl, materialized, 375),
                                            rowComposerImpl,
                                            54,
                                            0
                                        ),
                                        resize(5, 375, rowComposerImpl, 54, 0)
                                    ),
                                    suggestion, null, null, null, null, null, null, null, null,
                                    false, false, 0, 0.0f, null, (rowComposerImpl.l(colorsLocal) as N.I_2).b, 0, 0, 0,
                                    false, false, false, null, null, null, null, null, null, null,
                                    rowComposerImpl, 0, 0, 0, 536838140
                                )
                                rowComposerImpl.q(true)
                            }
                        }, popupComposer),
                        popupComposer,
                        1572864,
                        56
                    )
                }, composerImpl),
                composerImpl,
                27654,
                0
            )
        }
    }
}

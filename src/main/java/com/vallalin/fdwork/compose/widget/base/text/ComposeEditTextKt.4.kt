package com.vallalin.fdwork.compose.widget.base.text

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.relocation.BringIntoViewRequester
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.text.input.KeyboardType
import com.vallalin.fdwork.compose.handler.handlerRules.handlerRules
import com.vallalin.fdwork.compose.handler.handlerRules.rememberValidateError
import com.vallalin.fdwork.model.compose.ModelFlex
import com.vallalin.fdwork.model.config.ModelConfigJsonRules
import com.vallalin.fdwork.template.config_json.arrangeConfigString
import kotlinx.coroutines.launch
import org.koin.compose.koinInject
import org.koin.core.qualifier.named
import textmatch.PatternMatcher

// True when the text is set and the configured text resolves to a value that does not match
// the key, optionally followed by a "-suffix".
private fun isConfigTextMismatched(
    text: String,
    rules: ModelConfigJsonRules,
    flex: ModelFlex,
    key: String,
): Boolean {
    if (text.isNotEmpty()) {
        val textKey = rules.textKey
        if (textKey != null) {
            @Suppress("UNCHECKED_CAST")
            val configText = arrangeConfigString(
                textKey,
                flex.configJsonMap,
                flex.configJsonMap?.get("info") as? MutableMap<String, Any?>,
            )
            if (configText != null &&
                configText != "" &&
                !PatternMatcher.matches(PatternMatcher.compile(key + "(-\\w+)?"), configText) &&
                key.isNotEmpty()
            ) {
                return true
            }
        }
    }
    return false
}

@Composable
fun ComposeSelectionTextField(
    modifier: Modifier = Modifier,
    inputModifier: Modifier = Modifier,
    model: ModelFlex,
    actions: HashMap<String, String> = koinInject(qualifier = named("KOIN_KEYMAP")),
    trailingIconTips: ImageVector? = null,
    valueWrapper: Set<String>? = null,
    isExpandable: Boolean = true,
    keyboardType: KeyboardType = KeyboardType.Text,
    leadingIcon: @Composable RowScope.() -> Unit = {},
    trailingIcon: @Composable () -> Unit = {},
    validateKey: Int = 0,
    trailingAction: @Composable RowScope.() -> Unit = {},
    extraContent: @Composable () -> Unit = {},
) {
    val hasError = rememberValidateError(model, validateKey)

    val enable = handlerRules(model, validateKey)

    val bringIntoViewRequester = remember { BringIntoViewRequester() }

    val coroutineScope = rememberCoroutineScope()

    // Reveal the field again whenever validation reports an error
    LaunchedEffect(hasError, validateKey) {
        if (hasError) {
            coroutineScope.launch(block = ComposeEditTextComposeSelectionTextFieldClosure1x1x1(bringIntoViewRequester))
        }
    }

    if (isExpandable) {
        ComposeInputBoxContainer(
            modifier = Modifier.then(modifier),
            flex = model,
            text = valueWrapper?.size?.takeIf { it > 0 }?.toString().orEmpty(),
            hasError = hasError,
            enable = enable,
            required = model.required,
            keyboardType = keyboardType,
            leadingContent = leadingIcon,
            trailingContent = trailingIcon,
            trailingIconTips = trailingIconTips,
            trailingAction = trailingAction,
        )
    } else {
        ComposeSelectionTextFieldOriginStyle(
            modifier,
            inputModifier,
            model,
            actions,
            hasError,
            enable,
            trailingIconTips,
            valueWrapper,
            leadingIcon,
            trailingIcon,
            trailingAction,
        )
    }

    extraContent()
}

/*
 * Shows a card whose animated label tells whether a form field has been filled in. When validation
 * has flagged an error on an empty field, the label shows that error message instead. A
 * LaunchedEffect derives the status string from the model's value, the observed notifier, the
 * validate error state and the view model's validate flag. AnimatedContent then picks one of three
 * layouts from that string. The two fixed strings "ToBeEntered" and "HasBeenCompleted" act as
 * state tags, and any other string is treated as error text to display.
 */
package com.vallalin.fdwork.compose.widget.base

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.material.icons.filled.Warning
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.vallalin.fdwork.compose.handler.handlerRules.rememberConfigJson
import com.vallalin.fdwork.compose.handler.handlerRules.rememberValidateError
import com.vallalin.fdwork.compose.widget.base.text.ComposeBodyText
import com.vallalin.fdwork.model.compose.ModelFlex
import com.vallalin.fdwork.template.widget.resize
import com.vallalin.fdwork.template.widget.semiHMargin
import json.JsonParser
import org.koin.compose.koinInject
import org.koin.core.qualifier.named
import theme.completedColor
import theme.pendingColor
import app.form.ComposeNavigator
import app.form.FormViewModel

@Composable
fun ComposeSteps(
    viewModel: FormViewModel?,
    model: ModelFlex,
    sauryKeyMap: HashMap<String, String> = koinInject(qualifier = named("KOIN_KEYMAP")),
    navigator: ComposeNavigator? = null,
    parse: JsonParser = koinInject()
) {
    val configJsonMap = viewModel?.configJsonMap
    // Null when there is no view model; the flag's value then defaults to 0 wherever it is read
    // below.
    val validateFlag = viewModel?.validateFlag?.observeAsState()
    var status by remember { mutableStateOf("ToBeEntered") }

    // Read only as an effect key, so a new notifier value reruns the status computation.
    val currentErrorMessage by model.notifier.observeAsState()

    val hasError = rememberValidateError(model, validateFlag?.value ?: 0)

    /**
     * Recompute the status whenever the content, the notifier, the error state or the validate flag changes.
     */
    val currentContent = model.content
    // Restarts whenever any key changes; the flag key uses the same 0 default as hasError, so both
    // see one flag value.
    LaunchedEffect(currentContent, currentErrorMessage, hasError, validateFlag?.value ?: 0) {
        // When "info" is a map, the value is its entry under textKey, falling back to content when
        // that entry is null; when "info" is absent or not a map, content is used directly.
        status = (if (model.configJsonMap?.get("info").let {
                if (it is MutableMap<*, *>) {
                    it[model.textKey] ?: model.content ?: model.content
                } else model.content
            }.run {
                // Null, an empty String or an empty List count as not entered; a value of any
                // other type, even an empty Set or Map, counts as completed.
                when (this) {
                    null -> true
                    is String -> isEmpty()
                    is List<*> -> isEmpty()
                    else -> false
                }
            }
        ) {
            "ToBeEntered"
        } else {
            "HasBeenCompleted"
        }).run {
            // Only a pending field is turned into an error. For example, an info entry of "" with
            // hasError true and validateError "Required" yields status "Required", while a
            // completed field keeps "HasBeenCompleted" whatever hasError is.
            if (this == "ToBeEntered" && hasError) {
                if (!model.validateError.isNullOrEmpty())
                    model.validateError ?: this
                else
                    this
            } else this
        }
    }

    // Set to true only through the card's dismiss callback below.
    var initRedirectFlag by remember { mutableStateOf(false) }

    // Distinct non-null action names; null when model.actions is null.
    val actionNames = model.actions?.mapNotNull { it.name }?.toHashSet()

    val redirectConfigJson by rememberConfigJson(path = model.redirectPath)

    val redirectFormConfigJson by rememberConfigJson(path = model.redirectFormPath)

    // Remembered so the same lambda instances are passed on every recomposition rather than new
    // ones.
    val setRedirectFlagTrue = remember { { initRedirectFlag = true } }
    val declineCallback = remember { { setRedirectFlagTrue() } }
    ComposeCommonCard(onDismiss = declineCallback) {
        // Entering content slides in from below by its full height while the outgoing content
        // slides up and out.
        AnimatedContent(
            targetState = status,
            transitionSpec = { slideInVertically { it } togetherWith slideOutVertically { -it } }
        ) { state1 ->
            if (state1 == "ToBeEntered") {
                // The status string itself is passed as the text, together with sauryKeyMap.
                ComposeBodyText(
                    text = status,
                    keyMap = sauryKeyMap,
                    color = pendingColor
                )
            } else if (state1 == "HasBeenCompleted") {
                Row(
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    ComposeBodyText(
                        text = status,
                        keyMap = sauryKeyMap,
                        color = completedColor
                    )

                    SpacerInnerHorizontal(semiHMargin())

                    Icon(
                        modifier = Modifier.size(resize(30)),
                        imageVector = Icons.Filled.Check,
                        contentDescription = "pass",
                        tint = completedColor
                    )
                }
            } else {
                // Any other status is a validation error message.
                Row(
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // Here status holds the validateError text set by the effect.
                    ComposeBodyText(
                        text = status,
                        keyMap = sauryKeyMap,
                        color = MaterialTheme.colorScheme.error
                    )

                    SpacerInnerHorizontal(semiHMargin())

                    Icon(
                        modifier = Modifier.size(resize(30)),
                        imageVector = Icons.Filled.Warning,
                        contentDescription = "error",
                        tint = MaterialTheme.colorScheme.error
                    )
                }
            }
        }
    }
}

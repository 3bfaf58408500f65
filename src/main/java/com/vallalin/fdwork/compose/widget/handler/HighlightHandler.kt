/*
 * Builds background-highlight spans for a flex widget from the view model's advanced search form.
 * The composable returns a remembered snapshot list. A LaunchedEffect keyed on the form and the
 * flex model refills that list. Terms come from the party-name fields in advanced mode, otherwise
 * from the "keywords" entry, otherwise from intent parameters looked up under the configured
 * highlight keys.
 */
package com.vallalin.fdwork.compose.widget.handler

import I1.SpanType
import I3.JsonParser
import U1.ThemeColors
import V1.FieldNameConstants
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.remember
import com.vallalin.fdwork.model.compose.ModelFlex
import com.vallalin.fdwork.model.compose.ModelSpanText
import com.vallalin.fdwork.model.config.ModelConfigJson
import com.vallalin.fdwork.template.base.findMapRecursive
import com.vallalin.fdwork.template.base.splitClearSpace
import com.vallalin.fdwork.view_model.BaseViewModel
import org.koin.compose.koinInject

@Composable
fun highlightHandler(
    model: BaseViewModel? = null,
    modelFlex: ModelFlex,
): List<ModelSpanText> {
    // The same list instance is kept across recompositions and returned, so when the effect
    // changes it, composables reading it recompose.
    val modules = remember { mutableStateListOf<ModelSpanText>() }

    val gson = koinInject<JsonParser>()

    // Read outside the effect so it can serve as a key, which restarts the effect whenever the
    // form reference changes.
    val advanceSearchForm = model?.searchAdvanceForm

    LaunchedEffect(advanceSearchForm, modelFlex) {
        model?.let {
            it.searchAdvanceForm?.run {
                val key = get("keywords")
                // A missing or non-Boolean value counts as false, so normal keyword mode is the
                // default.
                val flag = (get("isAdvanceSearch") as? Boolean) ?: false

                val advanceKeys by lazy {
                    FieldNameConstants.partyNameFields
                }

                modules.clear()

                // A set drops duplicate terms, so keywords ["a", "a", "b"] yield two spans, not
                // three.
                val result = mutableSetOf<String>()

                if (flag) {
                    advanceKeys.forEach { key ->
                        val k = get(key)
                        // Values that are not lists are skipped, and list elements are cast to
                        // String without checking.
                        if (k is List<*>) {
                            result.addAll(k as List<String>)
                        }
                    }
                } else {
                    if (key is List<*>) {
                        key.forEach { v -> result.add(v.toString()) }
                    } else if (key is Set<*>) {
                        key.forEach { v -> result.add(v.toString()) }
                    } else {
                        // Reached only when "keywords" is neither a List nor a Set, including when
                        // it is absent.
                        when (val config = it.configJsonMap["config"]) {
                            is ModelConfigJson -> {
                                // Highlight values come from the intent parameters under the configured keys
                                config.highlightKey?.takeIf { s -> s.isNotEmpty() }
                                    ?.splitClearSpace()?.takeIf { s -> s.isNotEmpty() }
                                    ?.let { modules ->
                                        it.intentParams?.takeIf { params -> params.isNotEmpty() }
                                            ?.let { params ->
                                                runCatching {
                                                    // If parsing throws, runCatching turns it into null,
                                                    // so no terms are added instead of the effect
                                                    // failing.
                                                    gson.parse(HashMap::class.java, params) as HashMap<String, Any?>
                                                }.getOrNull()?.let { map ->
                                                    modules.forEach { module ->
                                                        (findMapRecursive(map, module) as? List<String>)?.let { items ->
                                                            result.addAll(items)
                                                        }
                                                    }
                                                }
                                            }
                                    }
                            }
                            else -> {}
                        }
                    }
                }

                // Each distinct term becomes one span holding a one-element text list, drawn with
                // the theme's highlight background.
                modules.addAll(
                    result.map { v ->
                        ModelSpanText(
                            mutableListOf(v),
                            ThemeColors.highlightBackground,
                            type = SpanType.Background
                        )
                    }
                )
            }
        }
    }

    // The list is empty on first composition until the effect has run.
    return modules
}

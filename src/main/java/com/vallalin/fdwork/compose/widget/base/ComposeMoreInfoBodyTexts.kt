/*
 * Renders a card body from the groups of nested ModelFlex rows. The groups list and the
 * customer-nature tag list live in remembered Compose state, and each is filled by its own
 * LaunchedEffect. The Column reads both lists and lays out each title row with a ConstraintLayout.
 * It caps the number of groups and lines shown at maxCnt and sends the full data to
 * ComposeBottomSheetMoreInfo, which opens from a "ViewMore" text. In simplified-label mode the
 * body shrinks to one line, taken from the first group only.
 */
package com.vallalin.fdwork.compose.widget.base

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.layoutId
import androidx.compose.ui.platform.LocalContext
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.ConstraintSet
import androidx.constraintlayout.compose.Dimension
import com.vallalin.fdwork.compose.widget.base.text.ComposeBodyText
import com.vallalin.fdwork.compose.widget.base.text.ComposeContentText
import com.vallalin.fdwork.compose.widget.handler.highlightHandler
import com.vallalin.fdwork.model.compose.ModelFlex
import com.vallalin.fdwork.model.compose.ModelSpanText
import com.vallalin.fdwork.model.config.ModelConfigJson
import com.vallalin.fdwork.template.base.findMapRecursive
import com.vallalin.fdwork.template.widget.hMargin
import com.vallalin.fdwork.template.widget.semiHMargin
import com.vallalin.fdwork.template.widget.spacerFlow
import com.vallalin.fdwork.view_model.BaseViewModel
import org.koin.compose.koinInject
import org.koin.core.qualifier.named
import kotlin.math.min

/**
 * Draws at most maxCnt groups, or a single line when the label is simplified, and draws a "-"
 * placeholder in errorHeightActual colour when there are no groups. maxCnt limits both the number
 * of groups and the number of lines of a multi-line title.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
fun ComposeMoreInfoBodyTexts(
    model: BaseViewModel? = null,
    contentJson: ModelConfigJson? = null,
    modelFlex: ModelFlex,
    spanColorMap: HashMap<String, String> = koinInject(named("KOIN_KEYMAP")),
    maxLines: Int = 1,
    errorHeightActual: Color,
    maxCnt: Int = 2,
) {
    val content = modelFlex.content
    val context = LocalContext.current
    // Both lists are remembered with no keys, so they outlive recompositions. They are changed
    // only inside the LaunchedEffects below.
    val groups = remember { mutableStateListOf<List<ModelFlex>>() }
    val tags = remember { mutableStateListOf<String>() }
    // Simplified mode is on when the row is aligned "singleRow" or the config flag is set. A null
    // contentJson counts as false unless the alignment matches.
    val labelSimplify = modelFlex.align == "singleRow" || contentJson?.labelSimplify == true

    // The effect restarts when content changes. It also restarts when the remembered closure is
    // rebuilt, which happens when modelFlex, model, content, spanColorMap or context changes. The
    // closure receives groups, the state list that the rest of this function reads.
    LaunchedEffect(
        content,
        remember(modelFlex, model, content, spanColorMap, context) {
            ComposeMoreInfoBodyTextsComposeMoreInfoBodyTextsClosure1x1(
                modelFlex,
                content,
                model,
                groups,
                spanColorMap,
                context
            )
        }
    )

    // Re-runs whenever the tag or the whole modelFlex changes.
    LaunchedEffect(modelFlex.tag, modelFlex) {
        // Clears the list first so tags from an earlier model never carry over. When tagsType is
        // not "customerNature", or the tag is null or empty, the list stays empty.
        tags.clear()
        if (modelFlex.tagsType == "customerNature") {
            modelFlex.tag?.takeIf { it.isNotEmpty() }?.let {
                val info = findMapRecursive(modelFlex.configJsonMap?.get("info"), it)
                info?.toString()?.let { value ->
                    when {
                        // Regex.matches tests the whole string, so only a value exactly equal to
                        // the pattern adds a tag. Values containing it as part of a longer string
                        // do not.
                        Regex("SOE").matches(value) -> {
                            tags.add("StateOwnedSimplify")
                        }
                        Regex("CSC").matches(value) -> {
                            tags.add("CentralSimplify")
                        }
                    }
                }
            }
        }
    }

    Column(modifier = Modifier.fillMaxWidth()) {
        if (groups.isNotEmpty()) {
            // This state lives inside the non-empty branch. If groups becomes empty, it leaves
            // composition and resets to false.
            val showMore = remember { mutableStateOf(false) }
            // With maxCnt 2 and 5 groups, count is 2, so groups 0 and 1 are drawn and the
            // "ViewMore" block below appears.
            val count = min(maxCnt, groups.size)
            val highlights = highlightHandler(model, modelFlex)

            for (index in 0 until count) {
                val elements = groups[index]
                for (item in elements) {
                    if (item.isTitle) {
                        val ids = arrayOf("title", "flowTags", "tag")
                        val hMargin = hMargin()
                        // Title, flow tags and tag laid out side by side in one row
                        val constraintSet = ConstraintSet {
                            val refs = ids.map { createRefFor(it) }
                            // The title wraps its content but is held apart from the flow tags by
                            // hMargin.
                            constrain(refs[0]) {
                                width = Dimension.preferredWrapContent
                                start.linkTo(parent.start)
                                top.linkTo(parent.top)
                                end.linkTo(refs[1].start, hMargin)
                                bottom.linkTo(parent.bottom)
                            }
                            constrain(refs[1]) {
                                start.linkTo(refs[0].end)
                                top.linkTo(parent.top)
                                end.linkTo(refs[2].start)
                                bottom.linkTo(parent.bottom)
                            }
                            constrain(refs[2]) {
                                // A zero bias puts the tag at the start of its free space, right
                                // after the flow tags, instead of centring it between them and the
                                // parent's end.
                                horizontalBias = 0f
                                start.linkTo(refs[1].end)
                                top.linkTo(parent.top)
                                end.linkTo(parent.end, hMargin)
                                bottom.linkTo(parent.bottom)
                            }
                        }

                        ConstraintLayout(constraintSet) {
                            val itemContent = if (labelSimplify) {
                                // In simplified mode the second element's content replaces the
                                // title's content when that element exists and its content is
                                // non-null.
                                elements.getOrNull(1)?.content ?: item.content
                            } else {
                                item.content
                            }

                            if (itemContent is String) {
                                // Only a title with more than maxCnt lines is cut. With maxCnt 2,
                                // "a\nb\nc" shows "a\nb" plus a "ViewMore" text. "a\nb" goes to
                                // the else branch unchanged.
                                if (itemContent.split("\n").size > maxCnt) {
                                    Column(modifier = Modifier.layoutId(ids[0])) {
                                        ComposeBodyText(
                                            text = itemContent.split("\n").take(maxCnt).joinToString("\n"),
                                            highlights = highlights
                                        )
                                        ComposeBodyText(
                                            modifier = Modifier.clickable(
                                                onClick = remember {
                                                    ComposeMoreInfoBodyTextsComposeMoreInfoBodyTextsClosure3x1x1x1x1(showMore)
                                                }
                                            ),
                                            key = "ViewMore",
                                            fontSize = 12,
                                            fontWeight = 375,
                                            color = MaterialTheme.colorScheme.primary
                                        )
                                        // The sheet is sent the whole groups list and the current
                                        // showMore value, not just the trimmed title.
                                        ComposeBottomSheetMoreInfo(
                                            modelFlex,
                                            groups,
                                            highlights,
                                            showMore.value,
                                            remember {
                                                ComposeMoreInfoBodyTextsComposeMoreInfoBodyTextsClosure3x1x1x2x1(showMore)
                                            }
                                        )
                                    }
                                } else {
                                    ComposeBodyText(
                                        modifier = Modifier.layoutId(ids[0]),
                                        text = itemContent,
                                        maxLines = if (labelSimplify) 1 else Int.MAX_VALUE,
                                        highlights = highlights
                                    )
                                }
                            }

                            // Customer-nature tags are shown only in full mode. Simplified mode
                            // with more than one group shows a second FlowRow in the same slot,
                            // together with its own bottom sheet.
                            if (tags.isNotEmpty() && !labelSimplify) {
                                val spacerFlow = spacerFlow()
                                FlowRow(
                                    modifier = Modifier.padding(horizontal = semiHMargin()).layoutId(ids[1]),
                                    horizontalArrangement = Arrangement.spacedBy(spacerFlow),
                                    verticalArrangement = Arrangement.spacedBy(spacerFlow),
                                    content = ComposeMoreInfoBodyTextsComposeMoreInfoBodyTextsClosure3x1x2(tags)
                                )
                            } else if (labelSimplify && groups.size > 1) {
                                val spacerFlow = spacerFlow()
                                FlowRow(
                                    modifier = Modifier.padding(horizontal = semiHMargin()).layoutId(ids[1]),
                                    horizontalArrangement = Arrangement.spacedBy(spacerFlow),
                                    verticalArrangement = Arrangement.spacedBy(spacerFlow),
                                    content = ComposeMoreInfoBodyTextsComposeMoreInfoBodyTextsClosure3x1x3(
                                        modelFlex,
                                        groups,
                                        showMore
                                    )
                                )
                                ComposeBottomSheetMoreInfo(
                                    modelFlex,
                                    groups,
                                    highlights,
                                    showMore.value,
                                    remember {
                                        ComposeMoreInfoBodyTextsComposeMoreInfoBodyTextsClosure3x1x4x1(showMore)
                                    }
                                )
                            }

                            // The third constrained slot always holds the item's tag, whatever the
                            // branches above did.
                            ComposeTag(
                                Modifier.padding(end = hMargin()).layoutId(ids[2]),
                                item.tag
                            )
                        }
                    } else {
                        // Non-title rows are hidden in simplified mode. Content that is not a
                        // String shows as "-".
                        if (!labelSimplify) {
                            ComposeContentText(
                                text = (item.content as? String) ?: "-",
                                color = MaterialTheme.colorScheme.onSurfaceVariant,
                                maxLines = maxLines,
                                highlights = highlights
                            )
                        }
                    }
                    // A simplified label only shows the first element
                    if (labelSimplify) break
                }
                // In simplified mode only the first element of the first group is drawn, and no
                // divider is placed.
                if (labelSimplify) break
                // The divider receives the number of drawn groups and the current index.
                BaseDivider(Modifier.fillMaxWidth(), size = count, index = index)
            }

            // Uses groups.size rather than count, so the link appears only when some groups were
            // left out. With exactly maxCnt groups it does not appear.
            if (groups.size > maxCnt && !labelSimplify) {
                SpacerInnerVertical(semiHMargin())
                ComposeBodyText(
                    modifier = Modifier.clickable { showMore.value = true },
                    key = "ViewMore",
                    fontSize = 12,
                    fontWeight = 375,
                    color = MaterialTheme.colorScheme.primary
                )
                ComposeBottomSheetMoreInfo(
                    modelFlex,
                    groups,
                    highlights,
                    showMore.value
                ) {
                    // Hiding the sheet resets showMore, so the next tap on "ViewMore" can open it
                    // again.
                    showMore.value = false
                }
            }
        } else {
            // The placeholder's text comes from the "-" key and is drawn on a single line.
            ComposeBodyText(
                key = "-",
                singleLine = true,
                color = errorHeightActual,
                maxLines = maxLines
            )
        }
    }
}

/**
 * Wraps BaseListBottomSheet around a lazy list with one item per group. Callers pass their
 * highlight list as tagsSimplify and the showMore flag as scrollable.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ComposeBottomSheetMoreInfo(
    modelFlex: ModelFlex,
    data: List<List<ModelFlex>>? = null,
    tagsSimplify: List<ModelSpanText>? = null,
    scrollable: Boolean,
    onHidden: () -> Unit = {}
) {
    // skipPartiallyExpanded makes the sheet move only between hidden and fully expanded, with no
    // half-open state.
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)

    // The caller's flag is ANDed with a non-empty check, so a null or empty data list always gives
    // false here, whatever the flag says.
    BaseListBottomSheet(
        scrollable && !data.isNullOrEmpty(),
        sheetState,
        {
            // The header title comes from placeholderKey and shares the same onHidden callback as
            // the sheet itself.
            ComposeDragHandleTitle(title = modelFlex.placeholderKey, onHidden = onHidden)
        },
        onHidden
    ) {
        data?.let {
            // The list has one item per group with a null key, so items are identified only by
            // their position.
            items(
                it.size,
                null,
                ComposeMoreInfoBodyTextsComposeBottomSheetMoreInfoLambdaLambdaInlinedItemsIndexedDefaultClosure32x31x2(it),
                ComposeMoreInfoBodyTextsComposeBottomSheetMoreInfoLambdaLambdaInlinedItemsIndexedDefaultClosure32x31x3(
                    it,
                    it,
                    tagsSimplify
                )
            )
        }
    }
}

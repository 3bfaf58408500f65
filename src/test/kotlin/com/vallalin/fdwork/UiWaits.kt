package com.vallalin.fdwork

import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.SemanticsNodeInteraction
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasScrollToIndexAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.AndroidComposeTestRule
import androidx.compose.ui.test.junit4.ComposeTestRule
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.performScrollToIndex
import androidx.compose.ui.test.performSemanticsAction

/** Whether some node, in any window, shows exactly [text]. */
fun ComposeTestRule.shown(text: String) =
    onAllNodesWithText(text, useUnmergedTree = true).fetchSemanticsNodes().isNotEmpty()

/** Waits up to 20 s for [text] to show: the screens fill in from the background and the stand-in. */
fun ComposeTestRule.waitForText(text: String) = waitUntil(20_000) { shown(text) }

/**
 * Opens the bottom bar's tab [name] through its click action: a touch sent while the home screen still fills in
 * can be lost between its down and up
 */
fun AndroidComposeTestRule<*, *>.openTab(name: String) =
    onNode(hasText(name) and hasClickAction()).performSemanticsAction(SemanticsActions.OnClick)

/**
 * The page's list: the first node that scrolls to an index up and down. A pager scrolls to an index sideways, and the
 * week strip's has no end, so that scrolling it to a node would never stop
 */
fun AndroidComposeTestRule<*, *>.pageList() = onAllNodes(
    hasScrollToIndexAction() and SemanticsMatcher.keyIsDefined(SemanticsProperties.VerticalScrollAxisRange), useUnmergedTree = true,
)[0]

/** A list page shows again after its form: its Create button (the form has none). */
fun AndroidComposeTestRule<*, *>.backOnTheList() = onAllNodesWithContentDescription("Create").fetchSemanticsNodes().isNotEmpty()

/** Ticks the check box of each of the list [list]'s rows [indices]: the row scrolled to the top, the box of its card. */
fun AndroidComposeTestRule<*, *>.selectRows(list: SemanticsNodeInteraction, indices: List<Int>) {
    for (index in indices) {
        // Scrolling first composes the row and brings it to the top. The boxes are fetched again
        // after each scroll because earlier nodes may no longer exist.
        list.performScrollToIndex(index)
        val boxes = onAllNodesWithContentDescription("Select")
        // Only boxes that were laid out have a height, and the scrolled row is the topmost shown,
        // so the first box with a height is taken as that row's. If no box has a height,
        // indexOfFirst gives -1 and the lookup fails.
        boxes[boxes.fetchSemanticsNodes().indexOfFirst { it.boundsInRoot.height > 0 }].performSemanticsAction(SemanticsActions.OnClick)
    }
}

/** Whether the batch bar counts [count] records selected: its count is the button that opens its actions */
fun AndroidComposeTestRule<*, *>.selectionCounted(count: Int) =
    onAllNodes(hasText(count.toString()) and hasClickAction()).fetchSemanticsNodes().isNotEmpty()

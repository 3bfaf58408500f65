package com.vallalin.fdwork

import androidx.compose.ui.test.junit4.AndroidComposeTestRule
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onAllNodesWithText

/** Whether some node, in any window, shows exactly [text]. */
fun AndroidComposeTestRule<*, *>.shown(text: String) =
    onAllNodesWithText(text, useUnmergedTree = true).fetchSemanticsNodes().isNotEmpty()

/** Waits up to 20 s for [text] to show: the screens fill in from the background and the stand-in. */
fun AndroidComposeTestRule<*, *>.waitForText(text: String) = waitUntil(20_000) { shown(text) }

/** A list page shows again after its form: its Create button (the form has none). */
fun AndroidComposeTestRule<*, *>.backOnTheList() = onAllNodesWithContentDescription("Create").fetchSemanticsNodes().isNotEmpty()

package com.vallalin.fdwork

import androidx.compose.ui.test.SemanticsNodeInteraction
import androidx.compose.ui.test.hasAnyDescendant
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performScrollToIndex
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.performTextClearance
import androidx.compose.ui.test.performTextInput
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The config-JSON list pages: the tab's records from its list URL, keyword search, sorting and advanced search,
 * and a record's detail page.
 */
@RunWith(RobolectricTestRunner::class)
class ListPageTest {
    /**
     * With an account given here, these tests wait for the dashboard at once with no login step,
     * unlike the tests built with FirmApi().
     */
    private val api = FirmApi { "lawyer" }
    private val compose = createAndroidComposeRule<MainActivity>()

    /**
     * The API rule is outermost, so it is up before the activity sends its first request and stays
     * up until the activity is gone.
     */
    @get:Rule
    val rules: RuleChain = RuleChain.outerRule(api).around(compose)

    /**
     * Fails after 20 s if the text is still shown. It is used where a text that was already on
     * screen must vanish to prove the change.
     */
    private fun waitGone(text: String) = compose.waitUntil(20_000) { !compose.shown(text) }

    /**
     * The unmerged tree reaches a text node inside a merged clickable parent. The text must match
     * a single node.
     */
    private fun click(text: String) = compose.onNodeWithText(text, useUnmergedTree = true).performClick()

    private fun openCases(): SemanticsNodeInteraction {
        // Once the dashboard has loaded, the Case tab
        compose.waitForText("\u8d26\u5355")
        click("Cases")
        // The lawyer's cases, the newest first
        compose.waitForText("Harbour Bank loan review")
        // The tab fetches its first page again when first shown: let that finish too
        Thread.sleep(1000)
        compose.waitForIdle()
        // onNode needs exactly one text field on the page at this point, or the lookup throws.
        return compose.onNode(hasSetTextAction(), useUnmergedTree = true)
    }

    @Test
    fun eachTabListsItsRecords() {
        openCases()
        click("All cases")
        // All the firm's cases: the assistant's newest one comes first
        compose.waitForText("Zhang trademark filing")
    }

    @Test
    fun keywordSearchNarrowsTheListAndNoMatchShowsTheEmptyState() {
        val search = openCases()
        search.performTextInput("Acme")
        compose.waitForText("Acme Ltd. contract dispute")
        // Acme may already be listed before the search, so only Harbour Bank disappearing proves
        // the list was narrowed.
        waitGone("Harbour Bank loan review")
        // Without clearing, "Nobody" would be appended to "Acme".
        search.performTextClearance()
        search.performTextInput("Nobody")
        compose.waitForText("No data")
    }

    @Test
    fun sortingAndAdvancedSearchFetchAgain() {
        openCases()
        // Sorting by case name, descending then ascending: Acme comes first
        compose.onNode(hasContentDescription("SmartSorting"), useUnmergedTree = true).performClick()
        compose.waitForText("Case name")
        click("Case name")
        // The popup must close before it is reopened. Otherwise the next wait would find the old
        // popup's "Case name".
        waitGone("Case name")
        compose.onNode(hasContentDescription("SmartSorting"), useUnmergedTree = true).performClick()
        compose.waitForText("Case name")
        click("Case name")
        waitGone("Case name")
        compose.waitForText("Acme Ltd. contract dispute")

        // An advanced search on the client
        compose.onNode(hasContentDescription("AdvancedSearch"), useUnmergedTree = true).performClick()
        // (its field, not a card's label "Client")
        compose.waitUntil(20_000) { compose.onAllNodes(hasSetTextAction() and hasAnyDescendant(hasText("Client")), useUnmergedTree = true).fetchSemanticsNodes().isNotEmpty() }
        // The same matcher as the wait above: it must now match exactly one field.
        compose.onNode(hasSetTextAction() and hasAnyDescendant(hasText("Client")), useUnmergedTree = true).performTextInput("Harbour")
        // The popup's Search button (the list's search field says "Search" too)
        compose.onAllNodesWithText("Search", useUnmergedTree = true).onLast().performScrollTo().performClick()
        // Harbour Bank was listed before the search, so waiting for it alone would pass at once.
        // Acme going away shows the new fetch.
        waitGone("Acme Ltd. contract dispute")
        compose.waitForText("Harbour Bank loan review")
    }

    @Test
    fun aRecordOpensItsDetail() {
        openCases()
        click("Harbour Bank loan review")
        // The detail page's fields, filled from the record the server returns for its id
        compose.waitForText("Creation time")
        compose.waitForText("2026-11-20 10:30:00")
    }

    @Test
    fun theListFetchesItsNextPageAtTheEnd() {
        // 21 older cases more: 23 in all, 20 a page
        for (day in 1..21) api.stub.records["casematter"]!!.add(mapOf("id" to "matter-$day", "inchargeLawyer" to "lawyer",
            "caseName" to "Matter %02d".format(day), "creationTime" to "2026-01-%02d 09:00:00".format(day)))
        // The cases are seeded before the tab opens, so no refresh is needed to see them.
        openCases()
        // The page's list (the drawer's list comes after it)
        val list = compose.pageList()
        // Its end in sight (20 records and the footer), the next page comes
        list.performScrollToIndex(20)
        // Scrolling to a node that is not in the list throws. Retrying until it succeeds waits for
        // the second page. "Matter 01" is the oldest case, so it is last.
        compose.waitUntil(20_000) { runCatching { list.performScrollToNode(hasText("Matter 01")) }.isSuccess }
    }

    @Test
    fun aCommonFunctionOpensItsListPage() {
        // The dashboard's "time-sheet list" function opens that list on a page of its own
        compose.waitForText("Time sheet list")
        click("Time sheet list")
        compose.waitForText("Drafting and review")
        // The bottom bar's "Home" going away shows the list opened as a page of its own rather
        // than inside a tab.
        waitGone("Home")
    }
}

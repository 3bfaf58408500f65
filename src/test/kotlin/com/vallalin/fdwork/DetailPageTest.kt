package com.vallalin.fdwork

import androidx.compose.ui.test.SemanticsNodeInteraction
import androidx.compose.ui.test.hasAnyChild
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.semantics.SemanticsActions
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * A record's detail page is the detail renderer (ComposeLazyDescConfigJson): the config views grouped into sections,
 * each drawn by its view type.
 */
@RunWith(RobolectricTestRunner::class)
class DetailPageTest {
    private val api = FirmApi { "lawyer" }
    private val compose = createAndroidComposeRule<MainActivity>()

    @get:Rule
    val rules: RuleChain = RuleChain.outerRule(api).around(compose)

    /** The detail of the case [name], with its [remark]; its list once all sections are scrolled through */
    private fun openDetail(name: String, remark: String): SemanticsNodeInteraction {
        // The remark is set on the stub before the app loads it, giving each test its own text to
        // scroll to.
        api.stub.records["casematter"]!!.first { it["caseName"] == name }["remark"] = remark
        compose.waitForText("\u8d26\u5355")
        compose.openTab("Cases")
        compose.waitForText(name)
        // Lets the list settle before the card is tapped.
        Thread.sleep(1000)
        compose.waitForIdle()
        compose.onNodeWithText(name, useUnmergedTree = true).performClick()
        // The case's card: its title and each field's label and value
        compose.waitForText("Case information (1)")
        compose.waitForText("Creation time")
        val list = compose.pageList()
        // The remark under its title
        list.performScrollToNode(hasText(remark))
        // The label is checked only after scrolling, since it is laid out only once in view.
        compose.onNodeWithText("Remarks", useUnmergedTree = true).assertExists()
        return list
    }

    @Test
    fun theDetailShowsTheRecordsSectionsByTheirType() {
        val list = openDetail("Harbour Bank loan review", "Loan papers checked")
        // The title section of an approved case
        list.performScrollToNode(hasText("Approved case"))
    }

    @Test
    fun aSectionWhoseVisibleRuleFailsIsHidden() {
        // The case is submitted again: the approved case's title is not among the visible sections
        api.stub.records["casematter"]!!.first { it["caseName"] == "Harbour Bank loan review" }["flowState"] = "Submitted"
        // Submitted is set before opening, so the approved case's title section fails its visible
        // rule.
        val list = openDetail("Harbour Bank loan review", "Waiting for approval")
        // the whole list is searched for it
        assertTrue(runCatching { list.performScrollToNode(hasText("Approved case")) }.isFailure)
    }

    @Test
    fun aCasesFeeRatesShowFormatted() {
        // the Harbour Bank case carries the fee and rates of the first case
        val cases = api.stub.records["casematter"]!!
        val harbour = cases.first { it["caseName"] == "Harbour Bank loan review" }
        // This copies the fields from the first case that has them, and throws if none does.
        for (field in listOf("legalServiceFee", "employeeRates")) harbour[field] = cases.first { it[field] != null }[field]
        val list = openDetail("Harbour Bank loan review", "Fee agreed")
        // The contract rate, then, unfolded after a moment, each person's rate
        list.performScrollToNode(hasText("CNY 25,000"))
        // The per-person rate unfolds later, hence the wait. It keeps its one decimal.
        compose.waitForText("CNY 1,250.5")
    }

    @Test
    fun aCasesConflictResultsShowHowManyExemptionsAreConfirmed() {
        // The trademark case has the Harbour Bank case's client as its opposite party. Of its lawyers, one
        // confirmed the exemption and one has not; one is on leave and does not count
        val trademark = api.stub.records["casematter"]!!.first { it["caseName"] == "Zhang trademark filing" }
        // The opposite party matches the Harbour Bank case's client, which makes the conflict.
        trademark["oppositeName"] = "Harbour Bank"
        trademark["caseLawyers"] = listOf(hashMapOf("lawyerName" to "Wang Fang", "exemptionConfirmed" to true),
            hashMapOf("lawyerName" to "Chen Jie"), hashMapOf("lawyerName" to "Zhou Lan", "userStatus" to "Leave"))
        // The expected share is 0.5: one confirmed out of the two lawyers not on leave.
        val list = openDetail("Harbour Bank loan review", "Conflict check")
        // Once fetched, the share: 1 of the 2 lawyers present confirmed
        compose.waitUntil(20_000) { runCatching { list.performScrollToNode(hasText("0.5")) }.isSuccess }
        // The label is looked up only once the value is on screen.
        compose.onNodeWithText("Conflict progress", useUnmergedTree = true).assertExists()
    }

    @Test
    fun aTappedPartyShowsAloneWithItsDetail() {
        // The Harbour Bank case's parties: one with an id, one the create form's table added (a name only)
        api.stub.records["casematter"]!!.first { it["caseName"] == "Harbour Bank loan review" }["parties"] = listOf(
            hashMapOf("id" to "P8", "name" to "Harbour Bank", "partyType" to "Borrower"),
            hashMapOf("name" to "Gold Coast Realty", "partyType" to "Guarantor"))
        val list = openDetail("Harbour Bank loan review", "Parties named")
        // the cards once their config is read (the sections above fill in meanwhile and move them down)
        compose.waitUntil(20_000) { runCatching { list.performScrollToNode(hasText("Gold Coast Realty")) }.isSuccess }
        // The cards show the names; the tapped party's sheet shows its kind, and not the other's
        assertFalse(compose.shown("Guarantor"))
        // The click goes through the semantics action, since the card can lie under other content.
        compose.onNode(hasClickAction() and hasAnyChild(hasText("Gold Coast Realty")), useUnmergedTree = true)
            .performSemanticsAction(SemanticsActions.OnClick)
        compose.waitForText("Guarantor")
        // Only the tapped party's kind shows, not the other card's.
        assertFalse(compose.shown("Borrower"))
    }
}

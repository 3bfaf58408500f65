package com.vallalin.fdwork

import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToIndex
import androidx.compose.ui.test.performSemanticsAction
import java.time.DayOfWeek
import java.time.LocalDate
import org.junit.Assert.assertFalse
import org.junit.Rule
import org.junit.Test
import org.junit.rules.ExternalResource
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The dashboard's week strip: a picked day's time sheets by status, each opening that day's list. */
@RunWith(RobolectricTestRunner::class)
class WeekStripTest {
    private val api = FirmApi { "lawyer" }
    private val compose = createAndroidComposeRule<MainActivity>()

    // Another day of this week (its Sunday, or Monday on a Sunday) holds one time sheet ready to submit
    private val today = LocalDate.now()
    private val otherDay = if (today.dayOfWeek == DayOfWeek.SUNDAY) today.plusDays(1) else today.minusDays(today.dayOfWeek.value.toLong())
    private val seed = object : ExternalResource() {
        override fun before() {
            val sheet = hashMapOf<String, Any>("id" to "ts-week", "account" to "lawyer", "workDate" to otherDay.toString(),
                "status" to "Ready", "flowState" to "Ready", "hoursWorked" to 4.0, "caseName" to "Harbour Bank loan review",
                "narrative" to "Loan covenant check", "creationTime" to "$otherDay 18:00:00")
            api.stub.records["timesheet"]!!.add(sheet)
            api.stub.timesheets.add(sheet)
        }
    }

    @get:Rule
    val rules: RuleChain = RuleChain.outerRule(api).around(seed).around(compose)

    private val inTheStrip = hasAnyAncestor(SemanticsMatcher.keyIsDefined(SemanticsProperties.HorizontalScrollAxisRange))

    @Test
    fun pickedDayShowsItsStatisticsAndOpensItsTimeSheets() {
        compose.waitForText("\u8d26\u5355")
        compose.pageList().performScrollToIndex(2)
        // Today (selected at the start) has nothing ready
        compose.waitUntil(20_000) { compose.onAllNodes(hasText("Ready") and hasText("0")).fetchSemanticsNodes().isNotEmpty() }
        // Robolectric measures every text line ~50 px high, so the day numbers fall below the strip's 70-unit
        // height and get zero bounds: the day is picked through its click action rather than a touch. While the
        // dashboard still settles, its strip may start again on today, so the day is picked until its statistics show
        compose.waitUntil(20_000) {
            compose.onNode(hasText(otherDay.dayOfMonth.toString()) and hasClickAction() and inTheStrip)
                .performSemanticsAction(SemanticsActions.OnClick)
            compose.onAllNodes(hasText("Ready") and hasText("1")).fetchSemanticsNodes().isNotEmpty()
        }
        // The statistic opens the Working hours list of that day and status
        compose.onNode(hasText("Ready") and hasText("1")).performClick()
        compose.waitForText("Loan covenant check")
        assertFalse(compose.shown("Drafting and review"))
    }

    @Test
    fun failedStatisticsLoadAgainOnRefresh() {
        // A time sheet without a work date makes the week's statistics fail
        val broken = hashMapOf<String, Any>("id" to "ts-broken", "account" to "lawyer", "status" to "Ready")
        synchronized(api.stub.timesheets) { api.stub.timesheets.add(broken) }
        compose.waitForText("\u8d26\u5355")
        compose.pageList().performScrollToIndex(2)
        compose.waitForText("An error occurred")
        synchronized(api.stub.timesheets) { api.stub.timesheets.remove(broken) }
        // The card's refresh loads them again
        compose.onNode(hasText("An error occurred") and hasClickAction()).performClick()
        compose.waitUntil(20_000) { compose.onAllNodes(hasText("Ready") and hasText("0")).fetchSemanticsNodes().isNotEmpty() }
    }
}

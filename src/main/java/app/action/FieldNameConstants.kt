/*
 * Shared constant tables of module names, field names, action names and layout values used by the
 * action code.
 */
package app.action

import androidx.compose.ui.unit.dp

object FieldNameConstants {
    val financialModuleNames: Array<String> = arrayOf(
        "FinancialBilling",
        "FinancialAllocation",
        "FinancialInvoice",
        "FinancialInvoiceRedPunch",
        "FinancialInvoiceInvalidate",
        "FinancialReceipt",
        "FinancialPublicReceipt",
        "CsrRequest",
        "CaseMatter",
        "Timesheet",
        "Employee"
    )

    val languageCodes: Array<String> = arrayOf("en", "zh-CN", "zh-Hans")

    val contentFieldNames = arrayOf("body", "content", "secondary")

    val partyNameFields = arrayOf("clientName", "oppositeName", "potential3rdPartyName")

    /**
     * A combined array: the three party-name fields come first, then the four search fields.
     */
    val searchFieldNames = partyNameFields + arrayOf(
        "keywords",
        "isAdvanceSearch",
        "searchMode",
        "isEnabledLegalSenseSearch"
    )

    /**
     * A HashSet, so membership checks by action name are constant time.
     */
    val newDataActions: HashSet<String> = hashSetOf("CreateData", "Add", "NewlyAdded")

    /** Picture-related field names */
    val pictureFieldNames = arrayOf(
        "inchargeLawyerPhoto",
        "confirmLawyerPicture",
        "pictureUrl",
        "userPicture"
    )

    /**
     * The same entries as reviewActions plus "ReFlow". The two arrays must be kept in step.
     */
    val reviewActionsWithReflow = arrayOf("Delete", "Return", "Close", "ReturnForReview", "HasConflict", "ReFlow")

    val reviewActions = arrayOf("Delete", "Return", "Close", "ReturnForReview", "HasConflict")

    /**
     * AllocationUtils.distributeAllocationRatios balances each of these fields in turn over a
     * member list.
     */
    val allocationRateFields = arrayOf("assignRatio", "allocationRate")

    /**
     * A Compose Dp value of 5 density-independent pixels.
     */
    val itemSpacingDp = 5.dp

    const val pageSize = 35
}

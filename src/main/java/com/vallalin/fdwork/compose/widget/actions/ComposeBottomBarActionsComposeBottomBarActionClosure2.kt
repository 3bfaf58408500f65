/*
 * Draws one bottom-bar action as a clickable column with an icon above a label, used as the
 * content of an animated visibility block. The item first decides whether its slot becomes the
 * overflow "More" entry. It then builds the action it shows, either the real one or a new More
 * action, and derives the label and, through resolveActionIconRes, the drawable from that action.
 * A tap reports to doAction whether this was the More slot, so the caller can tell expanding the
 * bar apart from running the action.
 */
package com.vallalin.fdwork.compose.widget.actions

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.vectorResource
import com.vallalin.fdwork.R
import com.vallalin.fdwork.compose.widget.base.SpacerInnerVertical
import com.vallalin.fdwork.compose.widget.base.ComposeContentText
import com.vallalin.fdwork.model.response.setting.FlowActionDto
import com.vallalin.fdwork.template.base.getSauryValue
import com.vallalin.fdwork.template.widget.resize
import app.action.LocaleUtils

/**
 * Holds this item's place (index among maxCnt visible slots out of actionSize actions), the
 * expansion flag, the action, and the code of the owning list, which the label rule in invoke
 * checks.
 */
internal class ComposeBottomBarActionsComposeBottomBarActionClosure2(
    private val index: Int,
    private val maxCnt: Int,
    private val expand: Boolean,
    private val actionSize: Int,
    private val action: FlowActionDto,
    private val doAction: (Boolean) -> Unit,
    private val sauryKeyMap: HashMap<String, String>?,
    private val code: String,
) : @Composable (AnimatedVisibilityScope) -> Unit {

    companion object {

        /**
         * Maps an action name to a drawable. The first matching branch wins, and each literal
         * Regex must match the whole name, so "Copy" does not catch "CopyCsrRequest" and "Pass"
         * does not catch "CasePass". Both arguments are lambdas, and action is only invoked for
         * the Pass, CasePass and Close names, which need further fields. Unknown names fall
         * through to the default icon.
         */
        fun resolveActionIconRes(name: () -> String, action: () -> FlowActionDto): Int {
            val n = name()
            return when {
                n.matches(Regex("Withdraw")) || n.matches(Regex("CancelCsrRequest")) -> R.drawable.ic_action_withdraw
                n.matches(Regex("Submit")) || n.matches(Regex("ReSubmit")) -> R.drawable.ic_action_submit
                n.matches(Regex("Pass")) || n.matches(Regex("CasePass")) -> {
                    // params picks one of two conflict icons for the exact values WLC and YLC; any
                    // other value, null included, keeps the plain pass icon.
                    val param = action().params
                    when (param) {
                        "WLC" -> R.drawable.ic_action_no_conflict
                        "YLC" -> R.drawable.ic_action_has_conflict
                        else -> R.drawable.ic_action_pass
                    }
                }
                n.matches(Regex("Close")) -> {
                    // A Close action is told apart by its display label, compared exactly with
                    // each key and with that key's localized form. A null label becomes empty and,
                    // like any unmatched label, gets the return icon.
                    val label = action().displayName.orEmpty()
                    when {
                        label.isActionLabel("退回") -> R.drawable.ic_action_return
                        label.isActionLabel("拒绝") -> R.drawable.ic_action_reject
                        label.isActionLabel("关闭流程") -> R.drawable.ic_action_close
                        else -> R.drawable.ic_action_return
                    }
                }
                n.matches(Regex("Return")) || n.matches(Regex("ReFlow")) || n.matches(Regex("ReturnForReview")) -> R.drawable.ic_action_return
                n.matches(Regex("Edit")) -> R.drawable.ic_edit
                n.matches(Regex("Delete")) -> R.drawable.ic_action_delete
                n.matches(Regex("More")) -> R.drawable.ic_operation_more
                n.matches(Regex("Remind")) -> R.drawable.ic_action_remind
                n.matches(Regex("ReminderRecord")) -> R.drawable.ic_action_reminder_record
                n.matches(Regex("Transfer")) -> R.drawable.ic_action_transfer
                n.matches(Regex("Increase")) -> R.drawable.ic_action_increase
                n.matches(Regex("WorkCategory")) -> R.drawable.ic_action_work_category_setting
                n.matches(Regex("CaseClone")) -> R.drawable.ic_action_case_clone
                n.matches(Regex("CopyCsrReqeust")) || n.matches(Regex("CopyCsrRequest")) -> R.drawable.ic_action_copy_csr_request
                n.matches(Regex("NoConflict")) -> R.drawable.ic_action_no_conflict
                n.matches(Regex("HasConflict")) -> R.drawable.ic_action_has_conflict
                n.matches(Regex("Approval")) -> R.drawable.ic_action_audit
                n.matches(Regex("Merge")) -> R.drawable.ic_action_merge
                n.matches(Regex("Split")) -> R.drawable.ic_action_split
                n.matches(Regex("Copy")) -> R.drawable.ic_action_copy
                else -> R.drawable.ic_action_default
            }
        }

        // Matches the text against itself, then against its localized form
        private fun String.isKnownActionKey(): Boolean {
            return matches(Regex(this)) || matches(Regex(LocaleUtils.findLocalized(this) ?: this))
        }

        // Compares an action label with a key and with the key's localized form
        private fun String.isActionLabel(key: String): Boolean {
            return this == key || this == (LocaleUtils.findLocalized(key) ?: key)
        }
    }

    @Composable
    override fun invoke(scope: AnimatedVisibilityScope) {

        val context = LocalContext.current
        // True only for the last visible slot while the bar is collapsed and actions outnumber
        // slots. With maxCnt 4 and actionSize 6, index 3 becomes More; with actionSize 4, every
        // action shows normally. The value is recomputed whenever one of the four keys changes.
        var showMore by remember(index, maxCnt, expand, actionSize) {
            mutableStateOf(
                !expand && maxCnt < actionSize && index == maxCnt - 1
            )
        }
        // For the More slot, a new action named More replaces the real one, and its label is
        // looked up from sauryKeyMap. If the map is null, the label is null.
        val action2 = remember(showMore, action) {
            mutableStateOf(
                if (showMore) {
                    FlowActionDto(
                        displayName = sauryKeyMap?.getSauryValue(context, "More"),
                        name = "More",
                    )
                } else {
                    action
                }
            )
        }
        // Holds the action's name rather than its display name, because the icon is chosen by
        // name.
        val expandDisplayName = remember(action2.value) {
            mutableStateOf(action2.value.name)
        }
        val actionDisplayName = remember(action2.value) {
            val tmp = action2.value.displayName
            // The confirmed conflict history list shows the conflict withdrawal under the approval name
            mutableStateOf(
                if (tmp == "撤回利冲" && code == "Business.Conflict.ConflictList.Confirmedconflicthistorytable") {
                    "撤回审批"
                } else {
                    tmp
                }
            )
        }
        // Rebuilt when the shown action changes. derivedStateOf reads both states through the
        // lambdas, so the icon follows the name held in expandDisplayName.
        val actionTextId = remember(action2.value, expandDisplayName.value) {
            derivedStateOf {
                resolveActionIconRes(
                    name = { expandDisplayName.value.orEmpty() },
                    action = { action2.value },
                )
            }
        }

        // Passes showMore, so the caller can expand the bar instead of performing an action when
        // the More slot is tapped.
        Column(
            modifier = Modifier.clickable(onClick = {
                doAction(showMore)
            }),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {

            SpacerInnerVertical(resize(10, 375))

            val actImg = ImageVector.vectorResource(id = actionTextId.value)
            Icon(
                modifier = Modifier
                    .size(resize(20, 375)),
                imageVector = actImg,
                contentDescription = "iconAction",
                tint = MaterialTheme.colorScheme.onSurfaceVariant
            )

            SpacerInnerVertical(resize(5, 375))

            ComposeContentText(text = actionDisplayName.value)

            SpacerInnerVertical(resize(10, 375))
        }
    }
}

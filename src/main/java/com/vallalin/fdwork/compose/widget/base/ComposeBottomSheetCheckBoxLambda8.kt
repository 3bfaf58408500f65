/*
 * Renders one row of a bottom sheet checkbox list: a checkbox, an optional avatar, and a text
 * block placed by layout ids inside a constraint layout. The class captures the row's states and
 * settings, and Compose calls it with a composer and change flags. Each call reads those states,
 * so the row follows later changes to them. The two private helpers read an action that may be a
 * ResponseAction, a String or a Map. They pick the avatar key and the display text by the model's
 * selectType.
 */
package com.vallalin.fdwork.compose.widget.base

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.layoutId
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import com.vallalin.fdwork.model.compose.ModelFlex
import com.vallalin.fdwork.model.response.ResponseAction
import com.vallalin.fdwork.template.base.isUsefulValue
import com.vallalin.fdwork.template.widget.getFieldValue
import com.vallalin.fdwork.template.widget.resize
import com.vallalin.fdwork.template.widget.semiHMargin
import kotlin.jvm.internal.Lambda

/**
 * Function object of arity two. Its captured MutableState and State values are read inside invoke
 * rather than copied, so the current values are used on every composition. ids must hold at least
 * three entries, because indexes 0, 1 and 2 are read for the checkbox, avatar and text.
 */
@Suppress("FunctionName", "RedundantVisibilityModifier", "RedundantUnitReturnType")
public class `ComposeCheckBoxKt$ComposeBottomSheetCheckBox$5$invoke$$inlined$ConstraintLayout$8`(
    private val contentTracker: MutableState<Unit>,
    private val ids: Array<String>,
    private val circleCheckBox: Boolean,
    private val isEmployee: Boolean,
    private val action: Any?,
    private val model: ModelFlex,
    private val textStyle: MutableState<TextStyle>,
    private val isHeader: MutableState<Boolean>,
    private val checkStatus: MutableState<Boolean>,
    private val stateEnabled: MutableState<Boolean>,
    private val updateCheck: (Boolean) -> Unit,
    private val selectedIds: Set<String>,
    private val textColor: State<Color>
) : Lambda<Unit>(2), Function2<Composer, Int, Unit> {

    @Composable
    public override operator fun invoke(composer: Composer, changed: Int) {

        // The tracker is written on each pass, before any child content is emitted.
        contentTracker.value = Unit

        // Header rows get no checkbox. A click passes the negation of the current state, so a
        // checked row calls updateCheck(false).
        if (!isHeader.value) {
            ComposeCheckBox(
                modifier = Modifier.layoutId(ids[0]),
                flag = checkStatus.value,
                enabled = stateEnabled.value,
                isCircle = circleCheckBox,
                onClick = {
                    updateCheck(!checkStatus.value)
                }
            )
        }
        // The avatar is drawn only in employee mode. In other modes ids[1] is never used.
        if (isEmployee) {
            // Avatar
            val targetString = Model_template.Employee.mainDisplays().find {
                // The search only requires a non-null value, so the chosen field may still turn
                // into empty text. The takeIf below tests the key name, not the value.
                getFieldValue(action, it) != null
            }?.takeIf {
                it.isNotEmpty()
            }
                ?.let {
                    getFieldValue(action, it)?.toString()
                }

            // The avatar id depends on the action's type, then on selectType. For example,
            // "currency" with code "" and value "5" skips the empty code and yields "5". "hourPay"
            // joins a single key, so a missing rate gives "" rather than null. The fallback branch
            // first looks up an entry stored under a null key, then id, hash and value. Any action
            // that is neither a ResponseAction nor a Map gives null.
            val avatarId = when (action) {
                is ResponseAction -> action.condition

                is Map<*, *> -> when (model.selectType) {
                    "caseContractList" -> action.firstFilled("id")
                    "actions" -> action.firstFilled("name", "value")
                    "comboBox" -> action.firstFilled("value", "id")
                    "caseSerialId" -> action.firstFilled("sequenceNumber")
                    "case" -> action.firstFilled("id")
                    "nickName" -> action.firstFilled("id")
                    "invoiceCaseClient" -> action.firstFilled("id")
                    "currency" -> action.firstFilled("code", "value", "id")
                    "hourPay" -> arrayOf("rate").joinToString { action[it]?.toString() ?: "" }
                    "organization" -> action.firstFilled("id", "officeId")
                    "employee" -> arrayOf("userId", "id")
                        .find {
                            // Only String, Int, Long and Double values can pass here. Any other
                            // type, such as a Float, is skipped even if set. The result is null
                            // when neither userId nor id qualifies.
                            when (val value = action[it]) {
                                is String -> value.isUsefulValue()
                                is Int -> value.isUsefulValue()
                                is Long -> value.isUsefulValue()
                                is Double -> value.isUsefulValue()
                                else -> false
                            }
                        }
                        ?.let {
                            action[it]?.toString()
                        }

                    "entityNames" -> action.firstFilled("id", "name")
                    "actualControllers" -> action.toString()
                    "polymerizationFlowState" -> arrayOf("value", "name").joinToString { action[it]?.toString() ?: "" }
                    else -> action.firstFilled(null, "id", "hash", "value")
                }

                else -> null
            }

            // This uses the default serialKey, so for "client" and "case" the text can begin with
            // the serial id.
            val defaultPictureUrl = displayNameOf(action, model.selectType)

            ComposeAvatar(
                modifier = Modifier.layoutId(ids[1]).size(resize(45)),
                name = targetString,
                id = avatarId,
                defaultPictureUrl = defaultPictureUrl
            )
        }

        // Every branch places its content under ids[2], so the surrounding constraints apply
        // whatever the selectType.
        when (model.selectType) {
            "case" -> Column(
                modifier = Modifier.layoutId(ids[2]),
                verticalArrangement = Arrangement.spacedBy(semiHMargin())
            ) {
                // The serial id gets its own line below, so it is left out of the title
                ComposeBodyText(
                    text = displayNameOf(action, model.selectType, null),
                    color = textColor.value,
                    style = textStyle.value,
                    textAlign = TextAlign.Start
                )
                // serialId wins when it is non-empty, and caseSerialId is the fallback. When both
                // are missing or empty, no line is drawn.
                firstFilledField("serialId", "caseSerialId")?.let {
                    ComposeContentText(text = it, textAlign = TextAlign.Start)
                }
                // The client name line is left out when the field is missing or empty.
                firstFilledField("clientName")?.let {
                    ComposeContentText(text = it, textAlign = TextAlign.Start)
                }
            }

            "currency" -> Row(modifier = Modifier.layoutId(ids[2])) {
                // The weight gives the title all width left over, which pushes the optional
                // secondary text to the row's end.
                ComposeBodyText(
                    modifier = Modifier.weight(1f),
                    text = displayNameOf(action, model.selectType),
                    color = textColor.value,
                    style = textStyle.value
                )
                // displayName is tried before displayText. The secondary text shares the title's
                // color but not its style.
                firstFilledField("displayName", "displayText")?.let {
                    ComposeContentText(text = it, color = textColor.value)
                }
            }

            "employee" -> Row(modifier = Modifier.layoutId(ids[2])) {
                // The weighted column keeps the name and email stacked and lets them fill the row.
                Column(modifier = Modifier.weight(1f)) {
                    ComposeBodyText(
                        text = displayNameOf(action, model.selectType),
                        color = textColor.value,
                        style = textStyle.value,
                        textAlign = TextAlign.Start
                    )
                    // The three email keys are tried in order, and only the first non-empty one is
                    // shown.
                    firstFilledField("employeeEmailAddress", "email", "emailAddress")?.let {
                        ComposeContentText(text = it, textAlign = TextAlign.Start)
                    }
                }
            }

            "entityNames" -> Row(modifier = Modifier.layoutId(ids[2])) {
                Column(modifier = Modifier.weight(1f)) {
                    // The name comes from the map's "name" entry, with serialId shown beneath it
                    // when present.
                    ComposeBodyText(
                        text = displayNameOf(action, model.selectType),
                        color = textColor.value,
                        style = textStyle.value,
                        textAlign = TextAlign.Start
                    )
                    firstFilledField("serialId")?.let {
                        ComposeContentText(text = it, textAlign = TextAlign.Start)
                    }
                }
                // The tag is centered vertically next to the weighted column. Its type and text
                // come straight from the fields and may be null.
                ComposeTag(
                    modifier = Modifier.align(Alignment.CenterVertically),
                    type = getFieldValue(action, "dataType")?.toString(),
                    text = getFieldValue(action, "dataTypeText")?.toString()
                )
            }

            else -> ComposeBodyText(
                modifier = Modifier.layoutId(ids[2]),
                text = displayNameOf(action, model.selectType),
                color = textColor.value,
                style = textStyle.value,
                textAlign = TextAlign.Start
            )
        }
    }

    // First of the given fields of the action with a non-empty text, as text
    private fun firstFilledField(vararg keys: String): String? =
        keys.find { !getFieldValue(action, it)?.toString().isNullOrEmpty() }
            ?.let { getFieldValue(action, it)?.toString() }
}

// Value of the first key whose entry has a non-empty text, as text
private fun Map<*, *>.firstFilled(vararg keys: String?): String? =
    keys.find { !this[it]?.toString().isNullOrEmpty() }
        ?.let { this[it]?.toString() }

/**
 * A ResponseAction gives its displayName, a String is its own text, and other non-Map values give
 * null. For "client" and "case", the serial and name are joined with ":" after empty parts are
 * dropped. For example, serialId "7" and name "Lee" give "7:Lee", and only a name gives "Lee".
 * Missing both gives "" rather than null. The other branches return null when none of their keys
 * has a non-empty value.
 */
private fun displayNameOf(action: Any?, selectType: String?, serialKey: String? = "serialId"): String? =
    when (action) {
        is ResponseAction -> action.displayName
        is String -> action
        is Map<*, *> -> when (selectType) {
            "caseContractList" -> action.firstFilled("title")
            "client", "case" -> arrayOf(serialKey, "name")
                .mapNotNull { key -> action[key]?.toString()?.takeIf { it.isNotEmpty() } }
                .joinToString(":")

            "actions" -> action.firstFilled("displayName", "description", "displayText")
            "comboBox" -> action.firstFilled("displayText", "name")
            "caseFolders" -> action.firstFilled("crumbs", "folderName", "name")
            "caseSerialId" -> action.firstFilled("sequenceNumberStr")
            "nickName" -> action.firstFilled("nickName")
            "invoiceCaseClient" -> action.firstFilled("regName")
            "currency" -> action.firstFilled("code", "value", "displayText", "name")
            "hourPay" -> action.firstFilled("rate")
            "organization" -> action.firstFilled("displayName")
            "employee" -> action.firstFilled(
                "inChargeLawyerName", "confirmLawyerName", "lawyerName",
                "employeeName", "displayName", "userName", "name"
            )

            "entityNames", "actualControllers" -> action.firstFilled("name")
            "polymerizationFlowState" -> action.firstFilled("displayName")
            else -> action.firstFilled("displayName", "displayText", "name")
        }

        else -> null
    }

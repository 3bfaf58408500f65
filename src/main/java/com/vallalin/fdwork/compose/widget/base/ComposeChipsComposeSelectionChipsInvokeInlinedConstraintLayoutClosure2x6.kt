/*
 * Draws one selected item as a chip made of an optional avatar, a text label and, depending on
 * stateEnabled, either a clickable clear icon or a placeholder. The item arrives as an untyped
 * action that may be a ResponseAction, a plain String or a Map, and model.selectType decides which
 * map keys feed the label and the avatar. Each of the three children gets its own entry from ids,
 * combined with Modifier through y3_2.b. The class keeps only the constructor values and builds
 * everything again on every call to invoke.
 */
package com.vallalin.fdwork.compose.widget.base

import F.g_2
import N.I_2
import N.J_2
import N.T2_2
import android.annotation.SuppressLint
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.d_2
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.unit.Dp
import com.vallalin.fdwork.R
import com.vallalin.fdwork.compose.widget.base.text.ComposeBodyText
import com.vallalin.fdwork.model.compose.ModelFlex
import com.vallalin.fdwork.model.response.ResponseAction
import com.vallalin.fdwork.template.base.ModelTemplateConvertToDisplayNameClosure31
import com.vallalin.fdwork.template.base.ModelTemplateConvertToIdClosure23
import com.vallalin.fdwork.template.base.ModelTemplateConvertToIdClosure24
import com.vallalin.fdwork.template.base.ModelTemplateConvertToIdClosure25
import com.vallalin.fdwork.template.base.isUsefulValue
import com.vallalin.fdwork.template.widget.getFieldValue
import com.vallalin.fdwork.template.widget.resize
import app.action.FieldNameConstants
import theme.ThemeColors
import app.codec.H_2
import app.codec.y3_2

/**
 * ids must hold at least three entries, because invoke reads ids[0], ids[1] and ids[2] on every
 * call and a shorter array throws ArrayIndexOutOfBoundsException. When model is null, selectType
 * reads as null, so no avatar is drawn and a map label falls through to the default keys
 * displayName, displayText and name. onUnSelected is not called here directly; it is only handed
 * to the clear icon's click handler.
 */
class ComposeChipsComposeSelectionChipsInvokeInlinedConstraintLayoutClosure2x6(
    private val ids: Array<String?>,
    private val action: Any?,
    private val model: ModelFlex?,
    private val stateEnabled: Boolean,
    private val iconSize: Dp,
    private val onUnSelected: (Any?) -> Unit,
) : @Composable () -> Unit {

    /**
     * The three children are emitted straight into the caller's layout with no wrapping container,
     * in the order Box, label, then icon or placeholder, so their placement is left to whatever
     * layout invokes this lambda.
     */
    @SuppressLint("UnnecessaryLambdaCreation")
    @Composable
    override fun invoke() {
        // The Box is emitted for every selection type, even when it stays empty, so the node
        // tagged with ids[0] exists for employee and non-employee selections alike.
        Box(modifier = y3_2.b(Modifier, ids[0])) {
            // Only employee selections show an avatar
            when (model?.selectType) {
                "employee" -> {
                    // The avatar value is found in two passes: the first picture field name whose
                    // getFieldValue result is non-null is chosen, then its value is read again and
                    // turned into a string. For example, if the first picture field yields null
                    // and the second yields a URL string, the second name wins and that string is
                    // passed; if every field yields null the value is null.
                    ComposeAvatar(
                        d_2.r(Modifier, 30.resize()),
                        30,
                        value = FieldNameConstants.getPictureFieldNames()
                            .firstNotNullOfOrNull { fieldName ->
                                val value = action.getFieldValue(fieldName)
                                // Returning the field name rather than the value lets
                                // firstNotNullOfOrNull produce a key, which the takeIf and let
                                // below use to fetch the value a second time.
                                if (value != null) fieldName else null
                            }?.takeIf { it.isNotEmpty() }?.let { action.getFieldValue(it)?.toString() },
                        // Id: first usable key for the selection type
                        sex = when (action) {
                            is ResponseAction -> action.condition
                            is Map<*, *> -> {
                                // For a ResponseAction the condition is used, and anything that is
                                // neither a ResponseAction nor a Map gives null. Most map arms
                                // take the first key whose value prints as a non-empty string, so
                                // a currency map {code: null, value: 5} yields "5". The employee
                                // arm is stricter: userId is preferred over id, and a key counts
                                // only when its value is a String, Int, Long or Double that passes
                                // isUsefulValue, so a list or Float under userId is skipped. The
                                // enum, polymerizationFlowState and hourPay arms instead join
                                // closure results with the default ", " separator.
                                when (model?.selectType) {
                                    "currency" -> arrayOf("code", "value", "id")
                                        .firstOrNull { key -> !action[key]?.toString().isNullOrEmpty() }?.let { action[it]?.toString() }

                                    "employee" -> arrayOf("userId", "id")
                                        .firstOrNull { key ->
                                            when (val value = action[key]) {
                                                is String -> value.isUsefulValue()
                                                is Int -> value.isUsefulValue()
                                                is Long -> value.isUsefulValue()
                                                is Double -> value.isUsefulValue()
                                                else -> false
                                            }
                                        }?.let { action[it]?.toString() }

                                    "organization" -> arrayOf("id", "officeId")
                                        .firstOrNull { key -> !action[key]?.toString().isNullOrEmpty() }?.let { action[it]?.toString() }

                                    "caseSerialId" -> action["sequenceNumber"]?.toString()?.takeIf { it.isNotEmpty() }?.let { action["sequenceNumber"]?.toString() }

                                    "comboBox" -> arrayOf("value", "id")
                                        .firstOrNull { key -> !action[key]?.toString().isNullOrEmpty() }?.let { action[it]?.toString() }

                                    "actions" -> arrayOf("name", "value")
                                        .firstOrNull { key -> !action[key]?.toString().isNullOrEmpty() }?.let { action[it]?.toString() }

                                    "caseContractList" -> action["id"]?.toString()?.takeIf { it.isNotEmpty() }?.let { action["id"]?.toString() }
                                    "invoiceCaseClient" -> action["id"]?.toString()?.takeIf { it.isNotEmpty() }?.let { action["id"]?.toString() }
                                    "nickName" -> action["id"]?.toString()?.takeIf { it.isNotEmpty() }?.let { action["id"]?.toString() }
                                    "case" -> action["id"]?.toString()?.takeIf { it.isNotEmpty() }?.let { action["id"]?.toString() }
                                    "enum" -> arrayOf("key").joinToString(transform = ModelTemplateConvertToIdClosure25(action))

                                    "entityNames" -> arrayOf("id", "name")
                                        .firstOrNull { key -> !action[key]?.toString().isNullOrEmpty() }?.let { action[it]?.toString() }

                                    "actualControllers" -> action.toString()
                                    "polymerizationFlowState" -> arrayOf("value", "name").joinToString(transform = ModelTemplateConvertToIdClosure23(action))
                                    "hourPay" -> arrayOf("rate").joinToString(transform = ModelTemplateConvertToIdClosure24(action))

                                    else -> arrayOf(null, "id", "hash", "value")
                                        .firstOrNull { key -> !action[key]?.toString().isNullOrEmpty() }?.let { action[it]?.toString() }
                                }
                            }

                            else -> null
                        },
                        name = when (action) {
                            is ResponseAction -> action.displayName
                            else -> when (action) {
                                is String -> action
                                is Map<*, *> -> when (model?.selectType) {
                                    "currency" -> arrayOf("code", "value", "displayText", "name")
                                        .firstOrNull { key -> !action[key]?.toString().isNullOrEmpty() }?.let { action[it]?.toString() }

                                    "employee" -> arrayOf("inChargeLawyerName", "confirmLawyerName", "lawyerName", "employeeName", "displayName", "userName", "name")
                                        .firstOrNull { key -> !action[key]?.toString().isNullOrEmpty() }?.let { action[it]?.toString() }

                                    "organization" -> action["displayName"]?.toString()?.takeIf { it.isNotEmpty() }?.let { action["displayName"]?.toString() }
                                    "case" -> arrayOf("serialId", "name").mapNotNull { action[it]?.toString()?.takeIf { v -> v.isNotEmpty() } }.joinToString(":")
                                    "caseFolders" -> arrayOf("crumbs", "folderName", "name")
                                        .firstOrNull { key -> !action[key]?.toString().isNullOrEmpty() }
                                        ?.let { key -> action[key]?.toString() }

                                    "caseSerialId" -> action["sequenceNumberStr"]?.toString()?.takeIf { it.isNotEmpty() }?.let { action["sequenceNumberStr"]?.toString() }
                                    "comboBox" -> arrayOf("displayText", "name")
                                        .firstOrNull { key -> !action[key]?.toString().isNullOrEmpty() }?.let { action[it]?.toString() }

                                    "actions" -> arrayOf("displayName", "description", "displayText")
                                        .firstOrNull { key -> !action[key]?.toString().isNullOrEmpty() }?.let { action[it]?.toString() }

                                    "client" -> arrayOf("serialId", "name").mapNotNull { action[it]?.toString()?.takeIf { str -> str.isNotEmpty() } }.joinToString(":")
                                    "caseContractList" -> action["title"]?.toString()?.takeIf { it.isNotEmpty() }?.let { action["title"]?.toString() }
                                    "nickName" -> action["nickName"]?.toString()?.takeIf { it.isNotEmpty() }?.let { action["nickName"]?.toString() }
                                    "invoiceCaseClient" -> action["regName"]?.toString()?.takeIf { it.isNotEmpty() }?.let { action["regName"]?.toString() }
                                    "enum" -> arrayOf("description").joinToString(transform = ModelTemplateConvertToDisplayNameClosure31(action))

                                    "entityNames", "actualControllers" -> action["name"]?.toString()?.takeIf { it.isNotEmpty() }?.let { action["name"]?.toString() }
                                    "polymerizationFlowState" -> action["displayName"]?.toString()?.takeIf { it.isNotEmpty() }?.let { action["displayName"]?.toString() }
                                    "hourPay" -> action["rate"]?.toString()?.takeIf { it.isNotEmpty() }?.let { action["rate"]?.toString() }

                                    else -> arrayOf("displayName", "displayText", "name")
                                        .firstOrNull { key -> !action[key]?.toString().isNullOrEmpty() }?.let { action[it]?.toString() }
                                }

                                else -> null
                            }
                        }
                    )
                }
            }
        }

        // The label repeats the key order used for the avatar's name, so both show the same text
        // for an employee. A String action is shown unchanged, and any other non-map,
        // non-ResponseAction value gives a null text. The case and client arms join serialId and
        // name with ":" after dropping empty parts: serialId "A12" and name "Smith" give
        // "A12:Smith", name alone gives "Smith", and neither gives an empty string rather than
        // null. The color comes from casting J_2.a.current to I_2, which throws ClassCastException
        // if that value is not an I_2.
        ComposeBodyText(
            modifier = y3_2.b(Modifier, ids[1]),
            text = when (action) {
                is ResponseAction -> action.displayName
                is String -> action

                is Map<*, *> -> when (model?.selectType) {
                    "currency" -> arrayOf("code", "value", "displayText", "name")
                        .firstOrNull { key -> !action[key]?.toString().isNullOrEmpty() }?.let { action[it]?.toString() }

                    "employee" -> arrayOf("inChargeLawyerName", "confirmLawyerName", "lawyerName", "employeeName", "displayName", "userName", "name")
                        .firstOrNull { key -> !action[key]?.toString().isNullOrEmpty() }?.let { action[it]?.toString() }

                    "organization" -> action["displayName"]?.toString()?.takeIf { it.isNotEmpty() }?.let { action["displayName"]?.toString() }
                    "case" -> arrayOf("serialId", "name").mapNotNull { action[it]?.toString()?.takeIf { v -> v.isNotEmpty() } }.joinToString(":")
                    "caseFolders" -> arrayOf("crumbs", "folderName", "name")
                        .firstOrNull { key -> !action[key]?.toString().isNullOrEmpty() }
                        ?.let { key -> action[key]?.toString() }

                    "caseSerialId" -> action["sequenceNumberStr"]?.toString()?.takeIf { it.isNotEmpty() }?.let { action["sequenceNumberStr"]?.toString() }
                    "comboBox" -> arrayOf("displayText", "name")
                        .firstOrNull { key -> !action[key]?.toString().isNullOrEmpty() }?.let { action[it]?.toString() }

                    "actions" -> arrayOf("displayName", "description", "displayText")
                        .firstOrNull { key -> !action[key]?.toString().isNullOrEmpty() }?.let { action[it]?.toString() }

                    "client" -> arrayOf("serialId", "name").mapNotNull { action[it]?.toString()?.takeIf { str -> str.isNotEmpty() } }.joinToString(":")
                    "caseContractList" -> action["title"]?.toString()?.takeIf { it.isNotEmpty() }?.let { action["title"]?.toString() }
                    "nickName" -> action["nickName"]?.toString()?.takeIf { it.isNotEmpty() }?.let { action["nickName"]?.toString() }
                    "invoiceCaseClient" -> action["regName"]?.toString()?.takeIf { it.isNotEmpty() }?.let { action["regName"]?.toString() }
                    "enum" -> arrayOf("description").joinToString(transform = ModelTemplateConvertToDisplayNameClosure31(action))

                    "entityNames", "actualControllers" -> action["name"]?.toString()?.takeIf { it.isNotEmpty() }?.let { action["name"]?.toString() }
                    "polymerizationFlowState" -> action["displayName"]?.toString()?.takeIf { it.isNotEmpty() }?.let { action["displayName"]?.toString() }
                    "hourPay" -> action["rate"]?.toString()?.takeIf { it.isNotEmpty() }?.let { action["rate"]?.toString() }

                    else -> arrayOf("displayName", "displayText", "name")
                        .firstOrNull { key -> !action[key]?.toString().isNullOrEmpty() }?.let { action[it]?.toString() }
                }

                else -> null
            },
            textSize = 20,
            textColor = (J_2.a.current as I_2).a()
        )

        // Both branches build their modifier from ids[2], so the node tagged with that id is
        // emitted whether or not the chip can be cleared.
        if (stateEnabled) {
            // clip comes before clickable in the modifier chain, so the click indication is drawn
            // inside the shape returned by g_2.e(). The content description is null, so
            // accessibility services get no label for this icon. A new
            // ComposeChipsComposeSelectionChipsClosure2x1x2 holding onUnSelected and the current
            // action is created as the click handler on each invoke.
            T2_2.c(
                ImageVector.vectorResource(id = R.drawable.ic_clear),
                null,
                d_2.r(y3_2.b(Modifier, ids[2]).clip(g_2.e()), iconSize)
                    .clickable(onClick = ComposeChipsComposeSelectionChipsClosure2x1x2(onUnSelected, action)),
                ThemeColors.iconTint(),
            )
        } else {
            // Placeholder keeping the clear icon's slot
            H_2.a(
                d_2.h(d_2.v(y3_2.b(Modifier, ids[2]), iconSize / 2), iconSize)
            )
        }
    }
}

/*
 * Draws one row of a selection list for a single fetched element, written directly against the
 * Compose runtime's Composer instead of as a @Composable function. It derives the row's id with
 * convertItemId and tests it against the selected ids. The row keeps remembered slots for the
 * checked mark, a name, an enabled flag, a header flag and a status-update callback. Effects keyed
 * on the selection, the checked value, the disable rules and the header rules keep those slots in
 * step. Everything is then handed to the row content together with the selection result callback.
 * convertItemId chooses which element field acts as the id from the model's selectType.
 */
package com.vallalin.fdwork.compose.widget.base

import A.b_2
import N.I_2
import N.J_2
import N.c5_2
import androidx.compose.runtime.Composer
import R.ComposerImpl
import androidx.compose.runtime.MutableState
import R.S_2
import androidx.compose.runtime.State
import R.e_2
import R.m_2
import R.p1_2
import X1.j_2
import Y2.c_2
import Z.q_2
import androidx.compose.foundation.layout.d_2
import androidx.compose.ui.Modifier
import androidx.compose.runtime.snapshots.SnapshotStateList as t_2
import com.vallalin.fdwork.compose.widget.base.check.`ComposeCheckBoxKt$ComposeBottomSheetCheckBox$1$1`
import com.vallalin.fdwork.compose.widget.base.check.`ComposeCheckBoxKt$ComposeBottomSheetCheckBox$2$1`
import com.vallalin.fdwork.compose.widget.base.check.`ComposeCheckBoxKt$ComposeBottomSheetCheckBox$3$1`
import com.vallalin.fdwork.compose.widget.base.check.`ComposeCheckBoxKt$ComposeBottomSheetCheckBox$4$1`
import com.vallalin.fdwork.compose.widget.base.check.`ComposeCheckBoxKt$ComposeBottomSheetCheckBox$textColor$2$1`
import com.vallalin.fdwork.compose.widget.base.check.`ComposeCheckBoxKt$ComposeBottomSheetCheckBox$updateTextCheckStatus$1$1`
import com.vallalin.fdwork.model.compose.ModelFlex
import com.vallalin.fdwork.model.response.ResponseAction
import com.vallalin.fdwork.template.base.isUsefulValue

/* One selectable row of the selection list (an element of the fetched data). */
class ComposeListSelectionItem(
    private val model: ModelFlex,
    private val selectedIds: Set<String>,
    private val vmSelector: j_2,
    private val element: Map<String, Any?>?,
    private val disableIdSet: Set<String>?,
    private val disableConditions: t_2?,
    private val headerConditions: t_2?,
    private val singleSelection: Boolean,
    private val selectData: Set<Any?>,
    private val result: (Set<Any?>, Set<String>) -> Boolean,
) : (Composer, Int) -> Unit {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(composer: Composer, changed: Int) {
        // Low change bits equal to 2 mean the caller reported no change; if the composer is also
        // skipping, the previous output of the whole group is reused and nothing below runs.
        if ((changed and 3) == 2) {
            val skipComposer = composer as ComposerImpl
            if (skipComposer.skipping) {
                skipComposer.skipToGroupEnd()
                return
            }
        }
        val modifier = d_2.f(Modifier, 1.0f)

        // relatedIdKey 不为空时优先使用 vmSelector 中的已选集合
        val selectedSet: Set<String> = if (!model.relatedIdKey.isNullOrEmpty()) {
            // The stored value is cast to a nullable string set; when it is null, the passed
            // selectedIds are used instead.
            vmSelector.f.d() as Set<String>? ?: selectedIds
        } else {
            selectedIds
        }

        val currentSelection: Iterable<String?> = if (!model.relatedIdKey.isNullOrEmpty()) {
            vmSelector.f.d() as Set<String>? ?: selectedIds
        } else {
            selectedIds
        }

        // A null id, for example from a null element, matches no entry of a set of strings, so
        // such a row is never shown as selected.
        val itemId = convertItemId(element, model.selectType)

        val isSelectedItem = currentSelection.contains(itemId)

        val impl = composer as ComposerImpl
        impl.X(-582707112)
        val colorSchemeLocal: p1_2 = J_2.a
        // The three colours read here are passed only to the text colour state below.
        val checkedColor = (impl.consume(colorSchemeLocal) as I_2).a
        val uncheckedColor = (impl.consume(colorSchemeLocal) as I_2).q
        val disabledColor = (impl.consume(colorSchemeLocal) as I_2).s
        // Only the exact selectType "employee" sets this flag, which is the first value the row
        // content receives.
        val isEmployee = model.selectType == "employee"

        // 本地勾选状态
        impl.X(-1820691203)
        // Each remembered slot follows the same pattern: read the stored value and, only when the
        // slot is still empty, create and store it, so the state survives recomposition.
        var checkedState = impl.M()
        val empty = m_2.a
        if (checkedState === empty) {
            checkedState = e_2.E(false)
            impl.h0(checkedState)
        }
        val uiChecked = checkedState as MutableState<Boolean>

        var nameState = c_2.l(impl, false, -1820689048)
        if (nameState === empty) {
            nameState = e_2.E(null)
            impl.h0(nameState)
        }
        val uiName = nameState as MutableState<Any?>

        // 计算当前行 id 是否在禁用列表内
        var enabledState = c_2.l(impl, false, -1820686312)
        if (enabledState === empty) {
            // The initial value is the negation of membership in disableIdSet; with no set, every
            // row starts enabled. Later changes reach this state only through the disable effect
            // below, which is given it.
            val disabled = if (disableIdSet != null) {
                val disabledIds: Iterable<String?> = disableIdSet
                disabledIds.contains(convertItemId(element, model.selectType))
            } else {
                false
            }
            enabledState = b_2.c(!disabled, impl)
        }
        val enabled = enabledState as MutableState<Boolean>

        var headerState = c_2.l(impl, false, -1820681347)
        if (headerState === empty) {
            headerState = e_2.E(false)
            impl.h0(headerState)
        }
        val isHeader = headerState as MutableState<Boolean>

        var updateState = c_2.l(impl, false, -1820678262)
        if (updateState === empty) {
            // The status-update callback is a shared singleton instance, stored once per row.
            updateState = `ComposeCheckBoxKt$ComposeBottomSheetCheckBox$updateTextCheckStatus$1$1`.INSTANCE
            impl.h0(updateState)
        }
        val updateCheckStatus = updateState as () -> Unit
        impl.q(false)

        // 勾选状态变化时同步 UI
        impl.X(-1820670956)
        // The check effect is rebuilt whenever the selected flag differs from the last pass, and
        // it is keyed on that flag, so the checked mark follows selection changes made elsewhere.
        val selectionChanged = impl.changed(isSelectedItem)
        var checkEffect = impl.M()
        if (selectionChanged || checkEffect === empty) {
            checkEffect = `ComposeCheckBoxKt$ComposeBottomSheetCheckBox$1$1`(isSelectedItem, updateCheckStatus, uiChecked, null)
            impl.h0(checkEffect)
        }
        impl.q(false)
        S_2.d(impl, isSelectedItem, checkEffect as Function2<*, *, *>)

        // The status effect is created once and keyed on the current checked value.
        val checkedValue: Boolean = uiChecked.value
        impl.X(-1820667178)
        var statusEffect = impl.M()
        if (statusEffect === empty) {
            statusEffect = `ComposeCheckBoxKt$ComposeBottomSheetCheckBox$2$1`(updateCheckStatus, null)
            impl.h0(statusEffect)
        }
        impl.q(false)
        S_2.d(impl, checkedValue, statusEffect as Function2<*, *, *>)

        impl.X(-1820664923)
        var textColorState = impl.M()
        if (textColorState === empty) {
            // The text colour state is created once and holds uiChecked itself, so it does not
            // need rebuilding when the mark changes.
            textColorState = e_2.t(
                `ComposeCheckBoxKt$ComposeBottomSheetCheckBox$textColor$2$1`(true, checkedColor, uncheckedColor, disabledColor, uiChecked)
            )
            impl.h0(textColorState)
        }
        val textColor = textColorState as State<*>
        impl.q(false)

        impl.X(-1820651895)
        // The change checks are joined with "or" instead of "||" so each one runs on every pass
        // and the composer's stored values stay in step. A change in disableConditions,
        // disableIdSet, element or model rebuilds the disable effect.
        val disableKeysChanged = impl.i(disableConditions) or impl.changed(true) or impl.i(disableIdSet) or
            impl.i(element) or impl.i(model)
        var disableEffect = impl.M()
        if (disableKeysChanged || disableEffect === empty) {
            disableEffect = `ComposeCheckBoxKt$ComposeBottomSheetCheckBox$3$1`(
                disableConditions, true, disableIdSet, element, model, enabled, null
            )
            impl.h0(disableEffect)
        }
        impl.q(false)
        S_2.e(true, disableIdSet, disableConditions, disableEffect as Function2<*, *, *>, impl)

        // The header effect is keyed on the number of header conditions (null when there is no
        // list) and is rebuilt when the condition list or the element changes.
        val headerCount: Int? = headerConditions?.size()
        impl.X(-1820596287)
        val headerKeysChanged = impl.i(headerConditions) or impl.i(element)
        var headerEffect = impl.M()
        if (headerKeysChanged || headerEffect === empty) {
            headerEffect = `ComposeCheckBoxKt$ComposeBottomSheetCheckBox$4$1`(headerConditions, element, isHeader, null)
            impl.h0(headerEffect)
        }
        impl.q(false)
        S_2.d(impl, headerCount, headerEffect as Function2<*, *, *>)

        // The row content receives every remembered state together with selectedSet, vmSelector,
        // selectData, selectedIds and the result callback.
        e_2.a(
            c5_2.a.b(U1.d_2.f),
            q_2.c(
                -509011048,
                `ComposeBottomSheetKt$ComposeListSelection$3$1$1`(
                    isEmployee,
                    modifier,
                    model,
                    selectedSet,
                    isHeader,
                    true,
                    element,
                    uiChecked,
                    enabled,
                    true,
                    uiName,
                    textColor,
                    model,
                    vmSelector,
                    singleSelection,
                    selectData,
                    selectedIds,
                    result
                ),
                impl
            ),
            impl,
            56
        )
        impl.q(false)
    }
}

// 按 selectType 取出列表项的 id
@Suppress("UNCHECKED_CAST")
private fun convertItemId(item: Map<String, Any?>?, selectType: String?): String? {
    // A ResponseAction element uses its condition as the id; a null element gives null.
    val value: Any? = item
    if (value is ResponseAction) return value.condition
    val map = (item ?: return null) as Map<String?, Any?>

    // 取第一个值不为空的字段
    fun firstFilledKey(vararg keys: String?): String? =
        keys.firstOrNull { !map[it]?.toString().isNullOrEmpty() }

    // valueOf(null) is null, so when no listed key has a filled value the id is null.
    fun valueOf(key: String?): String? = if (key != null) map[key]?.toString() else null

    // Examples: for "currency", a map with an empty code and value "USD" yields "USD". "enum" and
    // "hourPay" read one key through joinToString, giving an empty string instead of null when it
    // is missing. "polymerizationFlowState" joins value and name with ", ". "employee" takes the
    // first of userId or id whose String, Int, Long or Double value isUsefulValue accepts.
    // "actualControllers" uses the whole map's text. Any other type tries the null key, then id,
    // hash and value.
    return when (selectType) {
        "caseContractList" -> valueOf(firstFilledKey("id"))
        "actions" -> valueOf(firstFilledKey("name", "value"))
        "comboBox" -> valueOf(firstFilledKey("value", "id"))
        "caseSerialId" -> valueOf(firstFilledKey("sequenceNumber"))
        "case" -> valueOf(firstFilledKey("id"))
        "enum" -> arrayOf("key").joinToString { key -> map[key]?.toString() ?: "" }
        "nickName" -> valueOf(firstFilledKey("id"))
        "invoiceCaseClient" -> valueOf(firstFilledKey("id"))
        "currency" -> valueOf(firstFilledKey("code", "value", "id"))
        "hourPay" -> arrayOf("rate").joinToString { key -> map[key]?.toString() ?: "" }
        "organization" -> valueOf(firstFilledKey("id", "officeId"))
        "employee" -> valueOf(
            arrayOf("userId", "id").firstOrNull { key ->
                when (val field = map[key]) {
                    is String -> isUsefulValue(field)
                    is Int -> isUsefulValue(field)
                    is Long -> isUsefulValue(field)
                    is Double -> isUsefulValue(field)
                    else -> false
                }
            }
        )
        "entityNames" -> valueOf(firstFilledKey("id", "name"))
        "actualControllers" -> map.toString()
        "polymerizationFlowState" -> arrayOf("value", "name").joinToString { key -> map[key]?.toString() ?: "" }
        else -> valueOf(firstFilledKey(null, "id", "hash", "value"))
    }
}

/*
 * Draws a clickable square icon that moves the selection one step forward through a list of loaded
 * items. On a click it sets the shared increase flag, asks findIndex for the current position and
 * looks at the next entry. If that entry is loaded, it derives a condition string from it
 * according to the model's selectType and passes item and condition to the view model's
 * setSelection. Otherwise it launches a coroutine on the main dispatcher with the list, the
 * current index, the view model, the model and maxIdNumber.
 */
package com.vallalin.fdwork.compose.widget.base

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import com.vallalin.fdwork.R
import com.vallalin.fdwork.model.compose.ModelFlex
import com.vallalin.fdwork.model.response.ResponseAction
import com.vallalin.fdwork.template.base.ModelTemplateConvertToIdClosure23
import com.vallalin.fdwork.template.base.ModelTemplateConvertToIdClosure24
import com.vallalin.fdwork.template.base.ModelTemplateConvertToIdClosure25
import com.vallalin.fdwork.template.base.isUsefulValue

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import app.usecase.FormViewModel

// 增加序号图标组件，点击后增加序号，如果下一条数据已加载则直接选中，否则在协程中获取下一条数据
internal class ComposeCaseSerialIdIncreaseIcon(
    private val sizeBox: Dp,
    private val enabled: Boolean,
    private val findIndex: () -> Int,
    private val requestItems: SnapshotStateList<Any?>,
    private val modelFlex: ModelFlex,
    private val vmSelector: FormViewModel,
    private val scopeFetch: CoroutineScope,
    private val increase: MutableState<Boolean>,
    private val maxIdNumber: MutableIntState,
) : @Composable (() -> Unit) {
    @Composable
    override fun invoke() {
        // When enabled is false, no click handler is attached, so neither the selection branch nor
        // the fetch branch can run.
        Box(
            modifier = Modifier
                .size(sizeBox)
                .background(
                    MaterialTheme.colorScheme.background,
                    RoundedCornerShape(topEnd = 4.dp, bottomEnd = 4.dp),
                )
                .clickable(enabled = enabled) {
                    // The flag is set before either branch, so the display text gets true
                    // whichever path supplies the next item.
                    increase.value = true
                    // findIndex is called at click time, not at composition, so it reflects the
                    // position reached after earlier clicks.
                    val currIndex = findIndex()
                    // getOrNull guards the end of the list. With three items and a current index
                    // of 2, index 3 is out of range, gives null and takes the fetch branch; a
                    // stored null element does the same. If findIndex returns -1, index 0 selects
                    // the first item.
                    val item = requestItems.getOrNull(currIndex + 1)
                    if (item != null) {
                        // The new selection holds only the next item.
                        val items = mutableSetOf(item)
                        val selectType = modelFlex.selectType
                        // A ResponseAction supplies its own condition field, a Map is read by key
                        // according to selectType, and any other item type gives null.
                        val condition: String? = when (item) {
                            is ResponseAction -> item.condition
                            is Map<*, *> -> {
                                @Suppress("UNCHECKED_CAST")
                                val map = item as Map<String?, Any?>

                                // 取第一个有值的键对应的值
                                fun firstFilledValue(vararg keys: String?): String? =
                                    keys.firstOrNull { !map[it]?.toString().isNullOrEmpty() }
                                        ?.let { map[it]?.toString() }

                                // Each select type lists keys to try in order, and
                                // firstFilledValue returns the value of the first key whose string
                                // form is non-empty. For example, for currency with code empty and
                                // value USD, the result is USD. Unknown types try a null key, then
                                // id, hash and value; actualControllers uses the string of the
                                // whole map.
                                when (selectType) {
                                    "caseContractList" -> firstFilledValue("id")
                                    "actions" -> firstFilledValue("name", "value")
                                    "comboBox" -> firstFilledValue("value", "id")
                                    "caseSerialId" -> firstFilledValue("sequenceNumber")
                                    "case" -> firstFilledValue("id")
                                    "enum" -> arrayOf("key").joinToString(
                                        transform = ModelTemplateConvertToIdClosure25(item),
                                    )
                                    "nickName" -> firstFilledValue("id")
                                    "invoiceCaseClient" -> firstFilledValue("id")
                                    "currency" -> firstFilledValue("code", "value", "id")
                                    "hourPay" -> arrayOf("rate").joinToString(
                                        transform = ModelTemplateConvertToIdClosure24(item),
                                    )
                                    "organization" -> firstFilledValue("id", "officeId")
                                    "employee" -> arrayOf("userId", "id").firstOrNull {
                                        // Only String, Int, Long and Double values are tested with
                                        // isUsefulValue; a missing key or any other type is
                                        // skipped. The chosen key's value is then converted to a
                                        // string.
                                        when (val value = map[it]) {
                                            is String -> isUsefulValue(value)
                                            is Int -> isUsefulValue(value)
                                            is Long -> isUsefulValue(value)
                                            is Double -> isUsefulValue(value)
                                            else -> false
                                        }
                                    }?.let { map[it]?.toString() }
                                    "entityNames" -> firstFilledValue("id", "name")
                                    "actualControllers" -> item.toString()
                                    "polymerizationFlowState" -> arrayOf("value", "name").joinToString(
                                        transform = ModelTemplateConvertToIdClosure23(item),
                                    )
                                    else -> firstFilledValue(null, "id", "hash", "value")
                                }
                            }
                            else -> null
                        }
                        // Item and condition are passed as new one-element mutable sets, with the
                        // condition converted to a string first.
                        vmSelector.setSelection(items, mutableSetOf(condition.toString()))
                    } else {
                        // When the next item is not yet in the list, the block runs in scopeFetch
                        // on Dispatchers.Main. It receives the index that was current at the
                        // click, not the next one, along with maxIdNumber.
                        scopeFetch.launch(
                            Dispatchers.Main,
                            block = ComposeCaseSerialIdComposeCaseSerialIdClosure5x1x2x1x1x2x1(
                                requestItems,
                                currIndex,
                                vmSelector,
                                modelFlex,
                                maxIdNumber,
                            ),
                        )
                    }
                },
            contentAlignment = Alignment.Center,
        ) {
            // The icon is tinted with the theme's primary color over the background color set on
            // the box.
            Icon(
                imageVector = ImageVector.vectorResource(R.drawable.ic_increase),
                contentDescription = "increase",
                tint = MaterialTheme.colorScheme.primary,
            )
        }
    }
}

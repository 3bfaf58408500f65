/*
 * Draws a selection text field that shows the current set of selected ids, with a leading control,
 * an increase icon and an animated name label as its trailing action. The class holds the shared
 * state and passes it to all three pieces: the increase flag, the list of loaded items, the index
 * lookup and the view model. Because of this, any press on an icon and the label text act on the
 * same values. It keeps no state of its own beyond what the caller hands in.
 */
package com.vallalin.fdwork.compose.widget.base

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp

import com.vallalin.fdwork.compose.widget.base.text.ComposeSelectionTextField
import com.vallalin.fdwork.model.compose.ModelFlex
import com.vallalin.fdwork.template.widget.resize

import kotlinx.coroutines.CoroutineScope

import app.usecase.FormViewModel

import java.util.HashMap

// 用于处理案件序号选择表单组件
internal class ComposeCaseSerialIdComposeCaseSerialIdClosure5x1(
    private val selectionIdSet: State<Set<String>?>,
    private val modelFlex: ModelFlex,
    private val sauryKeyMap: HashMap<String, String>,
    private val validateFlag: Int,
    private val sizeBox: Dp,
    private val enabled: Boolean,
    private val findIndex: () -> Int,
    private val requestItems: SnapshotStateList<Any?>,
    private val vmSelector: FormViewModel,
    private val inFirstIndex: State<Boolean>,
    private val increase: MutableState<Boolean>,
    private val scopeFetch: CoroutineScope,
    private val maxIdNumber: MutableIntState,
    private val displayName: MutableState<String?>,
) : @Composable (() -> Unit) {
    /**
     * Reading selectionIdSet.value inside this composable makes a change to that State recompose
     * the field with the new set. The set may be null, and null is passed through to the field
     * unchanged.
     */
    @Composable
    override fun invoke() {
        // The same increase MutableState goes to the leading control, the increase icon and the
        // display text, so a click on an icon can change what the label receives. The leading and
        // trailing action lambdas build a new wrapper on each composition and call it with their
        // own receiver scope. The trailing icon is passed as the composable object itself.
        ComposeSelectionTextField(
            modifier = Modifier.fillMaxWidth(),
            inputModifier = Modifier
                .size(12.resize(375)),
            model = modelFlex,
            actions = sauryKeyMap,
            valueWrapper = selectionIdSet.value,
            leadingIcon = { ComposeCaseSerialIdComposeCaseSerialIdClosure5x1x1(
                sizeBox = sizeBox,
                enabled = enabled,
                findIndex = findIndex,
                requestItems = requestItems,
                modelFlex = modelFlex,
                vmSelector = vmSelector,
                inFirstIndex = inFirstIndex,
                increase = increase,
            ).invoke(this) },
            trailingIcon = ComposeCaseSerialIdIncreaseIcon(
                sizeBox = sizeBox,
                enabled = enabled,
                findIndex = findIndex,
                requestItems = requestItems,
                modelFlex = modelFlex,
                vmSelector = vmSelector,
                scopeFetch = scopeFetch,
                increase = increase,
                maxIdNumber = maxIdNumber,
            ),
            validateKey = validateFlag,
            trailingAction = { ComposeCaseSerialIdDisplayText(
                displayName = displayName,
                increase = increase,
            ).invoke(this) },
        )
    }
}

package com.vallalin.fdwork.compose.widget.base

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.vallalin.fdwork.compose.anim.AnimationBox
import com.vallalin.fdwork.compose.handler.handlerRules.handlerRuleByType
import com.vallalin.fdwork.compose.widget.base.ComposeContentText
import com.vallalin.fdwork.model.compose.ModelFlex
import com.vallalin.fdwork.template.widget.resize
import app.usecase.FormViewModel

@Composable
internal fun RowScope.ComposeSelectorContent(
    spinnerData: State<Collection<*>?>,
    model: ModelFlex,
    selectionDataSet: State<Collection<*>?>,
    sauryKeyMap: HashMap<String, String>,
    enabled: Boolean,
    disableIdSet: HashSet<String>,
    vmSelector: FormViewModel,
    singleSelection: Boolean,
    selectionIdSet: State<MutableSet<Any>>,
    onConfirm: (Set<String>, Set<Any>) -> Unit,
) {
    Box(
        Modifier
            .weight(1f)
            .padding(vertical = 20.resize()), contentAlignment = Alignment.TopStart) {
        // 2: spinner source still empty and not being fetched, 1: selections to show, 0: nothing to show
        val setting = when {
            spinnerData.value.isNullOrEmpty() && !model.fetchingTypeSpinner -> 2
            (!spinnerData.value.isNullOrEmpty() || model.fetchingTypeSpinner) && !selectionDataSet.value.isNullOrEmpty() -> 1
            else -> 0
        }
        val rules = model.handlerRuleByType()

        when (setting) {
            2 -> {
                ComposeContentText(
                    text = "LoadWithThreeDot",
                    map = sauryKeyMap,
                )
            }

            1 -> {
                AnimationBox(
                    duration = 500
                ) {
                }
            }

            else -> {}
        }
    }
}

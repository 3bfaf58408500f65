/*
 * Single-choice form field. The selector view model is obtained through Koin with the key
 * initKeySpinner(item), so calls that produce the same key share one instance and its selected
 * ids. Both that id set and the item's spinner data are observed as LiveData state, so the group
 * recomposes when either one changes. ComposeRadioGroupComposeRadioGroupClosure4 draws the buttons
 * from those states.
 */
package com.vallalin.fdwork.compose.widget.base

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Modifier
import app.usecase.FormViewModel
import com.vallalin.fdwork.compose.handler.handlerRules.rememberValidateError
import com.vallalin.fdwork.model.compose.ModelFlex
import com.vallalin.fdwork.template.widget.hMargin
import com.vallalin.fdwork.template.widget.initKeySpinner
import com.vallalin.fdwork.view_model.BaseViewModel
import org.koin.compose.viewmodel.koinViewModel

// Form field of a single choice: the spinner data as radio buttons, the selection kept in the item's selector view model
@Suppress("UNCHECKED_CAST")
@Composable
fun ComposeRadioGroup(
    modifier: Modifier = Modifier,
    item: ModelFlex,
    viewModel: BaseViewModel? = null,
    sauryKeyMap: HashMap<String, String>,
    validate: Int = 0,
) {
    val vmSelector: FormViewModel = koinViewModel(key = initKeySpinner(item))
    val selectionIdSet = vmSelector.selectedIds.observeAsState()
    // The cast only changes the static type passed to the closure; the list elements stay untyped.
    val spinnerData = item.spinnerData.observeAsState() as State<List<Any>?>
    val hasError = rememberValidateError(item, validate, viewModel)

    Column(modifier = Modifier.then(modifier).fillMaxWidth().padding(horizontal = hMargin())) {
        ComposeTitleText(textKey = item.keyTitle, sauryKeyMap = sauryKeyMap, isMustFill = item.required)
        // The closure is invoked with the Column scope as its receiver, between the title and the
        // optional error text.
        ComposeRadioGroupComposeRadioGroupClosure4(selectionIdSet, spinnerData, item, vmSelector)(this)
        if (hasError) ComposeValidateText(modelFlex = item, sauryKeyMap = sauryKeyMap)
    }
}

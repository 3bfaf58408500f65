package app.action

import action.ActionList
import app.form.BaseFormViewModel

/**
 * Observer body of a form's launcher [list]; [kind] 1: the form's data came, the model takes it
 * ([BaseFormViewModel.onDataChanged]) and lays its fields out again.
 */
class ResultCallback(val kind: Int, val viewModel: BaseFormViewModel, val list: ActionList<Any?>) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        if (kind == 1 && value != null) {
            viewModel.onDataChanged(list.value)
            viewModel.refAct.get()?.let { viewModel.updateForm(it) }
        }
    }
}

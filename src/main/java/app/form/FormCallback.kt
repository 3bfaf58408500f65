package app.form

/**
 * Observer body of a form's launchers: [kind] 0, the field groups changed: validate again;
 * 1, a picked value came: lay the fields out again.
 */
class FormCallback(val viewModel: BaseFormViewModel, val kind: Int) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        // A launcher's first, empty value is no change
        value ?: return
        when (kind) {
            0 -> viewModel.validateForm()
            else -> viewModel.refAct.get()?.let { viewModel.updateForm(it) }
        }
    }
}

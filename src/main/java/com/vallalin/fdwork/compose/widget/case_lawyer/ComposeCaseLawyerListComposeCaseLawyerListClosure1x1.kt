/*
 * Composable lambda that renders ComposeCaseLawyerList only when its argument is true; false or
 * null renders nothing. It builds validation rules from the model and the current validateFlag
 * value.
 */
package com.vallalin.fdwork.compose.widget.case_lawyer

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import com.vallalin.fdwork.compose.handler.handlerRules.handlerRules
import com.vallalin.fdwork.model.compose.ModelFlex
import com.vallalin.fdwork.view_model.BaseViewModel

internal class ComposeCaseLawyerListComposeCaseLawyerListClosure1x1(
    private val model: ModelFlex,
    private val validateFlag: State<Int?>,
    private val lawyerList: Any?,
    private val viewModel: BaseViewModel,
    private val isForm: Boolean
) : @Composable (Boolean?) -> Unit {
    @Composable
    override fun invoke(p1: Boolean?) {
        if (p1 == true) {
            // A null validateFlag value counts as 0, both as the rules key here and as the flag
            // passed below.
            val rules = handlerRules(model = model, key = validateFlag.value ?: 0)
            // The safe cast checks only that lawyerList is a MutableList, so any other value
            // reaches the list as null.
            @Suppress("UNCHECKED_CAST")
            ComposeCaseLawyerList(
                viewModel = viewModel,
                model = model,
                isForm = isForm,
                lawyerList = (lawyerList as? MutableList<Map<String, Any>>),
                rules = rules,
                validateFlag = validateFlag.value ?: 0
            )
        }
    }
}

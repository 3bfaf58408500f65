/*
 * Supplies the content for one lazy list item by rendering a single member as a ComposeCaseLawyer.
 * It passes on the list's view model, navigator, filter type and flags unchanged.
 */
package com.vallalin.fdwork.compose.widget.case_lawyer

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.form.ComposeNavigator
import com.vallalin.fdwork.view_model.BaseViewModel
import enums.CaseLawyerFilter

internal class ComposeCaseLawyerListComposableDescCaseLawyerClosure1x1x1x7x1x1x1x1(
    private val viewModel: BaseViewModel,
    private val vmNav: ComposeNavigator,
    private val member: Map<String, Any?>,
    private val type: CaseLawyerFilter,
    private val enabled: Boolean,
    private val isForm: Boolean,
    private val validateFlag: Int
) : @Composable (LazyItemScope) -> Unit {
    @Composable
    override fun invoke(lazyItemScope: LazyItemScope) {
        // Each item fills the full row width, and enabled reaches the child as isEnable while the
        // other arguments keep their names.
        ComposeCaseLawyer(
            modifier = Modifier.fillMaxWidth(1.0F),
            viewModel = viewModel,
            vmNav = vmNav,
            member = member,
            type = type,
            isEnable = enabled,
            isForm = isForm,
            validateFlag = validateFlag
        )
    }
}

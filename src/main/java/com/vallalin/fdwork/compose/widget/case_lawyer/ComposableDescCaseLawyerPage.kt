/*
 * Pager page composable that draws one case-lawyer card: a full-width ComposeCommonCard whose
 * height depends on the filter type and form mode, holding ComposableDescCaseLawyerPageContent
 * built for the current page index. All constructor values are handed to that content unchanged;
 * type and isForm also choose the card height.
 */
package com.vallalin.fdwork.compose.widget.case_lawyer

import androidx.compose.foundation.pager.PagerScope
import enums.CaseLawyerFilter
import androidx.compose.runtime.Composable
import app.form.ComposeNavigator as NavigationViewModel
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.ui.Modifier
import androidx.compose.runtime.snapshots.SnapshotStateMap
import com.vallalin.fdwork.compose.widget.base.ComposeCommonCard
import com.vallalin.fdwork.model.compose.ModelFlex
import com.vallalin.fdwork.template.widget.resize
import com.vallalin.fdwork.view_model.BaseViewModel

internal class ComposableDescCaseLawyerPage(
    private val type: CaseLawyerFilter,
    private val isForm: Boolean,
    private val groupKeys: List<ModelFlex>,
    private val tags: List<String>,
    private val memberData: SnapshotStateMap<String, MutableList<Map<String, Any>>>,
    private val viewModel: BaseViewModel,
    private val validateFlag: Int,
    private val vmNav: NavigationViewModel,
    private val enabled: Boolean
) : @Composable (PagerScope, Int) -> Unit {

    @OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)
    @Composable
    override fun invoke(pager: PagerScope, page: Int) {
        val modifier = Modifier.fillMaxWidth(1.0f)
        // On each composition of the card body, the content lambda creates a new
        // ComposableDescCaseLawyerPageContent and invokes it, passing the pager's page index
        // through.
        ComposeCommonCard(
            modifier.height(
                resize(
                    // the default type is taller when shown as a form
                    when (type) {
                        // DEFAULT with isForm true gives resize(211, 375); DEFAULT with isForm
                        // false, or any other filter, gives resize(201, 375).
                        CaseLawyerFilter.DEFAULT -> if (isForm) {
                            211
                        } else 201
                        else -> 201
                    },
                    375
                )
            ),
            resize(5, 375),
            false,
            false,
            false,
            false,
            content = { ComposableDescCaseLawyerPageContent(
                    groupKeys,
                    page,
                    tags,
                    memberData,
                    viewModel,
                    type,
                    isForm,
                    validateFlag,
                    vmNav,
                    enabled
                )() }
        )
    }
}

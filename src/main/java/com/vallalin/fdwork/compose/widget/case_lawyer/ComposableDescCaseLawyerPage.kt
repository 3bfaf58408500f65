package com.vallalin.fdwork.compose.widget.case_lawyer

import C.PagerScope
import I1.CaseLawyerFilter
import R.Composer
import W1.NavigationViewModel
import Z.ComposableLambdaKt
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.ui.Modifier
import c0.w_2
import com.vallalin.fdwork.compose.widget.base.ComposeCommonCard
import com.vallalin.fdwork.model.compose.ModelFlex
import com.vallalin.fdwork.template.widget.resize
import com.vallalin.fdwork.view_model.BaseViewModel

internal class ComposableDescCaseLawyerPage(
    private val type: CaseLawyerFilter,
    private val isForm: Boolean,
    private val groupKeys: List<ModelFlex>,
    private val tags: List<String>,
    private val memberData: w_2,
    private val viewModel: BaseViewModel,
    private val validateFlag: Int,
    private val vmNav: NavigationViewModel,
    private val enabled: Boolean
) : (PagerScope, Int, Composer, Int) -> Unit {

    override fun invoke(pager: PagerScope, page: Int, composer: Composer, changed: Int) {
        val modifier = SizeKt.f(Modifier, 1.0f)
        ComposeCommonCard(
            SizeKt.h(
                modifier,
                resize(
                    // the default type is taller when shown as a form
                    when (type) {
                        CaseLawyerFilter.DEFAULT -> if (isForm) {
                            211
                        } else 201
                        else -> 201
                    },
                    375,
                    composer,
                    48,
                    0
                )
            ),
            resize(5, 375, composer, 54, 0),
            false,
            false,
            false,
            false,
            0L,
            null,
            null,
            ComposableLambdaKt.c(
                -699286447,
                ComposableDescCaseLawyerPageContent(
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
                ),
                composer
            ),
            composer,
            805306368,
            508
        )
    }
}

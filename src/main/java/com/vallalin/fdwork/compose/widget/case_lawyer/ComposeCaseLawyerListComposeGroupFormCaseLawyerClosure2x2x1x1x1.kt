/*
 * Runs as a suspend block that moves work onto the IO dispatcher. invoke calls
 * withContext(Dispatchers.IO) with a
 * ComposeCaseLawyerListComposeGroupFormCaseLawyerClosure2x2x1x1x1x1 instance as the block, and
 * hands it all seven captured values unchanged.
 */
package com.vallalin.fdwork.compose.widget.case_lawyer

import X1.j_2
import c0.t_2
import c0.w_2
import com.vallalin.fdwork.model.compose.ModelFlex
import com.vallalin.fdwork.view_model.BaseViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class ComposeCaseLawyerListComposeGroupFormCaseLawyerClosure2x2x1x1x1 (
        private val sameAsInCharge: Boolean,
        private val memberData: w_2,
        private val vmSelector: j_2,
        private val currentModel: ModelFlex,
        private val currentMembers: t_2,
        private val onUpdate: (ModelFlex, List<Map<String, Any?>>) -> Unit,
        private val viewModel: BaseViewModel?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // withContext suspends until the inner block finishes, so invoke returns only after that
        // work is done, and any exception it throws is rethrown here.
        withContext(
            Dispatchers.IO,
            ComposeCaseLawyerListComposeGroupFormCaseLawyerClosure2x2x1x1x1x1(
                sameAsInCharge,
                memberData,
                vmSelector,
                currentModel,
                currentMembers,
                onUpdate,
                viewModel
            )
        )
    }
}

/*
 * Renders a small EqualDistribution button whose click reruns the allocation for the current
 * members with sizeChanged forced to true. The size-tracking closure makes this same call but
 * passes true only when the member count changes. The work runs on the IO dispatcher in a scope
 * tied to this composition, so leaving the composition cancels an unfinished run.
 */
package com.vallalin.fdwork.compose.widget.case_lawyer

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import app.action.AllocationUtils
import com.vallalin.fdwork.compose.widget.base.button.ComposeThemeColorBtn
import com.vallalin.fdwork.template.widget.resize
import com.vallalin.fdwork.view_model.BaseViewModel
import enums.ButtonType
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal class ComposeCaseLawyerListComposableDescCaseLawyerClosure1x1x1x1x4(
    private val members: List<Map<String, Any?>>?,
    private val viewModel: BaseViewModel,
    private val key: String
) : @Composable (AnimatedVisibilityScope) -> Unit {
    @Composable
    override fun invoke(animatedVisibilityScope: AnimatedVisibilityScope) {
        // Remembered so recompositions reuse one scope instead of creating a new one each time.
        val scope = rememberCoroutineScope()
        ComposeThemeColorBtn(
            modifier = Modifier.height(resize(24, 375)),
            text = "EqualDistribution",
            btnType = ButtonType.FilledColorBtn,
        ) {
            // 以 sizeChanged = true 调用 distributeAllocationRatios
            if (members != null) {
                // A null member list makes the click do nothing.
                scope.launch(Dispatchers.IO) {
                    AllocationUtils.distributeAllocationRatios(
                        viewModel,
                        key = key,
                        members = members,
                        sizeChanged = true
                    )
                }
            }
        }
    }
}

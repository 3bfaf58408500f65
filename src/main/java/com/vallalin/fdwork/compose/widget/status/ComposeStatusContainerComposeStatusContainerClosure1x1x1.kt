/*
 * Sets csrRelationType from the view model's init info, falling back to the flow name of a flex
 * item of type 31. If the init info is null, the state is left unchanged.
 */
package com.vallalin.fdwork.compose.widget.status

import androidx.compose.runtime.MutableState
import com.vallalin.fdwork.model.compose.ModelFlex
import com.vallalin.fdwork.template.config_json.initInfoByViewModel
import com.vallalin.fdwork.template.widget.getFieldValue
import com.vallalin.fdwork.view_model.BaseViewModel
import kotlinx.coroutines.CoroutineScope

internal class ComposeStatusContainerComposeStatusContainerClosure1x1x1(
    private val viewModel: BaseViewModel,
    private val flexItems: List<ModelFlex>?,
    private val csrRelationType: MutableState<String?>,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // Empty strings count as missing, so a blank field still reaches the fallback. If the
        // fallback also finds nothing, the state becomes null.
        initInfoByViewModel(viewModel)?.let { init ->
            var relationType = getFieldValue(init, "csrRelationType")?.toString()?.takeIf { it.isNotEmpty() }

            // Fall back to the flow name of the first flex item of type 31
            if (relationType == null) {
                relationType = flexItems?.find { it.type == 31 }?.flowName
            }

            csrRelationType.value = relationType
        }
    }
}

/*
 * Builds Koin injection parameters from the context, the item map and the views of the container
 * config, passed in that order.
 */
package com.vallalin.fdwork.compose.related_party

import android.content.Context
import com.vallalin.fdwork.model.config.ModelConfigJson
import org.koin.core.parameter.ParametersHolder
import org.koin.core.parameter.parametersOf

internal class ComposeCaseRelatedPartiesComposeCaseRelatedPartiesVmClosure1x1x1x1(
    private val context: Context,
    private val item: MutableMap<String?, String?>,
    private val containerConfigJson: ModelConfigJson?
) : Function0<ParametersHolder> {
    override fun invoke(): ParametersHolder {
        // A null config still takes the third slot as null rather than being left out, so later
        // positions keep their place.
        return parametersOf(context, item, containerConfigJson?.views)
    }
}

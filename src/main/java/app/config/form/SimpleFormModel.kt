/*
 * Recomputes the visible and required field groups from configViews against the record in
 * targetState. One recursive walk collects both key lists and the flat view list. handleFormRules
 * is then applied once for visibility and once under the "required" rule. Neither pass receives
 * configJsonMap or extraMap, so the rules see only the views, the keys and the record.
 */
package app.config.form

import android.content.Context
import app.compose.lambda.ComposeLambda
import app.di.CallbackDispatcher
import app.form.FormViewModel
import com.vallalin.fdwork.model.compose.ModelFlex
import com.vallalin.fdwork.template.config_json.getConfigViewRecursive
import com.vallalin.fdwork.template.config_json.handleFormRules

class SimpleFormModel(mActivity: Context, mRequest: MutableMap<*, *>) : FormViewModel(mActivity, mRequest) {

    private val pageCallback = CallbackDispatcher(this, 17)
    private val dataLoader = ComposeLambda(15, this, mActivity)

    override val infoTransform get() = dataLoader
    override val defaultValidator get() = pageCallback

    override fun updateForm(context: Context) {
        val visibleKeys = mutableListOf<String>()
        val requiredKeys = mutableListOf<String>()
        val flexList = mutableListOf<ModelFlex>()

        // With configViews null, both passes run over empty lists.
        configViews?.let {
            it.getConfigViewRecursive(visibleKeys, requiredKeys, flexList)
        }

        updateVisibleGroup(
            context.handleFormRules(
                modelList = flexList,
                model = targetState.value as MutableMap<*, *>,
                condition = visibleKeys
            )
        )

        updateMustFillGroup(
            context.handleFormRules(
                "required",
                flexList,
                targetState.value as MutableMap<*, *>,
                requiredKeys
            )
        )
    }
}

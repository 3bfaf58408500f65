/*
 * Backs a page built from a config. updateViewModel takes either a ModelConfigJson or a record
 * map. A config is loaded into configHolder, along with the page title and the allowed action
 * names. A record is filled from parameters before the base class handles it. onDataChanged turns
 * incoming data into pairs of description views and data views for the config's views of selected
 * types, and publishes them through permissionLauncher. updateForm recomputes visible groups
 * against createLauncher's value. Both read configHolder, so they find no views before a config
 * arrives.
 */
package app.config.form

import android.app.Activity
import android.content.Context
import app.di.CallbackDispatcher
import app.di.TaggedSupplier
import app.filter.ActionFilter
import app.form.BaseFormViewModel
import app.form.ComposeNavigator
import app.model.nav.KeyPrefixer
import action.ActionList as ConfigPageState
import com.vallalin.fdwork.compose.page.config.PageConfigSupplier
import com.vallalin.fdwork.model.compose.ModelFlex
import com.vallalin.fdwork.model.config.ModelConfigJson
import com.vallalin.fdwork.template.base.initDescModelFlex
import com.vallalin.fdwork.template.config_json.configJsonKeyPermission
import com.vallalin.fdwork.template.config_json.createDescModelFlex
import com.vallalin.fdwork.template.config_json.getConfigViewRecursive
import com.vallalin.fdwork.template.config_json.handleFormRules
import com.vallalin.fdwork.template.config_json.initConfigJson
import com.vallalin.fdwork.template.widget.setFieldValue

class ConfigViewModel(
    vmNav: ComposeNavigator,
    context: Context,
) : BaseFormViewModel(vmNav, context) {

    val navigator = vmNav

    var pageConfig: PageConfigSupplier? = null

    // run after a save or an action succeeded (CallbackDispatcher 16)
    var callback: (() -> Unit)? = null

    private val flexCallback = CallbackDispatcher(this, 16)

    val configHolder = ConfigPageState<ModelConfigJson>(null)

    override fun onDataChanged(value: Any?) {
        // The cast lets null through, which buildFlexPairs treats as nothing to do; a non-null
        // value that is not a HashMap fails the cast.
        val data = value as HashMap<String, Any?>?
        buildFlexPairs(data)
    }

    private fun buildFlexPairs(data: HashMap<String, Any?>?) {
        data ?: return
        // Only views whose type is in this list become pairs. With no config loaded, the result is
        // null and permissionLauncher is set to null.
        val modelFlexes = configHolder.value?.views?.filter {
            it.type in arrayOf(2, 7, 11, 21, 26, 47, 50, 67, 14, 15, 53, 54, 36, 37, 38)
        }
        val pairs = modelFlexes?.map {
            val tabName = if (it.type == 14) {
                it.textKey.takeIf { t -> !t.isNullOrEmpty() }
            } else {
                null
            }
            val descFlex = data.initDescModelFlex(
                placeholderKey = it.placeholderKey,
                permissionKey = configJsonKeyPermission(it),
                editable = false,
                model = it,
                configJsonMap = configJsonMap,
                viewModel = this
            )
            // Types 14 and 15 give their child views as data views, and every other type gives
            // itself. Only a type 14 view with a non-empty textKey gets a tab prefix.
            val dataFlex = if (it.type == 14 || it.type == 15) {
                it.views
            } else {
                mutableListOf(it)
            }
            // The five key fields are rewritten through KeyPrefixer(tabName) on the ModelFlex
            // objects themselves, so the change also shows in configHolder's views.
            if (!tabName.isNullOrEmpty()) {
                val prefix = KeyPrefixer(tabName)
                dataFlex?.forEach { g ->
                    g.textKey = prefix(g.textKey)
                    g.textName = prefix(g.textName)
                    g.keyOutput = prefix(g.keyOutput)
                    g.keyOutputName = prefix(g.keyOutputName)
                    g.tag = prefix(g.tag)
                }
            }
            Pair(
                descFlex,
                data.createDescModelFlex(dataFlex, refAct.get(), sauryKeyMap, configJsonMap, false, this)
            )
        }?.toMutableList()
        // One pair per selected view, in config order: the description view first, then its data
        // views.
        permissionLauncher.value = pairs
    }

    override fun onCleared() {
        super.onCleared()
        configHolder.clear()
    }

    override val actionHandler get() = flexCallback

    override fun updateForm(context: Context) {
        val visibilityKeys = mutableListOf<String>()
        val modelList = mutableListOf<ModelFlex>()
        val views = configHolder.value?.views
        views?.getConfigViewRecursive(visibilityKeys, null, modelList)
        updateVisibleGroup(
            context.handleFormRules(
                modelList = modelList,
                model = createLauncher.value as MutableMap<*, *>,
                condition = visibilityKeys,
                configJsonMap = configJsonMap
            )
        )
    }

    override fun updateViewModel(value: Any?) {
        when (value) {
            is ModelConfigJson -> {
                // configHolder and configJsonMap are handed to initConfigJson with the config;
                // buildFlexPairs and updateForm read their views from configHolder afterwards.
                initConfigJson(configHolder, configJsonMap, value, refAct.get(), navigator = navigator)
                titleKey.value = value.pageNameKey
                // Actions are only offered outside of audit mode
                if (navigator.getProcessType(refAct.get() as Activity?) != "audit") {
                    // Action names are deduplicated into a set. Names matched by ActionFilter(2),
                    // (3) and (4) are dropped when the config lacks an edit path, a rollback
                    // workflow name or a workflow name, respectively.
                    value.actionJsonModel?.mapNotNull { it.name }?.toHashSet()?.let { actions ->
                        if (value.editPathJsonModel.isNullOrEmpty()) {
                            actions.removeAll(ActionFilter(2))
                        }
                        if (value.rollbackWorkflowName.isNullOrEmpty()) {
                            actions.removeAll(ActionFilter(3))
                        }
                        if (value.workflowName.isNullOrEmpty()) {
                            actions.removeAll(ActionFilter(4))
                        }
                        // In audit mode this line is not reached, and actionMap keeps its earlier
                        // value.
                        actionMap.value = actions
                    }
                }
            }

            is MutableMap<*, *> -> {
                // Each parameter is written into the record. A null or empty value is replaced by
                // the navigator's string parameter of the same key when that parameter is
                // non-empty. Example: {"code": ""} with a navigation parameter code=A7 ends with
                // code set to "A7".
                val paramMap = lazy(TaggedSupplier(this, 9)).value as Map<String, Any?>?
                paramMap?.forEach { (sKey, sValue) ->
                    if (sValue != null) {
                        value.setFieldValue(sKey, sValue)
                    }
                    if (sValue == null || sValue == "") {
                        val param = navigator.getStringParam(refAct.get(), sKey)?.takeIf { it.isNotEmpty() }

                        param?.apply {
                            value.setFieldValue(sKey, param)
                        }
                    } else {
                        value.setFieldValue(sKey, sValue)
                    }
                }
                super.updateViewModel(value)
                configJsonMap["info"] = value
                // A record without an id takes the navigator's "id" parameter, read with a null
                // activity.
                if (value["id"] == null) {
                    (value as MutableMap<String, Any?>)["id"] = navigator.getStringParam(null, "id")
                }
            }
        }
    }
}

/*
 * Serves one card in a list of records that share a config's views. The card keeps its own copies
 * of those views, filled with its record's values, so setting one card's parent key leaves the
 * other cards' views unchanged. The copies are built lazily, on the first read of viewsFlow, from
 * formTarget's record. A setKeyParent call made before that read is applied while copying; a later
 * call is applied to the existing copies. updateForm computes visibility over the shared views
 * against formTarget and formMap.
 */
package app.config.form

import android.content.Context
import androidx.compose.runtime.snapshots.SnapshotStateList as MutableItemList
import app.compose.lambda.ComposeLambda
import app.usecase.CardInnerModelFlexHandlerResult
import com.vallalin.fdwork.model.compose.ModelFlex
import com.vallalin.fdwork.model.config.ModelConfigJson
import com.vallalin.fdwork.template.config_json.createDescModelFlex
import com.vallalin.fdwork.template.config_json.getConfigViewRecursive
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import com.vallalin.fdwork.template.config_json.handleFormRules
import com.vallalin.fdwork.template.config_json.initConfigJson

class ViewListModel(context: Context?, model: MutableMap<*, *>, val views: List<ModelFlex>) :
    CardInnerModelFlexHandlerResult(context, model) {

    val editable = true
    var pendingInit = true
    val stateHolder = MutableItemList<Any?>()

    val viewCallback = ComposeLambda(14, this, context)

    var formMap: MutableMap<*, *>? = null

    // The record actions of the page config, shown on each card
    val actions get() = (configJsonMap["config"] as? ModelConfigJson)?.actionJsonModel

    override fun updateForm(context: Context) {
        val visibilityKeys = mutableListOf<String>()
        val modelList = mutableListOf<ModelFlex>()
        // Visibility uses the original shared views, not this card's copies, and no required keys
        // are collected.
        views.getConfigViewRecursive(visibilityKeys, null, modelList)
        updateVisibleGroup(
            context.handleFormRules(
                modelList = modelList,
                model = formTarget.value as MutableMap<*, *>,
                condition = visibilityKeys,
                extraMap = formMap
            )
        )
    }

    override fun updateViewModel(value: Any?) {
        when (value) {
            is ModelConfigJson -> {
                // A config is loaded into configJsonMap only; any other value goes to the base
                // class.
                initConfigJson(configJsonMap = configJsonMap, model = value, context = refAct.get())
            }

            else -> super.updateViewModel(value)
        }
    }

    // The section of the page this card's views belong to: their parentKeyPermission
    var parentKey: String? = null

    /**
     * Tells the lazy copy step whether parentKey was set, so a key that was explicitly set to null
     * is still applied to the copies.
     */
    private var keyParentSet = false

    fun setKeyParent(key: String?) {
        parentKey = key
        keyParentSet = true
        // Before the copies exist, only parentKey is stored, and the lazy block applies it when it
        // runs.
        if (viewsLazy.isInitialized()) viewsState.value.forEach { it.parentKeyPermission = key }
    }

    // each card its own views: the cards of a config's records share its views
    private val viewsLazy = lazy {
        // A formTarget value that is not a map counts as empty. The copies are built once, so
        // later record changes do not rebuild them.
        MutableStateFlow(
            (formTarget.value as? Map<String, Any?>).orEmpty()
                .createDescModelFlex(
                    views.map { copyOf(it).also { c -> if (keyParentSet) c.parentKeyPermission = parentKey } },
                    refAct.get(), sauryKeyMap, configJsonMap, false, this
                )
        )
    }
    private val viewsState by viewsLazy

    /** The card's views, read-only, with the values of its record */
    fun viewsFlow(): StateFlow<List<ModelFlex>> = viewsState
}

/** A view of its own with the fields of [view] */
private fun copyOf(view: ModelFlex): ModelFlex = ModelFlex().also { copy ->
    ModelFlex::class.java.declaredFields.filterNot { java.lang.reflect.Modifier.isStatic(it.modifiers) }
        .forEach { field -> field.isAccessible = true; field.set(copy, field.get(view)) }
}

/*
 * Rebuilds the observable list of ModelFlex containers for one item. It clears the list, builds
 * new entries with createFormModelFlex from the item map and the views of the current config, and
 * then adds them all back.
 */
package com.vallalin.fdwork.compose.widget.base

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList as t_2
import com.vallalin.fdwork.model.config.ModelConfigJson
import com.vallalin.fdwork.model.compose.ModelFlex
import com.vallalin.fdwork.template.config_json.createFormModelFlex
import com.google.gson.Gson
import kotlinx.coroutines.CoroutineScope

internal class ComposeCellCRCheckListFill(
    private val containers: t_2<ModelFlex>,
    private val context: Context,
    private val gson: Gson,
    private val item: Any?,
    private val containerConfigJson: MutableState<ModelConfigJson?>
) {
    operator fun invoke(scope: CoroutineScope) {
        // Clearing first keeps repeated calls from adding duplicate entries.
        containers.clear()

        val map = item as MutableMap<String, Any?>
        // When no config is present, null is passed as configStructureList.
        val json = readConfigJson(containerConfigJson)
        val list = createFormModelFlex(
            context = context,
            gson = gson,
            item = map,
            configStructureList = json?.views
        )

        containers.addAll(list)
    }
}

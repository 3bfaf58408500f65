package com.vallalin.fdwork.compose.handler.base

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.vallalin.fdwork.model.compose.ModelFlex

/**
 * The file groups of a multi-file upload item: its child views. Each group keeps its files as its content and
 * writes its file ids into the item's content map under the group's output key.
 */
@Suppress("UNCHECKED_CAST")
@Composable
fun handlerFileGroups(model: ModelFlex, isForm: Boolean = false): List<ModelFlex> = remember(model, isForm) {
    val target = (model.content as? MutableMap<String, Any?>) ?: HashMap<String, Any?>().also { model.content = it }
    model.views.orEmpty().onEach { group ->
        val key = group.keyOutput ?: group.textKey
        group.enabled = model.enabled && isForm
        if (key != null) group.updateFormStrArr = { ids -> target[key] = ids }
        group.updateFormArr = { files -> group.content = files }
    }
}

/** Registers the file groups of this item with [appendExpandSet], as the item itself is. */
@Composable
fun ModelFlex.handlerFileGroups(appendExpandSet: @Composable (ModelFlex?) -> Unit) {
    handlerFileGroups(this).forEach { appendExpandSet(it) }
}

package com.vallalin.fdwork.model.compose

import com.vallalin.fdwork.model.config.ModelConfigJson

/** A list record opened in the expand sheet: its [index] in the list, the record and the config of its tab */
data class ModelConfigCell(
    val index: Int,
    val item: Map<String, Any?>,
    val configJson: ModelConfigJson?,
)

package com.vallalin.fdwork.compose.widget.status

import com.vallalin.fdwork.model.config.ModelConfigJson

/** Whether the page's cards show their status in colour */
fun hasStatusColor(config: ModelConfigJson): Boolean = config.hasStatusColor

/*
 * Bundles list, detail, request and sorting objects with a config model in one mutable holder.
 */
package com.vallalin.fdwork.model.compose

import app.config.form.ConfigViewModel
import app.paging.RequestDispatcher
import app.usecase.ConfigJsonFormModel
import app.usecase.SortingViewModel
import com.vallalin.fdwork.model.config.ModelConfigJson

/**
 * Every field defaults to null, so callers must null-check before use.
 */
data class ModelTabPage(
    var vmPageList: ConfigJsonFormModel? = null,
    var vmPageDetail: ConfigViewModel? = null,
    var vmRepo: RequestDispatcher? = null,
    var vmSorting: SortingViewModel? = null,
    var configJson: ModelConfigJson? = null
)

package com.vallalin.fdwork.template.config_json

import com.vallalin.fdwork.model.config.ModelConfigJson

/** The key of a page's view models: its page name and path. */
fun initPageKey(configJson: ModelConfigJson): String = "page_${configJson.pageName}_${configJson.path}"

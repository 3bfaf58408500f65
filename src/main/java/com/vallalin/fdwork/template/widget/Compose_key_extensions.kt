package com.vallalin.fdwork.template.widget

import com.vallalin.fdwork.model.compose.ModelFlex

// The keys of a view's expandable section, sticky header and content, called on the view

fun ModelFlex?.initKeyExpand(): String = initKeyExpand(this)

fun ModelFlex.initKeyStickyHeader(): String = initKeyStickyHeader(this)!!

fun ModelFlex.initKeyContent(): String = initKeyContent(this)!!

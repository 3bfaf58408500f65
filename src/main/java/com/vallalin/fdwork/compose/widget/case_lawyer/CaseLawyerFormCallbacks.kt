package com.vallalin.fdwork.compose.widget.case_lawyer

import com.vallalin.fdwork.model.compose.ModelFlex

/** The case-lawyer form's default update callback: does nothing. */
fun ignoreFormUpdate(flex: ModelFlex, values: List<*>) {}

/** The case-lawyer form's default result callback: does nothing. */
fun ignoreFormResult(flex: ModelFlex, values: List<*>) {}

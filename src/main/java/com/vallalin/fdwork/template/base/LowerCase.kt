package com.vallalin.fdwork.template.base

/** The text in lower case (null stays null), for comparing names without regard to case */
fun String?.lowerCase(): String? = this?.lowercase()

package com.vallalin.fdwork.compose.business.home

/** What the navigator runs for the home button: the homepage registers its drawer toggle. */
typealias HomeHandler = () -> Unit

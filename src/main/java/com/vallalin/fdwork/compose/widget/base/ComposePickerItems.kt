package com.vallalin.fdwork.compose.widget.base

/**
 * ComposePicker's wheel repeats its items without end (the list scrolls over far more rows than there are items):
 * the row at [index] shows the item at that index modulo the number of items.
 */
internal fun getItem(items: List<String>, index: Int): String = items[index % items.size]

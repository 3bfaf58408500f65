/*
 * Maps a grid index to its item's content type through the given per-item function; an index
 * outside the list throws.
 */
package com.vallalin.fdwork.compose.business.home

class ItemContentType(private val contentType:(Any)->Any?,private val items:List<Any>):(Int)->Any?{
    override fun invoke(item:Int): Any? {
        return contentType.invoke(items[item])
    }
}

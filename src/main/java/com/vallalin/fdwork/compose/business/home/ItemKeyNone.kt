/*
 * Returns null for any input, so every item gets a null content type.
 */
package com.vallalin.fdwork.compose.business.home

object ItemKeyNone:(Any?)->Any?{
    override fun invoke(any:Any?): Any? {
        return null
    }
}

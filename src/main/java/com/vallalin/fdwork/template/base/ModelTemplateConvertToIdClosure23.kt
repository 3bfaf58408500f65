/*
 * Maps a string key to its value's text in the held Map; a missing key yields "null".
 */
package com.vallalin.fdwork.template.base

class ModelTemplateConvertToIdClosure23(val thisConvertToId: Any?) : (String) -> CharSequence {
    override fun invoke(it: String): CharSequence {
        return (thisConvertToId as Map<*, *>)[it].toString()
    }
}

/*
 * Maps a string key to the text of its value in the held Map; a missing key yields "null".
 */
package com.vallalin.fdwork.template.base

class ModelTemplateConvertToDisplayNameClosure31(val thisConvertToDisplayName: Any?) : (String) -> CharSequence {
    override fun invoke(it: String): CharSequence {
        return (thisConvertToDisplayName as Map<*,*>
                )[it].toString()
    }
}

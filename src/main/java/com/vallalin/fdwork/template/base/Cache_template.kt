/*
 * Resolves display text for a key. It first decodes ASCII placeholder words in the key and looks
 * the result up in this map. If that fails, it re-encodes the original key into a resource-safe
 * name and reads an Android string resource. A found value is then passed to getLocalizeString
 * with the optional property.
 */
package com.vallalin.fdwork.template.base

import android.annotation.SuppressLint
import android.content.Context
import com.vallalin.fdwork.R
import locale.getLocalizeString

fun Map<String, String>.getSauryValue(context: Context?,key: String?, property: String? = null): String? {
    // A null or empty key short-circuits to null, and "app_name" always comes from
    // R.string.app_name, which is null without a context.
    if(key.isNullOrEmpty()) return null
    if(key == "app_name") return context?.getString(R.string.app_name)
    // The map is searched with decoded characters and without a leading Number__ prefix; for
    // example, "Number__12ASCIICOLONa" is looked up as "12:a".
    val safeKey = key.replace("ASCIICOLON",":")
        .replace("ASCIIPERCENT","%")
        .replace("ASCIIAND","&")
        .replace("ASCIILBRACE","(")
        .replace("ASCIIRBRACE",")")
        .replace("ASCIIUNDERLINE","_")
        .replace("ASCIISPACE"," ")

    // An entry of the .po key map is the key's texts by module (see getLocalizeString), whatever the declared type
    return ((this as Map<*, *>)[safeKey.replace("^(Number__)".toRegex(),"")]
        ?: kotlin.runCatching {
            // Encode special characters and a leading number so the key is a valid resource name
            val resKey = key.replace("[.:%&()_ ]".toRegex()) { match ->
                when (val value = match.groupValues.first()) {
                    ":" -> "ASCIICOLON"
                    "%" -> "ASCIIPERCENT"
                    "&" -> "ASCIIAND"
                    "(" -> "ASCIILBRACE"
                    ")" -> "ASCIIRBRACE"
                    "_" -> "ASCIIUNDERLINE"
                    " " -> "ASCIISPACE"
                    else -> value
                }
            }.replace("^\\d+".toRegex()) { "Number__${it.groupValues.first()}" }
            // runCatching is inline, so this return exits getSauryValue itself with null when
            // there is no context, and a failure inside gives null through getOrNull; for example,
            // key "12:a" is turned into "Number__12ASCIICOLONa" for the resource lookup.
            getStringByRes(context ?: return null, resKey)
        }.getOrNull())
        ?.getLocalizeString(property)
}

@Suppress("SameParameterValue")
@SuppressLint("DiscouragedApi")
private fun getStringByRes(context: Context,key: String?): String?{
    // getIdentifier gives 0 for an unknown name and the catch gives -1, and both fail the
    // positive-id check below.
    val id: Int = try {
        key?.let { context.resources.getIdentifier(it, "string", context.packageName) } ?: -1
    } catch (ex: java.lang.Exception) {
        ex.printStackTrace()
        -1
    }
    return if (id > 0) {
        context.getString(id)
    } else {
        null
    }
}


/**
 * Always returns "-" and ignores both the map and the context.
 */
fun Map<String, String>.getUnFilledText(context: Context? = null): String {
    return "-"
}

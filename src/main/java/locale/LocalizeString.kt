package locale

/**
 * A KOIN_KEYMAP entry is the key's texts by .po module (module -> text): the one of [property] if it has
 * one, else the first; a plain string is its own text.
 */
fun Any.getLocalizeString(property: String?): String? =
    if (this is Map<*, *>) ((if (property.isNullOrEmpty()) null else this[property]) ?: values.firstOrNull())?.toString()
    else toString()

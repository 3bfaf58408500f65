package app.model.nav

/**
 * Puts a tab's name before the field keys of the views under it ("tab.key"), so they read the tab's part of the record
 */
class KeyPrefixer(val prefix: String) : (String?) -> String? {
    override fun invoke(key: String?): String? = key?.let { "$prefix.$it" }
}

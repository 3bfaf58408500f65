/*
 * Pairs a name with optional detail and prints only the name.
 */
package app.labels

data class Label(val name: String, val detail: String?) {

    /**
     * Labels with the same name but different detail print identically.
     */
    override fun toString(): String {
        return name
    }

    companion object {
        val UNKNOWN = Label("UNKNOWN", null)
    }
}

package app.config

/** How values passed to a form go into its record: over every value, or only into empty fields */
enum class MergeMode {
    REPLACE,
    REPLACE_IF_EMPTY,
}

package constants

/** Order of the list's sort field; UNSPECIFIED when no sort is chosen */
enum class SortOrder {
    UNSPECIFIED,
    ASC,
    DESC,
}

package state

/** What a config page shows: a record's detail or its apply / edit / process form */
enum class PageType { DETAIL, FORM }

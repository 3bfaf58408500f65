package util

/** The pattern of a status to leave out */
fun buildRegex(pattern: String): Regex = Regex(pattern)

/** Whether [text] holds a match of this pattern */
fun Regex.regexMatch(text: String?): Boolean = text != null && containsMatchIn(text)

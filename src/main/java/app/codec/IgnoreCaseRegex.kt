package app.codec

import java.util.regex.Pattern

/**
 * The string as a case-insensitive regex, wrapped in a group unless it already is one
 * (the same rule as the request interceptor's private helper in template/repo/Repo_template.kt).
 */
fun String.toIgnoreCaseRegex(): Regex {
    val wrappedValue = if (Pattern.matches("""\(.*\)""", this)) this else "($this)"
    return Regex("(?i)$wrappedValue")
}

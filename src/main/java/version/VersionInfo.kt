package version

/** A dotted version name ("1.0.179"), compared part by part as numbers; a missing part counts as 0. */
class VersionInfo(name: String?) : Comparable<VersionInfo> {
    private val parts = name.orEmpty().split('.').map { it.trim().toIntOrNull() ?: 0 }

    override fun compareTo(other: VersionInfo): Int {
        for (i in 0 until maxOf(parts.size, other.parts.size)) {
            val diff = parts.getOrElse(i) { 0 }.compareTo(other.parts.getOrElse(i) { 0 })
            if (diff != 0) return diff
        }
        return 0
    }
}

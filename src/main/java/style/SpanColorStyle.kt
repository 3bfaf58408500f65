package style

/** How a highlighted keyword is coloured: its text, or its background. */
enum class SpanColorStyle { Text, Background }

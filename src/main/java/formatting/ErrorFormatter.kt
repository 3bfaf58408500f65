package formatting

/** The error text shown for a failed envelope without its own message: the status code followed by "HasError". */
object ErrorFormatter {
    @JvmStatic
    fun format(status: Int, text: String?): String = "$status${text.orEmpty()}"
}

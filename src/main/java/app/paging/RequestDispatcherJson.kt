package app.paging

import com.google.gson.Gson

// The names under which the time-sheet widgets' request closures reach the dispatcher's Gson and its failure display.

/** The dispatcher's Gson as the request closures call it: the type first when reading. */
class JsonConverter(private val gson: Gson) {
    fun toJson(value: Any?): String = gson.toJson(value)

    fun <T> fromJson(type: Class<T>, json: String?): T? = json?.let { gson.fromJson(it, type) }
}

/** The dispatcher's Gson (its repository), as the request closures name it. */
val RequestDispatcher.jsonConverter: JsonConverter get() = JsonConverter(repository)

/** Same as [jsonConverter]. */
val RequestDispatcher.converter: JsonConverter get() = JsonConverter(repository)

/** Shows a failed request on [model]'s page (the dispatcher's when null), its snackbar too when [showError]. */
suspend fun RequestDispatcher.handleError(model: com.vallalin.fdwork.view_model.BaseViewModel?, showError: Boolean, error: Throwable?) =
    showFailure(model ?: viewModel, showError, error)

/*
 * Shows a Material3 snackbar fed by LiveData sources. An optional caller-supplied message and its
 * format arguments go to the view model's snackError. The view model's snackContentID and
 * errorData become text for the SnackbarHost, with String content taking priority and exceptions
 * mapped to localized text by type. After a snackbar is dismissed, the form view model's handler
 * or validator receives the content and the sources are reset to null. The container color
 * animates between error and default colors depending on which source produced the text.
 */
package com.vallalin.fdwork.compose.widget.popup

import com.google.gson.Gson as p_2
import androidx.lifecycle.MutableLiveData as b_2
import androidx.compose.animation.animateColorAsState
import androidx.compose.material3.Snackbar
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.SnackbarResult
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import com.vallalin.fdwork.R
import com.vallalin.fdwork.template.base.getSauryValue
import com.vallalin.fdwork.view_model.BaseViewModel
import exception.MessageException
import app.form.BaseFormViewModel
import app.form.FormViewModel
import org.json.JSONObject
import org.koin.compose.koinInject
import retrofit2.HttpException
import theme.ThemeColors
import java.io.IOException
import java.net.ProtocolException
import java.net.SocketTimeoutException
import java.util.concurrent.CancellationException

@Composable
fun ComposeSnackBar(
    viewModel: BaseViewModel,
    gson: p_2? = koinInject<p_2>(),
    mSnackError: b_2<String>? = null,
    mSnackError2: b_2<Array<Any>>? = null
) {
    val context = LocalContext.current
    // These stay null when no LiveData is passed, so the first effect's keys are then null and it
    // does nothing.
    val defaultSnackError = mSnackError?.observeAsState()
    val defaultSnackErrorArgs = mSnackError2?.observeAsState()
    val snackContentData = viewModel.snackContentID.observeAsState()
    val snackError = viewModel.errorData.observeAsState()
    val snackBarHostState = remember { SnackbarHostState() }
    // Set by the second effect before showing text, so the animated color below follows whether an
    // error produced it.
    val isErrorState = remember { mutableStateOf(false) }
    val snackColor by animateColorAsState(
        if (isErrorState.value) ThemeColors.errorSnackColor else ThemeColors.defaultSnackColor,
        label = "snackContainer"
    )
    // Restarts when the message or its arguments change; missing arguments are spread as an empty
    // array into the vararg.
    LaunchedEffect(defaultSnackError?.value, defaultSnackErrorArgs?.value) {
        defaultSnackError?.value?.let { message ->
            viewModel.snackError(context, message, *(defaultSnackErrorArgs?.value ?: arrayOf()))
            // The message is reset to null after 500 ms, so a later identical message is seen as a
            // change and triggers the effect again.
            withContext(Dispatchers.Default) {
                delay(500L)
            }
            mSnackError?.value = null
        }
    }
    // A restart cancels any showSnackbar still waiting, so the dismissal handling below runs only
    // for a snackbar that actually finishes.
    LaunchedEffect(snackContentData.value, snackError.value) {
        val textOrResId = snackContentData.value
        val error = snackError.value
        val  snackContent = when {
            // String content wins even when an error is also set; a non-String value such as a
            // resource id falls through to the error check.
            textOrResId is String -> {
                isErrorState.value = false
                // The sauryKeyMap lookup result is used, or the raw text itself when the lookup
                // returns null.
                viewModel.sauryKeyMap.getSauryValue(context, textOrResId) ?: textOrResId
            }
            error != null -> {
                isErrorState.value = true
                var errorMessage: String? = null
                // ProtocolException and SocketTimeoutException are IOException subclasses, so they
                // must be matched before the IOException branch.
                when (error) {
                    is ProtocolException -> errorMessage =
                        context.getString(R.string.ProtocolException)
                    is CancellationException -> {}
                    is SocketTimeoutException -> errorMessage =
                        context.getString(R.string.RequestTimeOut)
                    is IOException -> {
                        // An IOException whose message is exactly "Canceled" leaves errorMessage
                        // null, so no snackbar appears.
                        if ("Canceled" != error.message) {
                            errorMessage =
                                "${context.getString(R.string.HasError)}:${error.message}"
                        }
                    }
                    is HttpException -> {
                        if (gson != null) {
                            // The server puts its error text into the "msg" field of the error body
                            errorMessage = runCatching {
                                // For an error body of {"msg":"Invalid token"} the snackbar shows
                                // "Invalid token"; a missing body, non-JSON text or a missing key
                                // falls back to the generic text.
                                error.response()?.errorBody()?.string()?.let { JSONObject(it).getString("msg") }
                            }.getOrNull()
                                ?: "${context.getString(R.string.HasError)}:${error.message}"
                        }
                    }
                    is MessageException -> errorMessage = error.message
                    else -> errorMessage =
                        "${context.getString(R.string.HasError)}:${error.message}"
                }
                // A null result means nothing is shown for this error.
                errorMessage
            }
            else -> {
                isErrorState.value = false
                null
            }
        }

        snackContent?.apply {
            // Suspends until the snackbar is dismissed or its action is performed; only dismissal
            // triggers the follow-up.
            when(snackBarHostState.showSnackbar(this)){
                SnackbarResult.Dismissed -> {
                    // Receives the original content, which is null when an error produced the
                    // text.
                    when(viewModel){
                        is BaseFormViewModel -> viewModel.actionHandler.invoke(textOrResId)
                        is FormViewModel -> viewModel.defaultValidator?.invoke(textOrResId)
                    }
                    // LiveData values are set on the main dispatcher, which setValue requires.
                    withContext(Dispatchers.Main) {
                        mSnackError?.value = null
                        viewModel.errorData.value = null
                        viewModel.snackContentID.value = null
                        viewModel.errorData.value = null
                    }
                }
                else -> {/* Do nothing */}
            }
        }
    }

    SnackbarHost(
        hostState = snackBarHostState,
        snackbar = { data ->
            Snackbar(
                snackbarData = data,
                containerColor = snackColor,
                contentColor = Color.White
            )
        }
    )
}

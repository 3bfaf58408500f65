package com.vallalin.fdwork.compose.widget.popup

import I3.p_2
import L1.b_2
import N.c6
import N.e6
import N.g6
import N.o6
import N.p6
import R.S_2
import R.e_2
import X4.I_2
import X4.O_2
import X4.V_2
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import app.compose.sheet.o
import com.vallalin.fdwork.R
import com.vallalin.fdwork.template.base.getSauryValue
import com.vallalin.fdwork.view_model.BaseViewModel
import exception.MessageException
import app.form.BaseFormViewModel
import app.form.FormViewModel
import org.json.JSONObject
import org.koin.compose.koinInject
import r.z0_2
import retrofit2.HttpException
import theme.ThemeColors
import app.action.LocaleUtils
import app.codec.T2_2
import app.codec.n2_2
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
    val defaultSnackError = mSnackError?.let { T2_2.a(it) }
    val defaultSnackErrorArgs = mSnackError2?.let { T2_2.a(it) }
    val snackContentData = T2_2.a(viewModel.snackContentID)
    val snackError = T2_2.a(viewModel.errorData)
    val snackBarHostState = remember { g6() }
    val isErrorState = remember { e_2.E(false) }
    val snackColor by z0_2.a(
        if (isErrorState.value) ThemeColors.errorSnackColor else ThemeColors.defaultSnackColor,
        label = "snackContainer"
    )
    S_2.f(defaultSnackError?.value, defaultSnackErrorArgs?.value) {
        defaultSnackError?.value?.let { message ->
            viewModel.snackError(context, message, *(defaultSnackErrorArgs?.value ?: arrayOf()))
            I_2.p(V_2.a) {
                O_2.a(500L)
            }
            mSnackError?.i(null)
        }
    }
    S_2.f(snackContentData.value, snackError.value) {
        val textOrResId = snackContentData.value
        val error = snackError.value
        val  snackContent = when {
            textOrResId is String -> {
                isErrorState.value = false
                viewModel.sauryKeyMap.getSauryValue(context, textOrResId) ?: textOrResId
            }
            error != null -> {
                isErrorState.value = true
                var errorMessage: String? = null
                when (error) {
                    is ProtocolException -> errorMessage =
                        LocaleUtils.format(6, context.getString(R.string.ProtocolException), null)
                    is CancellationException -> {}
                    is SocketTimeoutException -> errorMessage =
                        LocaleUtils.format(6, context.getString(R.string.RequestTimeOut), null)
                    is IOException -> {
                        if (!n2_2.a(n2_2.b("Canceled"), error.message)) {
                            errorMessage =
                                "${LocaleUtils.format(6, context.getString(R.string.HasError), null)}:${error.message}"
                        }
                    }
                    is HttpException -> {
                        if (gson != null) {
                            // The server puts its error text into the "msg" field of the error body
                            errorMessage = runCatching {
                                error.response()?.errorBody()?.string()?.let { JSONObject(it).getString("msg") }
                            }.getOrNull()
                        }
                    }
                    is MessageException -> errorMessage = error.message
                    else -> errorMessage =
                        "${LocaleUtils.format(6, context.getString(R.string.HasError), null)}:${error.message}"
                }
                errorMessage
            }
            else -> {
                isErrorState.value = false
                null
            }
        }

        snackContent?.apply {
            when(snackBarHostState.a(e6(this))){
                p6.Dismissed -> {
                    when(viewModel){
                        is BaseFormViewModel -> viewModel.actionHandler.invoke(textOrResId)
                        is FormViewModel -> viewModel.defaultValidator?.invoke(textOrResId)
                    }
                    I_2.p(o.a) {
                        mSnackError?.i(null)
                        viewModel.errorData.value = null
                        viewModel.snackContentID.value = null
                        viewModel.errorData.value = null
                    }
                }
                else -> {/* Do nothing */}
            }
        }
    }

    c6.b(
        hostState = snackBarHostState,
        snackbar = { data ->
            o6.c(
                data = data,
                containerColor = snackColor,
                contentColor = Color.White
            )
        }
    )
}

/*
 * Persists a successful login. On the IO dispatcher, it copies the request's username and password
 * fields into the "user" shared preferences, converts the response to ResponseLogin and stores the
 * expiry and tokens, then sets the completion flag.
 */
package com.vallalin.fdwork.compose.business.login

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.core.content.edit
import com.vallalin.fdwork.model.response.login.ResponseLogin
import com.vallalin.fdwork.template.widget.getFieldValue
import com.google.gson.Gson
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.action.AuthPreferences

internal suspend fun contentLoginComplete(
    response: Any?,
    context: Context?,
    keyUserName: String,
    keyPassword: String,
    gson: Gson,
    requestDelegate: State<Any>,
    loginCompleteDelegate: MutableState<Boolean>
) {
    withContext(Dispatchers.IO) {
        requestDelegate.value.getFieldValue(
            keyUserName
        )?.toString().also {
            // With a null context the chain short-circuits and nothing is stored; the core-ktx
            // edit block applies its changes asynchronously.
            context?.getSharedPreferences("user", Context.MODE_PRIVATE)?.edit {
                putString("account", it)
            }
        }

        requestDelegate.value.getFieldValue(
            keyPassword
        )?.toString().also {
            context?.getSharedPreferences("user", Context.MODE_PRIVATE)?.edit {
                putString("password", it)
            }
        }

        // Serializing and then re-parsing turns an untyped response, such as a map, into
        // ResponseLogin; a null result skips all three token writes.
        gson.fromJson(gson.toJson(response), ResponseLogin::class.java)?.apply {
            AuthPreferences.saveExpirationTime(
                context,
                expiresIn
            )

            AuthPreferences.saveRefreshToken(
                context,
                token
            )

            AuthPreferences.saveToken(
                context,
                tokenType,
                token
            )
        }
    }
    // This is set after withContext returns, so observers see completion only once every write
    // above has been issued.
    loginCompleteDelegate.value = true
}

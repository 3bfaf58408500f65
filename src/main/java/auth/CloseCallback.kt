package auth

import android.content.Context
import com.google.gson.Gson
import com.vallalin.fdwork.template.repo.refreshAccessToken
import okhttp3.Authenticator
import okhttp3.Request
import okhttp3.Response
import okhttp3.Route

/** Answers a 401 of the firm's API by refreshing the access token and sending the request again with it. */
class CloseCallback(private val context: Context, private val gson: Gson) : Authenticator {
    override fun authenticate(route: Route?, response: Response): Request? {
        val token = context.refreshAccessToken(gson)?.takeIf { it.isNotEmpty() && it != response.request.header("Authorization") } ?: return null
        return response.request.newBuilder().header("Authorization", token).build()
    }
}

/*
 * Builds the app's OkHttp layer and a few call-site helpers: one unwraps a common API response,
 * one wraps a suspend call in an IO flow, and others fill in request headers. initOkHttpClient
 * installs three interceptors that run in the order they are added. The first rewrites the
 * placeholder base URL, the second sets headers chosen by the request's String tag or host, and
 * the third may refresh the access token once and resend a failed request. Token refresh and
 * re-login run synchronously on a separate client built by initBuilder. Their results are kept in
 * the "login" SharedPreferences, which the interceptors read again on each request.
 */
package com.vallalin.fdwork.template.repo

import timber.log.Timber
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import auth.CloseCallback
import com.vallalin.fdwork.R
import com.vallalin.fdwork.model.request.RequestLogin
import com.vallalin.fdwork.model.response.ResponseCommon
import com.vallalin.fdwork.model.response.login.ResponseLogin
import com.vallalin.fdwork.view_model.BaseViewModel
import com.google.gson.Gson
import com.google.gson.Gson as p
import exception.ApiException
import android.content.Context
import java.util.Date
import java.util.concurrent.TimeUnit
import java.util.regex.Pattern
import okhttp3.Cache
import okhttp3.Dispatcher
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * Success needs both the success flag and status 200; the payload is response, or result when
 * response is null. The default onFailure throws only when a context is passed, using msg if it is
 * non-empty and otherwise the status followed by the HasError string. For example, status 401 with
 * no msg gives "401" plus that text. Without a context, failures are ignored.
 */
inline fun <reified T> ResponseCommon<out T>.checkAndProceed(
    context: Context? = null,
    onSuccess: (T) -> Unit = {},
    onFailure: (status: Int) -> Unit = {
        if (context != null) throw ApiException(msg?.takeIf { it.isNotEmpty() } ?: "$it${context.getString(R.string.HasError)}") }
) {
    if (success && status == 200) {
        onSuccess((response ?: result) as T)
    } else {
        onFailure(status)
    }
}

fun <S> emitFlow(
    errorModel: BaseViewModel? = null,
    onError: (suspend (Throwable) -> Unit)? = null,
    implEmit: suspend () -> S
): Flow<S> {
    // flowOn runs implEmit on Dispatchers.IO, and each collection emits exactly one value,
    // implEmit's result.
    val flow = flow { emit(implEmit()) }.flowOn(Dispatchers.IO)
    // catch is attached only when errorModel is non-null; otherwise exceptions reach the
    // collector. With errorModel but no onError, errors are swallowed and the flow completes
    // without emitting.
    if (errorModel != null) {
        // The error handler is built here and attached to the returned flow
        val errorHandler: suspend (Throwable) -> Unit = { throwable -> onError?.invoke(throwable) }
        return flow.catch { errorHandler(it) }
    }
    return flow
}

private fun getUserAgent(): String {
    // Falls back to "Android" when the http.agent system property is absent; otherwise a fixed app
    // token is appended to it.
    return System.getProperty("http.agent")?.plus(" EfSnake/1.0.179") ?: "Android"
}

/**
 * header() replaces existing values, and the token is sent exactly as given, with no scheme prefix
 * added.
 */
fun Context.initAccessToken(request: Request, token: String) =
    request.newBuilder()
        .header("Authorization", token)
        .header("User-Agent", getUserAgent())
        .build()

/**
 * The client built here has none of the interceptors from initOkHttpClient, so refresh and
 * re-login calls never re-enter the retry logic.
 */
private fun Context.initBuilder() =
    OkHttpClient.Builder().apply {
        // 10 MiB HTTP response cache in the app's cache directory.
        cache(Cache(cacheDir, 10 * 1024 * 1024))
        initTimeout()
        createSSLSocketFactory()

        dispatcher(
            Dispatcher().apply {
            // OkHttp applies these dispatcher limits only to enqueued calls; the refresh code here
            // uses execute().
            maxRequests = 200
            maxRequestsPerHost = 100
        })
    }

/**
 * The language comes from the "language" value in "user_config", or else from the device's first
 * locale. Only the headers named in headerKey are set, and Connection is always set. The same
 * builder is returned so calls can be chained.
 */
fun Request.Builder.initHeaders(context: Context, token: String?, vararg headerKey: String): Request.Builder {
    // 获取本地化语言
    val locale = context.getSharedPreferences("user_config", Context.MODE_PRIVATE)?.getString("language", null)
        ?: context.resources.configuration.locales[0].language

    // 直接构建所有的 Accept-Language 值
    val languages = mutableListOf("zh-Hans,zh", "en") // 固定的基本语言数组

    // sortBy is stable and the match gets key -1, so it moves to the front. For "en" the order
    // becomes en, zh-Hans,zh. For "zh" or "fr" the order stays unchanged.
    languages.sortBy { if (it == locale || it == "zh-Hans,zh" && locale == "zh") -1 else 1 }

    val acceptLanguageList = mutableListOf<String>()

    // 一次性生成 Accept-Language 值，包括加权因子
    languages.forEachIndexed { index, lang ->
        val weight = 0.9 - index * 0.1 // 权重按顺序递减
        // Weights fall by 0.1 per position, so the first entry gets q=0.9 and the second q=0.8.
        acceptLanguageList.add("$lang;q=$weight")
    }

    // Only the first entry is kept, so the header is, for example, "en;q=0.9".
    val acceptLanguage = acceptLanguageList.take(1).joinToString(separator = ",")

    // Each requested key is applied in turn; any key that applyHeader does not know sets nothing.
    headerKey.forEach { key ->
        applyHeader(headerKey, this, token, acceptLanguage, key)
    }
    header("Connection", "close")
    return this
}

/**
 * The Authorization header is skipped for a null or empty token. Content-Type here is always
 * octet-stream.
 */
private fun applyHeader(headers: Array<out String>, builder: Request.Builder, token: String?, language: String, key: String) {
    if (key in headers) {
        when (key) {
            "User-Agent" -> builder.header(key, getUserAgent())
            "Accept-Encoding" -> builder.header(key, "gzip, deflate, br")
            "Authorization" -> if(!token.isNullOrEmpty()) builder.header(key, token)
            "Accept-Language" -> builder.header(key, language)
            "Content-Type" -> builder.header(key, "application/octet-stream")
            "Content-Disposition" -> builder.header(key, "attachment")
        }
    }
}

fun initOkHttpClient(client: OkHttpClient.Builder, context: Context, gson: Gson) {
    // 动态获取 Base URL
    val getBaseUrl: () -> String = { selectBaseUrl(context) }
    // The pattern is case-insensitive, and the text is used as a regex, so its dots match any
    // character.
    val regexDomain = "https://baseUrl/".toIgnoreCaseRegex()

    client.initTimeout()

    client.addInterceptor { chain ->
        val originalRequest = chain.request()
        val newRequest = originalRequest.newBuilder().apply {
            // 动态替换 base URL
            url(originalRequest.url.toString().replace(regexDomain, getBaseUrl()).toHttpUrlOrNull() ?: originalRequest.url)
        }.build()
        chain.proceed(newRequest)
    }

    client.addInterceptor { chain ->
        runCatching {
            val originalRequest = chain.request()
            val headerBuilder = originalRequest.newBuilder()
            // A null tag falls to else, while "no_auth" leaves the headers untouched.
            when(chain.request().tag(String::class.java)){
                "download" -> {
                    headerBuilder.initHeaders(context, context.getSharedPreferences("login", Context.MODE_PRIVATE)?.getString("token", ""),
                        "User-Agent", "Accept-Encoding", "Content-Type", "Content-Disposition")
                }
                "no_auth" -> Unit
                "reset_password" ->{
                    headerBuilder.initHeaders(context, context.getSharedPreferences("login", Context.MODE_PRIVATE)?.getString("token", ""),
                        "User-Agent")
                }
                else -> {
                    val url = originalRequest.url.toString()
                    // Requests to these two hosts get only User-Agent, so the token and language
                    // are never sent to them.
                    if(url.containsMatch("^https?://files.storage.example.*".toIgnoreCaseRegex())
                    || url.containsMatch("^https?://www.partner.example.*".toIgnoreCaseRegex()))
                    {
                        headerBuilder.initHeaders(context, context.getSharedPreferences("login", Context.MODE_PRIVATE)?.getString("token", ""),
                            "User-Agent")
                    } else {
                        headerBuilder.initHeaders(context, context.getSharedPreferences("login", Context.MODE_PRIVATE)?.getString("token", ""),
                            "User-Agent", "Authorization", "Accept-Language")
                    }
                }
            }
            // Any exception thrown in the block makes the interceptor send the original,
            // unmodified request instead.
            chain.proceed(headerBuilder.build())
        }.getOrElse { chain.proceed(chain.request()) }
    }

    client.authenticator(CloseCallback(context, gson))

    client.addInterceptor req@{ chain ->
        runCatching {
            val request = chain.request()
            val requestBuilder = request.newBuilder()
            var response = chain.proceed(request)
            val url = request.url.toString()

            // Tenant and login endpoints, and paths containing write verbs such as Create or
            // Update, return their first response without any retry.
            if (url.containsMatch(".*api/services/app/Account/IsTenantAvailable".toIgnoreCaseRegex())
                || url.containsMatch(".*api/TokenAuth/Authenticate".toIgnoreCaseRegex())
                || url.containsMatch(".*api/TokenAuth/QQAuthenticate".toIgnoreCaseRegex())
                || url.containsMatch(".*api/TokenAuth/GetQQUserInfo".toIgnoreCaseRegex())
                || url.containsMatch(".*api/TokenAuth/GetWeiboUserInfo".toIgnoreCaseRegex())
                || url.containsMatch(".*api/TokenAuth/GetWechatUserInfo".toIgnoreCaseRegex())
                || url.containsMatch(".*api/.*/(Apply|Put|Update|Create|Process|Batch|ReceiveTag|Entry).*".toIgnoreCaseRegex())) {
                return@req response
            }
            // The tags "process" and "creation" turn retry off; a null tag leaves it on.
            val retryEnabled = chain.request().tag(String::class.java).let{ it != "process" && it != "creation" }
            var retryCount = 0

            // retryCount < 1 allows at most one resend.
            while (!response.isSuccessful && retryCount < 1 && retryEnabled) {
                retryCount++
                val bodyJson = response.body?.string()

                runCatching {
                    // expiration_time is compared with the current time in milliseconds, and a
                    // missing value reads as 0, which always forces a refresh. When the token has
                    // not expired, a refresh happens only for an unauthorized flag in the body, or
                    // for a 500 whose body mentions AuthenticationHandler.
                    if (Date().time > (context.getSharedPreferences("login", Context.MODE_PRIVATE)?.getLong("expiration_time", 0L) ?: 0L)) {
                        context.refreshAccessToken(gson).let{ token ->
                            requestBuilder.initHeaders(context, token, "User-Agent", "Authorization", "Accept-Language")
                        }
                    } else {
                        // Parse or refresh errors are caught by the inner runCatching, so the
                        // resend still happens.
                        val result = gson.fromJson(bodyJson, ResponseCommon::class.java) as ResponseCommon<*>?
                        if (result?.isUnAuthorizedRequest == true || response.code == 500 && bodyJson?.contains("AuthenticationHandler") == true) {
                            context.refreshAccessToken(gson).let{ token ->
                                requestBuilder.initHeaders(context, token, "User-Agent", "Authorization", "Accept-Language")
                            }
                        }
                    }
                }
                // Releases the failed response before proceed is called again on the same chain.
                response.close()
                // requestBuilder carries new headers only if a refresh happened; otherwise the
                // same request is sent again.
                response = chain.proceed(requestBuilder.build())
            }
            response
        }.getOrElse { chain.proceed(chain.request()) }
    }

    client.createSSLSocketFactory()
}

/**
 * A null receiver never matches.
 */
private fun String?.containsMatch(regex: Regex): Boolean {
    return this != null && regex.containsMatchIn(this)
}

/**
 * A stored url_domain always wins. Otherwise an account containing "test" in any case, such as
 * "Tester01", selects the QA host, and any other account selects the work host.
 */
fun selectBaseUrl(context: Context?): String {
    context?.getSharedPreferences("login", Context.MODE_PRIVATE)?.getString("url_domain", null)?.let { return it }
    val account = context?.getSharedPreferences("user", Context.MODE_PRIVATE)?.getString("account", null)
    return when{
        account.containsMatch("test".toIgnoreCaseRegex()) -> "https://qa-api.company.example/"
        else -> "https://work-api.company.example/"
    }
}

/**
 * Pattern.matches needs the whole message to match, and "." stops at line breaks, so only
 * single-line brace-wrapped text is pretty-printed with an indent of 2. Other messages under
 * 100,000 characters are logged at VERBOSE (priority 2) with the placeholder replaced by
 * function(), and longer ones are dropped.
 */
private fun logMessage(function: () -> String, message: String) {
    if (Pattern.matches("""\{.*\}""", message)) {
        val printer = Timber
        if (message.isNotEmpty()) {
            try {
                val json = message.trim()
                if (json.startsWith("{")) {
                    printer.i(JSONObject(json).toString(2))
                    return
                }
                if (json.startsWith("[")) {
                    printer.i(JSONArray(json).toString(2))
                    return
                }
                printer.log(6, "Invalid Json")
            } catch (e: JSONException) {
                printer.log(6, "Invalid Json")
            }
            return
        }
        printer.i("Empty/Null json content")
    } else if (message.length < 100_000) {
        Timber.log(2, message.replace("https://baseUrl/".toIgnoreCaseRegex(), function()))
    }
}

/**
 * The string is wrapped in a group unless it is already fully parenthesised, then (?i) is
 * prefixed. For example, "test" becomes "(?i)(test)".
 */
internal fun String.toIgnoreCaseRegex(): Regex {
    // Check if the value is enclosed in parentheses, if not, wrap it in parentheses
    val wrappedValue = if (Pattern.matches("""\(.*\)""", this)) this else "($this)"
    // Combine the case-insensitive flag with the wrapped value regex
    val regexPattern = "(?i)$wrappedValue" // (?i) enables case-insensitivity
    return Regex(regexPattern) // Create a Regex pattern using the provided string
}

/**
 * Shared by the main client and the refresh client, with connect at 15 s, read at 30 s and write
 * at 25 s.
 */
private fun OkHttpClient.Builder.initTimeout() {
    connectTimeout(15L, TimeUnit.SECONDS)
    readTimeout(30L, TimeUnit.SECONDS)
    writeTimeout(25L, TimeUnit.SECONDS)
}

/**
 * Returns null with no network call when no refresh token is stored. A 200 with a body is parsed
 * as the login response. A 404 or 500 triggers a re-login from the saved "third_party" model, and
 * any other code yields null. Exceptions are printed and swallowed. The return value is always
 * read back from the "login" preferences, not from the response.
 */
fun Context.refreshAccessToken(gson: Gson): String? {
    val refreshToken = getSharedPreferences("login", Context.MODE_PRIVATE)?.getString("refreshToken", "")
        ?.takeIf { it.isNotEmpty() } ?: return null

    val mediaType = "application/json; charset=utf-8".toMediaTypeOrNull()
    val refreshTokenRequest = Request.Builder()
        .initHeaders(this, null, "User-Agent")
        .url("${selectBaseUrl(this)}api/login/refreshtoken?token=$refreshToken")
        .get()
        .build()

    val okhttpClient = this.initBuilder().build()
    try {
        val refreshTokenResponse = okhttpClient.newCall(refreshTokenRequest).execute()
        val refreshTokenBody = refreshTokenResponse.body?.string()

        val responseLogin = when {
            refreshTokenResponse.code == 200 && refreshTokenBody.isNullOrEmpty().not() -> gson.fromJson(refreshTokenBody, ResponseLogin::class.java) as ResponseLogin?
            refreshTokenResponse.code == 404 || refreshTokenResponse.code == 500 -> getSharedPreferences("third_party", Context.MODE_PRIVATE)
                ?.let { preferences ->
                    val model = preferences.getString("model", "{}")
                    preferences.getString("type", null)
                    // When nothing is saved, the "{}" default gives an empty RequestLogin.
                    gson.fromJson(model, RequestLogin::class.java) as RequestLogin?
                }.let { requestLoginModel ->
                    restartLogin(mediaType, requestLoginModel, gson)
                }
            else -> null
        }
        responseLogin.saveTokenInfo(this)
    } catch (e: Exception) {
        e.printStackTrace()
    }

    return getSharedPreferences("login", Context.MODE_PRIVATE)?.getString("token", "")
}

/**
 * A RequestLogin model is filled with the saved account and password, and it returns null without
 * a request if either is missing. A 500 with a body is parsed the same way as a 200. Any exception
 * gives null.
 */
private fun Context.restartLogin(mediaType: MediaType?, model: Any?, gson: Gson): ResponseLogin? {
    if(model is RequestLogin) {
        model.userName = getSharedPreferences("user", Context.MODE_PRIVATE)?.getString("account", null)
        model.passWord = getSharedPreferences("user", Context.MODE_PRIVATE)?.getString("password", null)
        if(model.userName.isNullOrEmpty() || model.passWord.isNullOrEmpty()) {
            return null
        }
    }
    val body = gson.toJson(model).toRequestBody(mediaType)

    val request = Request.Builder()
    // The trailing-slash check applies only to the fixed fallback; a stored url_domain is used
    // exactly as stored.
    val baseUrl = getSharedPreferences("login", Context.MODE_PRIVATE)?.getString("url_domain", null)
        ?: "https://work-api.company.example/".let { if(!it.endsWith("/")) "$it/" else it }

    request.initHeaders(this, null, "User-Agent")
    request.url("${baseUrl}api/login")
        .post(body)
    val loadResponse = request.build()

    val okhttpClient = this.initBuilder().build()
    // The returns inside this lambda exit restartLogin directly; an exception thrown inside falls
    // through to the final null.
    kotlin.runCatching {
        val response = okhttpClient.newCall(loadResponse).execute()
        val loginJsonModel = response.body?.string()
        if(response.code == 200 && loginJsonModel.isNullOrEmpty().not()) {
            return gson.fromJson(loginJsonModel, ResponseLogin::class.java) as ResponseLogin?
        } else if(response.code == 500 && loginJsonModel.isNullOrEmpty().not()) {
            return gson.fromJson(loginJsonModel, ResponseLogin::class.java) as ResponseLogin?
        }
    }
    return null
}

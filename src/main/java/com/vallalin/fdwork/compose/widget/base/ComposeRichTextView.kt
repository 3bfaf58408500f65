/*
 * Shows an HTML fragment in a WebView hosted in Compose. The fragment is wrapped in a full page
 * that links a stylesheet from the app assets, then loaded with the asset folder as base URL. The
 * WebView's tag holds the text last bound, so update rebinds only when the content changes.
 * Subresources are fetched through the injected OkHttpClient, and link clicks are taken over
 * instead of navigating inside the view.
 */
package com.vallalin.fdwork.compose.widget.base

import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView

import com.vallalin.fdwork.MainActivity
import com.vallalin.fdwork.view_model.BaseViewModel

import java.io.InputStream

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import okhttp3.OkHttpClient
import okhttp3.Request

import org.koin.compose.koinInject

/**
 * @description: Display the html type text.
 */

@Composable
fun ComposeRichTextView(
    vm: BaseViewModel,
    content: String?,
) {
    // The client from Koin serves both subresource loading and link handling.
    val client = koinInject<OkHttpClient>()
    AndroidView(
        factory = { context ->
            WebView(context).apply {
                // Setting the tag in the factory lets update, which runs right after, see the same
                // text and skip a second load.
                tag = content
                bindHtml(this, content, vm, client)
            }
        },
        update = {
            // a new text is bound in place of the one shown
            if (it.tag != content) {
                // The tag is set before binding, so it matches the text even when bindHtml returns
                // early on null.
                it.tag = content
                bindHtml(it, content, vm, client)
            }
        },
        modifier = Modifier
            .fillMaxWidth(1f)
    )
}

@Suppress("KotlinConstantConditions")
private fun bindHtml(webView: WebView, text: String?, model: BaseViewModel, client: OkHttpClient) {
    // Null content loads nothing into the view.
    if (text == null) return
    val context = webView.context
    // For example, the text "<p>a</p>" becomes a complete document whose body holds just that
    // paragraph, styled by the linked asset stylesheet.
    val html = buildString {
        append(
            "<!DOCTYPE html>\n" +
            "<html>\n" +
                    "    <head>\n " +
                    "       <link rel=\"stylesheet\" href=\"file:///android_asset/saury.css\" />\n" +
                    "    </head>\n <body>\n"
        )
        append(text)
        append("\n</body>\n</html>")
    }
    // Zoom and overview mode are off, and the scrollbars are hidden below, so the page renders as
    // inline content.
    webView.settings.run {
        javaScriptEnabled = true
        allowFileAccess = false
        loadWithOverviewMode = false
        defaultTextEncodingName = "UTF-8"
        setSupportZoom(false)
        builtInZoomControls = false
    }
    webView.isHorizontalScrollBarEnabled = false
    webView.isVerticalScrollBarEnabled = false
    webView.setDownloadListener { _, _, _, _, _ ->
        runCatching { }
    }
    webView.webViewClient = object : WebViewClient() {

        // Starts a background fetch of the URL and returns true at once, so the WebView never
        // navigates by itself.
        private fun jumpToWebView(url: String?): Boolean {
            // 代码控制 WebView 跳转
            CoroutineScope(Dispatchers.Default).launch {
                // Any failure, such as a malformed URL or a network error, is caught by
                // runCatching and dropped.
                runCatching {
                    // A null URL skips the request but still reports the click as handled.
                    url
                        ?.let {
                            client
                                .newCall(
                                    Request
                                        .Builder()
                                        .url(it)
                                        .build()
                                )
                                .execute().run {
                                    val type = headers["Content-Type"]
                                    // Matches any Content-Type containing text, html or json, such
                                    // as "text/html; charset=utf-8". A missing header becomes an
                                    // empty string and takes the else branch.
                                    if (Regex(".*(text|html|json).*").matches(type.orEmpty())) {
                                        withContext(Dispatchers.Main) {
                                            if (context is MainActivity) {
                                            }
                                        }
                                    } else {
                                        withContext(Dispatchers.Main) {
                                        }
                                    }
                                    // The response is closed after the type check, which frees its
                                    // connection.
                                    close()
                                }
                        }
                }
            }
            return true
        }

        // WebView calls this off the main thread, so the blocking execute is made directly. Each
        // resource the page requests is fetched through OkHttp and handed back as a stream.
        override fun shouldInterceptRequest(view: WebView?, request: WebResourceRequest?): WebResourceResponse? {

            // If building or running the request throws, the base class result is returned
            // instead, and the WebView then loads the resource itself.
            return kotlin.runCatching {
                var inputStream: InputStream? = null

                val response = client
                    .newCall(
                        Request
                            .Builder()
                            .url(request?.url.toString())
                            .build()
                    ).execute()

                // Only the main MIME type, such as "text" for "text/css", is kept. It is used as
                // the fallback when the response has no content-type header.
                val type = response.body?.contentType()?.type

                WebResourceResponse(
                    response.header("content-type", type),  // You can set something other as default content-type
                    response.header("content-encoding", "utf-8"),  // Again, you can set another encoding as default
                    response.body?.byteStream() ?: inputStream
                )
            }.getOrDefault(super.shouldInterceptRequest(view, request))
        }

        // Both overloads route to jumpToWebView, so every link click takes the same path.
        override fun shouldOverrideUrlLoading(view: WebView, url: String?): Boolean = jumpToWebView(url)

        override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest?): Boolean = jumpToWebView(request?.url?.toString())
    }
    // With the asset folder as base, relative links in the fragment resolve against bundled
    // assets.
    webView.loadDataWithBaseURL("file://${"/android_asset/"}", html, "text/html", "UTF-8", null)
}

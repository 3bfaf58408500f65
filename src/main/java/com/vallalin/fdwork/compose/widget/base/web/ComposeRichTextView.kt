/*
 * Renders a nullable HTML fragment in a full-width WebView inside Compose, wrapping it in a page
 * that links a stylesheet from the app's assets. The composable keeps the bound text in the view's
 * tag, so the update callback rebinds only when the text changes. bindHtml sets up the WebView and
 * installs a client that fetches every resource through the injected OkHttpClient. Link clicks
 * start a background request that checks the response's content type, and they are always reported
 * as handled, so the WebView never follows a link itself.
 */
package com.vallalin.fdwork.compose.widget.base.web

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
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import okhttp3.Request
import org.koin.compose.koinInject

@Composable
internal fun ComposeRichTextView(model: BaseViewModel, text: String?) {
    // One injected client serves both intercepted resource loads and link checks for this view.
    val client = koinInject<OkHttpClient>()

    AndroidView(
        modifier = Modifier
            .fillMaxWidth(),
        factory = {
            WebView(it).apply {
                // The tag records the text this view was built with, and update compares against
                // it.
                tag = text
                bindHtml(text, model, client)
            }
        },
        update = {
            // a new text is bound in place of the one shown
            if (it.tag != text) {
                // The tag is set before binding, so a later recomposition with the same text skips
                // the rebind.
                it.tag = text
                it.bindHtml(text, model, client)
            }
        }
    )
}

private fun WebView.bindHtml(text: String?, model: BaseViewModel, client: OkHttpClient) {
    // Null text leaves the view untouched, so a page already shown stays visible when the text
    // becomes null.
    if (text == null) {
        return
    }
    val context = this.context
    // The fragment is inserted verbatim between the body tags, with no escaping.
    val data = "<!DOCTYPE html>\n<html>\n" +
            "    <head>\n" +
            "       <link rel=\"stylesheet\" href=\"file:///android_asset/saury.css\" />\n" +
            "    </head>\n" +
            " <body>\n" +
            text +
            "\n</body>\n</html>"

    // 控制显示
    settings.apply {
        javaScriptEnabled = true
        allowFileAccess = false
        loadWithOverviewMode = false
        defaultTextEncodingName = "UTF-8"
        // 不支持手机缩放
        setSupportZoom(false)
        builtInZoomControls = false
    }

    // 隐藏滚动条
    isHorizontalScrollBarEnabled = false
    isVerticalScrollBarEnabled = false

    // 设置下载监听
    setDownloadListener { _, _, _, _, _ ->
        runCatching { }
    }

    webViewClient = object : WebViewClient() {
        // Requests the link in the background and inspects its content type
        private fun jumpToWebView(url: String?): Boolean {
            // Each click gets a new scope that is not tied to the view, and runCatching discards
            // network or URL errors.
            CoroutineScope(Dispatchers.IO).launch {
                runCatching {
                    url?.let { x ->
                        client.newCall(Request.Builder().url(x).build()).execute().let {
                            val contentType = it.headers["Content-Type"]
                            // For example, "text/html; charset=utf-8" matches, while "image/png"
                            // does not.
                            if (contentType != null && contentType.matches(Regex(".*(text|html|json).*"))) {
                                withContext(Dispatchers.Main) {
                                    if (context is MainActivity) {
                                    }
                                }
                            } else {
                                withContext(Dispatchers.Main) {
                                }
                            }
                            // Closing the response releases its connection after the type check.
                            it.close()
                        }
                    }
                }
            }
            // Returns before the request completes, so every link counts as handled.
            return true
        }

        override fun shouldInterceptRequest(view: WebView?, request: WebResourceRequest?): WebResourceResponse? {
            // On any exception, such as a network failure or an unparsable URL, the WebView's
            // default handling applies.
            return runCatching {
                val response = client.newCall(
                    Request.Builder()
                        .url(request?.url.toString())
                        .build()
                ).execute()

                // This is only the top-level type, such as "text", used when the response has no
                // content-type header.
                val mimeType = response.body?.contentType()?.type
                val encoding = "utf-8"

                WebResourceResponse(
                    response.header("content-type", mimeType),
                    response.header("content-encoding", encoding),
                    response.body?.byteStream()
                )
            }.getOrDefault(super.shouldInterceptRequest(view, request))
        }

        override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
            return jumpToWebView(url)
        }

        // Both overloads send the URL to jumpToWebView.
        override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
            val url = request?.url?.toString()
            return jumpToWebView(url)
        }
    }

    // The asset folder as base URL lets relative paths in the fragment resolve against the app's
    // assets.
    loadDataWithBaseURL("file:///android_asset/", data, "text/html", "UTF-8", null)
}

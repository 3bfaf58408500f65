/*
 * Shows a web page inside Compose by wrapping one remembered WebView, and routes vertical drag
 * gestures into the WebView's own scroll position. The view is configured once in the factory, and
 * the update block loads url on each update pass. When the composable leaves composition, the view
 * is stopped and destroyed.
 */
package com.vallalin.fdwork.compose.widget.base

import android.annotation.SuppressLint
import android.view.ViewGroup
import android.webkit.WebSettings
import android.webkit.WebView

import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.gestures.rememberScrollableState
import androidx.compose.foundation.gestures.scrollable
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.viewinterop.AndroidView

import kotlin.math.roundToInt

@Composable
@SuppressLint("SetJavaScriptEnabled")
fun ComposeWebView(
    modifier: Modifier = Modifier,
    url: String
) {

    val context = LocalContext.current
    // Keyed on context, so a new context builds a new WebView, and the effect keyed on the old one
    // disposes of it.
    val webView = remember(context) { WebView(context) }

    DisposableEffect(webView) {
        onDispose {
            webView.stopLoading()
            webView.destroy()
        }
    }

    // Scrolls the WebView by the delta and reports how far it actually moved
    val scrollableState = rememberScrollableState { delta ->
        val scrollY = webView.scrollY
        // A positive delta lowers scrollY. For example, scrollY 100 and delta 30.4 give
        // scrollTo(0, 70), which reports 30 pixels consumed.
        webView.scrollTo(0, (scrollY - delta).roundToInt())
        (scrollY - webView.scrollY).toFloat()
    }

    AndroidView(
        factory = { webV ->
            webView.apply {
                layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
                )
                settings.apply {
                    // Pages are fetched from the network rather than from the HTTP cache.
                    cacheMode = WebSettings.LOAD_NO_CACHE
                    loadWithOverviewMode = true
                    useWideViewPort = true
                    defaultTextEncodingName = "UTF-8"
                    javaScriptEnabled = true
                    databaseEnabled = true
                    domStorageEnabled = true
                    setSupportZoom(false)
                    builtInZoomControls = false
                    allowFileAccess = true
                    loadsImagesAutomatically = true
                }
            }
        },
        modifier = modifier
            .scrollable(scrollableState, Orientation.Vertical),
        update = {
            it.loadUrl(url)
        }
    )
}

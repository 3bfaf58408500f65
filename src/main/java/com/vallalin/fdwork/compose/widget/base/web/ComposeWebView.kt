/*
 * Shows a remote page in a WebView that is created once per Context and destroyed when the
 * composable leaves composition. The URL is loaded from the AndroidView update block. Vertical
 * drag deltas from Compose's scrollable modifier are turned into scrollTo calls on the WebView.
 */
package com.vallalin.fdwork.compose.widget.base.web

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
internal fun ComposeWebView(
    modifier: Modifier = Modifier,
    url: String
) {
    val context = LocalContext.current
    // Keyed on context, one WebView survives recompositions, and a new context yields a new view.
    val mWebView = remember(context) {
        WebView(context)
    }

    DisposableEffect(mWebView) {
        onDispose {
            // Loading is stopped first, so no work is in progress when the view is destroyed.
            mWebView.stopLoading()
            mWebView.destroy()
        }
    }

    // Forwards vertical scroll deltas to the WebView and reports the consumed amount
    val scrollState = rememberScrollableState { delta ->
        val scrollY = mWebView.scrollY
        // With scrollY 100 and delta 30, the view scrolls to 70, and the consumed amount is 100 −
        // 70 = 30.
        mWebView.scrollTo(0, (scrollY - delta).roundToInt())
        (scrollY - mWebView.scrollY).toFloat()
    }

    // loadUrl runs in update, so the first load follows factory and later URLs load into the same
    // view.
    AndroidView(
        factory = {
            mWebView.apply {
                // MATCH_PARENT lets the view fill whatever space the modifier gives it.
                layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
                )
                settings.apply {
                    // With no cache, every load fetches fresh content from the network.
                    cacheMode = WebSettings.LOAD_NO_CACHE
                    loadWithOverviewMode = true
                    useWideViewPort = true
                    defaultTextEncodingName = "UTF-8"
                    javaScriptEnabled = true
                    databaseEnabled = true
                    domStorageEnabled = true
                    setSupportZoom(false) // 不支持缩放
                    builtInZoomControls = false
                    allowFileAccess = true // 支持使用get打开文件
                    loadsImagesAutomatically = true
                }
            }
        },
        modifier = Modifier.then(modifier).scrollable(scrollState, Orientation.Vertical),
        update = {
            it.loadUrl(url)
        }
    )
}

/*
 * Wraps one WebView as a one-argument callback that hands the view and the argument to one of
 * three static helpers chosen by kind.
 */
package com.vallalin.fdwork.compose.widget.base.web;

import runtime.DisposableScope;

import android.content.Context;
import android.webkit.WebView;

import kotlin.jvm.functions.Function1;

// Shared callback for the web view; kind selects which callback runs.
public final class WebViewLambda implements Function1 {
    public final int kind;
    public final WebView webView;

    public WebViewLambda(WebView webView, int i) {
        this.kind = i;
        this.webView = webView;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        int i = this.kind;
        WebView webView = this.webView;
        // The argument's type follows kind: 0 expects a DisposableScope, 1 a boxed Float, and any
        // other kind a Context, so passing the wrong one throws ClassCastException.
        switch (i) {
            case 0:
                return ComposeWebViewKt.webViewDisposableEffect(webView, (DisposableScope) obj);
            case 1:
                return ComposeWebViewKt.scrollByDelta(webView, ((Float) obj).floatValue());
            default:
                return ComposeWebViewKt.createWebView(webView, (Context) obj);
        }
    }
}

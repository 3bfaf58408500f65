/*
 * Implements the platform download callback by passing all five download arguments, unchanged and
 * in the same order, to a single static handler.
 */
package com.vallalin.fdwork.compose.widget.base.web;

import android.webkit.DownloadListener;

public final class DownloadStartListener implements DownloadListener {
    @Override // android.webkit.DownloadListener
    public final void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
        ComposeRichTextViewKt.handleDownloadStart(url, userAgent, contentDisposition, mimetype, contentLength);
    }
}

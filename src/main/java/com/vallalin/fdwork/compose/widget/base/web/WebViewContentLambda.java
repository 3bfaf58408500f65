/*
 * Captures a modifier, a source string and two int flags. On each Compose call it forwards them,
 * with the composer and the call's int argument, to one of three static composable functions
 * picked by kind, and returns that function's result as is.
 */
package com.vallalin.fdwork.compose.widget.base.web;

import runtime.Composer;

import androidx.compose.ui.Modifier;

import com.vallalin.fdwork.compose.widget.files.ComposeDocumentImageKt;
import com.vallalin.fdwork.compose.widget.table.ComposeTablesKt;

import kotlin.jvm.functions.Function2;

// Shared recomposition callback; kind selects the web view, document image or table content.
public final class WebViewContentLambda implements Function2 {
    /**
     * Any value other than 0 or 1, such as 2 or -1, falls to the table branch.
     */
    public final int kind;
    public final Modifier modifier;
    public final String source;
    /**
     * Passed through untouched to every target along with defaults; this class never reads or
     * changes either value.
     */
    public final int changed;
    public final int defaults;

    public WebViewContentLambda(Modifier modifier, String source, int changed, int defaults, int kind) {
        this.kind = kind;
        this.modifier = modifier;
        this.source = source;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object arg) {
        int i = this.kind;
        int defaults = this.defaults;
        Modifier modifier = this.modifier;
        int changed = this.changed;
        String source = this.source;
        switch (i) {
            case 0: {
                Composer composer = (Composer) obj;
                // The second argument must be a boxed Integer; a null here throws
                // NullPointerException and any other type throws ClassCastException.
                int intValue = ((Integer) arg).intValue();
                return ComposeWebViewKt.renderComposeWebView(modifier, source, changed, defaults, composer, intValue);
            }
            case 1: {
                Composer composer = (Composer) obj;
                int intValue = ((Integer) arg).intValue();
                return ComposeDocumentImageKt.composeDocumentImageAdapter(modifier, source, changed, defaults, composer, intValue);
            }
            default: {
                Composer composer = (Composer) obj;
                int intValue = ((Integer) arg).intValue();
                return ComposeTablesKt.recomposeTable(modifier, source, changed, defaults, composer, intValue);
            }
        }
    }
}

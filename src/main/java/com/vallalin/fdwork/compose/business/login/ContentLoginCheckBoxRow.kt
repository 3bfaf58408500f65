/*
 * Builds the login consent block: a full-width column with a height-capped web view of service
 * text, then a vertical spacer, then the agreement checkbox tied to the dialog state.
 */
package com.vallalin.fdwork.compose.business.login

import android.content.Context
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.vallalin.fdwork.compose.widget.base.SpacerInnerVertical
import com.vallalin.fdwork.compose.widget.base.web.ComposeWebView
import com.vallalin.fdwork.model.compose.ModelAlertDialog
import com.vallalin.fdwork.template.widget.resize
import app.action.LocaleUtils

@Composable
internal fun contentLoginCheckBoxRow(
    screenWidth: Int,
    context: Context,
    dialog: ModelAlertDialog
) {

    Column(
        modifier = Modifier
            .fillMaxWidth(1F)
    ) {
        renderWebView(screenWidth, context)

        SpacerInnerVertical()

        contentLoginTextBlock(dialog)
    }
}

@Composable
private fun renderWebView(screenWidth: Int, context: Context) {
    // Height is capped only from above, by resize applied to 400 and the screen width; the content
    // is read through LocaleUtils from the given context on every recomposition.
    ComposeWebView(
        modifier = Modifier
            .heightIn(max = resize(
                400,
                screenWidth
            )),
        LocaleUtils.readServiceContent(context)
    )
}

/*
 * Pops the navigator's back stack once, and does nothing when the navigator or its controller is
 * null.
 */
package com.vallalin.fdwork.compose.widget.actions

import android.content.Context
import app.form.ComposeNavigator

internal class PopBackAction(
    private val vmNav: ComposeNavigator?,
    private val context: Context,
) : () -> Unit {

    override fun invoke() {
        vmNav?.navController?.popBackStack()
    }
}

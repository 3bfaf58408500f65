/*
 * Pops the back stack after an action unless the action's name is exactly Edit. A null name counts
 * as not Edit, so it still pops back.
 */
package com.vallalin.fdwork.compose.widget.actions

import android.content.Context
import com.vallalin.fdwork.model.response.setting.FlowActionDto
import app.form.ComposeNavigator

internal class PopBackUnlessEdit(
    private val action: FlowActionDto,
    private val vmNav: ComposeNavigator?,
    private val context: Context,
) : () -> Unit {

    override fun invoke() {
        val name = action.name
        if (name?.matches(Regex("Edit")) != true) {
            vmNav?.navController?.popBackStack()
        }
    }
}

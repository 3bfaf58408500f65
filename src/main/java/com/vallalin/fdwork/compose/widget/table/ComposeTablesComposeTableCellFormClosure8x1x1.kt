/*
 * Sets the title state to the localized "SerialNumber" label followed by a one-based row number.
 */
package com.vallalin.fdwork.compose.widget.table

import androidx.compose.runtime.MutableState as o0_2
import android.content.Context
import com.vallalin.fdwork.template.base.getSauryValue
import kotlinx.coroutines.CoroutineScope

internal class ComposeTablesComposeTableCellFormClosure8x1x1(
    private val sauryKeyMap: HashMap<String, String>,
    private val context: Context,
    private val index: Int,
    private val title: o0_2<String>
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // index is zero-based, so index 2 produces the label followed by "#3".
        title.value = "${sauryKeyMap.getSauryValue(context, "SerialNumber")}#${index + 1}"
    }
}
